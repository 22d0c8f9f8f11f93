package app.fragment2

/**
 * Actions of the organisation form (org_verify); the layout calls them through its item binding
 * under the names below.
 */
interface OrgVerifyActions {
    fun uploadFirstImage()
    fun uploadSecondImage()
    fun uploadThirdImage()
    fun uploadFourthImage()
    fun uploadFifthImage()
    fun openAuthorizationPdf()
    fun showCardTypeMenu()
    fun showFirstHelp()
    fun showSecondHelp()
    fun showThirdHelp()
    fun submit()

    fun onFirstImageClick() = uploadFirstImage()
    fun onSecondImageClick() = uploadSecondImage()
    fun onThirdImageClick() = uploadThirdImage()
    fun onFourthImageClick() = uploadFourthImage()
    fun onFifthImageClick() = uploadFifthImage()
    fun onFirstIconClick() = showFirstHelp()
    fun onSecondIconClick() = showSecondHelp()
    fun onThirdIconClick() = showThirdHelp()
    fun onLinkTextClick() = openAuthorizationPdf()
    fun onPickerClick() = showCardTypeMenu()
    fun onSubmitClick() = submit()
}

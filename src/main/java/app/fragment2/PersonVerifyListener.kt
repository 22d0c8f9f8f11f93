package app.fragment2

/**
 * Actions of the manual person verification form (person_verify_2); the layout calls them
 * through its presenter binding under the names below.
 */
interface PersonVerifyListener {
    fun requestVerifyInfo()
    fun showHelpDialog()
    fun showCardTypeMenu()
    fun onClickUploadFront()
    fun onClickUploadBack()
    fun onClickUploadHand()

    fun onSubmitClick() = requestVerifyInfo()
    fun onFrontPhotoClick() = showHelpDialog()
    fun onBackClick() = showCardTypeMenu()
    fun onIdActionClick() = onClickUploadFront()
    fun onBackPhotoClick() = onClickUploadBack()
    fun onCodeActionClick() = onClickUploadHand()
}

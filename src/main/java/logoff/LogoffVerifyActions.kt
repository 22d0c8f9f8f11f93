package logoff

/**
 * The organisation log-off form's actions, bound to its layout as item.
 */
interface LogoffVerifyActions {
    fun submitVerify()
    fun showHelpFirst()
    fun showCardTypeMenu()
    fun showHelpSecond()
    fun confirmLogoff()
    fun showHelpThird()
    fun openTemplateDoc()
    fun uploadFrontImage()
    fun uploadBackImage()
    fun uploadLicenseImage()
    fun uploadBusinessLicense()
    fun uploadOtherImage()
}

package app.fragment2

/**
 * Actions of the organisation supplement form (org_supplement); the layout calls them through its
 * handler binding under the names below.
 */
interface IdentityView : OrgSupplementActions {
    fun onUploadLicense()
    fun openDocument()
    fun onUploadOther()
    fun showHelpDialog()
    fun showTipDialog()

    fun onIdCardFrontClick() = onUploadIdCardFront()
    fun onIdCardBackClick() = onUploadIdCardBack()
    fun onIdCardImgClick() = onUploadLicense()
    fun onCertImgClick() = onUploadOther()
    fun onCertTipIconClick() = showTipDialog()
    fun onConfirmTextClick() = openDocument()
    fun onMobileIconClick() = showHelpDialog()
    fun onSubmitClick() = loadIdentity()
}

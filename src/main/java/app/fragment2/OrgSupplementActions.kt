package app.fragment2

/**
 * Actions for two ID card uploads and for loading the identity.
 */
interface OrgSupplementActions {
    fun onUploadIdCardFront()

    fun loadIdentity()

    fun onUploadIdCardBack()

    // The names the person supplement layout calls.
    fun pickImage() = onUploadIdCardFront()
    fun chooseItem() = onUploadIdCardBack()
    fun submit() = loadIdentity()
}

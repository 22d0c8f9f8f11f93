package app.fragment2

/**
 * Actions of the person supplement form (person_supplement), bound as its userInfo.
 */
interface ItemClickCallback : OrgSupplementActions {
    fun onClickUploadFront()
    fun onClickUploadBack()

    override fun onUploadIdCardFront() = onClickUploadFront()
    override fun onUploadIdCardBack() = onClickUploadBack()
    override fun loadIdentity() = submit()
}

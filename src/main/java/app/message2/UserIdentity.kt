/*
 * Describes a person or organisation identity verification parsed from JSON, where Gson maps
 * snake_case keys and string codes onto fields and enums. isNeedSupplement joins the status,
 * identityStatus and two bits of auditBinaryStatus to tell whether more documents are needed.
 */
package app.message2

import app.util2.intOrZero
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class UserIdentity(
    val type: IdentityType? = null,
    val extra: String? = null,
    val status: IdentityVerifyStatus? = null,
    @SerializedName("id_card_img") val idCardImg: String? = null,
    @SerializedName("id_card_num") val idCardNum: String? = null,
    @SerializedName("id_card_name") val idCardName: String? = null,
    @SerializedName("id_card_type") val idCardType: Int? = null,
    @SerializedName("editor_reply") val feedback: String? = null,
    @SerializedName("id_card_front") val idCardFront: String? = null,
    @SerializedName("id_card_back") val idCardBack: String? = null,
    @SerializedName("org_authorization_img") val orgAuthorizationImg: String? = null,
    @SerializedName("org_business_licence_img") val orgBusinessLicenceImg: String? = null,
    @SerializedName("org_name") val orgName: String? = null,
    @SerializedName("identity_status") val identityStatus: IdentityStatus? = null,
    @SerializedName("audit_binary_status") val auditBinaryStatus: Int? = null,
    @SerializedName("org_uniform_credit_code") val orgCreditCode: String? = null
) : Serializable {
    companion object {
        /**
         * When bit 0x01 of auditBinaryStatus is clear, getNeedSupplementIDCard returns true; bit
         * 0x02 does the same for the credit code.
         */
        private const val ID_CARD_MASK = 0x01
        private const val CREDIT_CODE_MASK = 0x02
    }

    enum class IdentityVerifyStatus {
        @SerializedName("-1")
        REJECTED,

        @SerializedName("0")
        PENDING,

        @SerializedName("1")
        APPROVED
    }

    enum class IdentityType {
        @SerializedName("0")
        PERSON,

        @SerializedName("1")
        ORG,
    }

    enum class IdentityStatus {
        @SerializedName("0")
        IMG_IDENTITY_PENDING,
    }

    fun isPerson() = type == IdentityType.PERSON

    fun isOrg() = type == IdentityType.ORG

    fun isApproved() = status == IdentityVerifyStatus.APPROVED

    fun isRejected() = status == IdentityVerifyStatus.REJECTED

    fun isPending() = status == IdentityVerifyStatus.PENDING

    /**
     * True only when status is null; the other three status checks are then all false.
     */
    fun isNone() = status == null

    /**
     * Example: status PENDING, identityStatus null and intOrZero giving 2: 2 and 0x01 is 0, so the
     * ID card is needed and this returns true; with 3 both bits are set and it returns false.
     */
    fun isNeedSupplement(): Boolean {
        return (isApproved() || isPending()) && identityStatus != IdentityStatus.IMG_IDENTITY_PENDING
                && (getNeedSupplementIDCard() || getNeedSupplementCreditCode())
    }

    /**
     * 是否需要补充身份证件
     */
    fun getNeedSupplementIDCard() = intOrZero(auditBinaryStatus) and ID_CARD_MASK == 0

    /**
     * 是否需要补充统一信用代码
     */
    fun getNeedSupplementCreditCode() = intOrZero(auditBinaryStatus) and CREDIT_CODE_MASK == 0
}

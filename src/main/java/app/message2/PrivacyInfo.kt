package app.message2

/**
 * 描述：内容
 */
data class PrivacyInfo(
        val rows: List<PrivacyInfoOneRow>? = null
)

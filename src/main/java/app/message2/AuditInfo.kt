/*
 * Audit result with status, editor reply and the content under audit, read through Gson field
 * names.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class AuditInfo(
    @SerializedName("status") val status: AuditStatus?,
    /** 编辑回复 */
    @SerializedName("editor_replay") val editorReplay: String?,
    @SerializedName("auditing_content") val auditingContent: AuditingContent?
) {
    /**
     * 审核状态
     */
    enum class AuditStatus {
        /**
         * Gson maps the JSON value "0" to this only constant.
         */
        @SerializedName("0") UNDER_AUDIT
    }
}

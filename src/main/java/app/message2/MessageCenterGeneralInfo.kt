/*
 * Carries display data for one message-center entry: identifiers, avatars, text, pinning flags,
 * program details and location, every one nullable.
 */
package app.message2

data class MessageCenterGeneralInfo(
    val idPrimary     : String? = null,
    val idSecondary   : String? = null,
    val topicId       : String? = null,
    val detailId      : String? = null,
    val avatars       : List<String>? = null,
    val nickname      : String? = null,
    val canStickTop   : Boolean? = null,
    val isStickTop    : Boolean? = null,
    val createTime    : String? = null,
    val contentPrimary: String? = null,
    val contentSecondary  : String? = null,
    val cover         : String? = null,
    val title         : String? = null,
    val programContent: String? = null,
    val praise        : String? = null,
    val type          : String? = null,
    val programId     : String? = null,
    val ipLocation    : String? = null
)

/*
 * Holds a podcaster's nickname, avatar and room id; with no SerializedName, Gson matches keys by
 * property name.
 */
package app.model

data class SharedPodcasterInfo (
    val nickName: String?,
    val avatar: String?,
    val roomId: String?
)

/*
 * Gson-mapped JSON body addressed to target_user_id; message type and content are nullable, and
 * image_uri and duration default to null.
 */
package fm.qingting.live.im.api.body

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RongMessageBody(@SerializedName("target_user_id") val targetUserId: String, // 目标聊天 ID
                           @SerializedName("message_type") val messageType: String?, // 消息类型
                           val content: String?, // 消息内容
                           @SerializedName("image_uri") val imageUri: String? = null,
                           val duration: Int? = null)

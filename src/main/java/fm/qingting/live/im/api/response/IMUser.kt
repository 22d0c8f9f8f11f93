/*
 * Gson-mapped user record with user_id and is_system_user keys; every field is nullable and
 * defaults to null, and Serializable allows Java serialization of instances.
 */
package fm.qingting.live.im.api.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
class IMUser(@SerializedName("user_id") val userId: String? = null,
             val name: String? = null,
             val avatar: String? = null,
             val badges: List<String>? = null,
             val pinned: Boolean? = null,
             @SerializedName("is_system_user") val isSystemUser: Boolean? = null) : Serializable

/*
 * Audience event holding the joined user and a total count.
 */
package app.live

import app.model.HostInUser as ChatUser

data class UserJoined(
   val hostInAudience: ChatUser,
   val total: Int
) : AudienceEvent()

/*
 * Audience event holding the user who left and a total count.
 */
package app.live

import app.model.HostInUser as ChatUser

data class UserLeft(
   val hostInAudience: ChatUser,
   val total: Int
) : AudienceEvent()

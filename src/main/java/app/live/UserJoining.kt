/*
 * Audience event holding only the user, with no total count.
 */
package app.live

import app.model.HostInUser as ChatUser

data class UserJoining(val hostInAudience: ChatUser) : AudienceEvent()

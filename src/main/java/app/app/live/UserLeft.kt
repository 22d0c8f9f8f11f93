package app.live

import model.ChatUser

/**
 * total is the audience count carried along with the departed user.
 */
data class UserLeft(
   val hostInAudience: ChatUser,
   val total: Int
) : AudienceEvent()

package app.live

import model.ChatUser

/**
 * total is the audience count carried along with the joined user.
 */
data class UserJoined(
   val hostInAudience: ChatUser,
   val total: Int
) : AudienceEvent()

package app.model

import v7.c_2

/**
 * inviteEnabled is a nullable Boolean, so an absent value stays distinct from false.
 */
data class GarbeNiaStatusInfo(
        @c_2("invite_enabled")
        val inviteEnabled:Boolean? = null,
        @c_2("current_hostin")
      val current_Hostin:CurrentGarbeNia?=null

)

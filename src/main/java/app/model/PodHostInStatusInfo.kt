/*
 * Pairs an invite-enabled flag with a CurrentPodHostIn value; both are nullable and read through
 * Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PodHostInStatusInfo(
        @SerializedName("invite_enabled")
        val inviteEnabled:Boolean? = null,
        @SerializedName("current_hostin")
      val current_Hostin:CurrentPodHostIn?=null

)

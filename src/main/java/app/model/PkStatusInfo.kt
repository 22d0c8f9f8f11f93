/*
 * Pairs an invite-enabled flag with the current PK, and both default to null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PkStatusInfo(
    @SerializedName("invite_enabled") val inviteEnabled: Boolean? = null,
    @SerializedName("current_pk") val currentPk: CurrentPk? = null
)

/*
 * Flags whether any quest is claimable; null when the key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class QuestResponse(
    @SerializedName("has_claimable_quests")
    val hasClaimableQuests: Boolean?
)

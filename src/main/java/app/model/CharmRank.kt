/*
 * Gson-mapped rank plus a charm value read from the JSON key program_charm.
 */
package app.model

data class CharmRank(
    val rank: Int?,
    @com.google.gson.annotations.SerializedName("program_charm")
    val programCharm: Int?
)

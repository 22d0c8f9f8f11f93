package app.model

/**
 * No defaults, so callers must pass both values, even if null.
 */
data class CharmRank(
    val rank: Int?,
    @v7.c_2("program_charm")
    val programCharm: Int?
)

package rank

/** The podium places of the fan club's top three, each drawn with its own badge. */
enum class RankPosition {
    FIRST,
    SECOND,
    THIRD
}

package app.util4

/**
 * 四个双精度值的组合
 */
class DoubleQuad(
    private val first: Double,
    private val second: Double,
    val third: Double,
    val fourth: Double
)

package app.util4

/**
 * 三维向量
 */
class Vec3(
    val x: Float,
    val y: Float,
    private val z: Float
)

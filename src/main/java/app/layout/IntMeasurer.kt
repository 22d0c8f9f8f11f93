package app.layout

/**
 * Single-method interface, so a lambda can serve as the measurer.
 */
fun interface IntMeasurer {
    fun measure(constraints: MeasureConstraints): Int
}

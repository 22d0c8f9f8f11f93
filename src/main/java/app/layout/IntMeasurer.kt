/*
 * Single-method measurer that returns an Int result for the given constraints.
 */
package app.layout

import androidx.compose.ui.unit.Constraints

fun interface IntMeasurer {
    fun measure(constraints: Constraints): Int
}

/*
 * Modifier element that receives layout coordinates once it has been globally positioned.
 */
package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

interface GlobalPositionModifier : Modifier.Element {
    fun onGloballyPositioned(coordinates: LayoutCoordinates)
}

/*
 * Modifier element that forwards globally positioned layout coordinates to a callback. Equality
 * and hashing use only the callback, so two instances that wrap the same function compare equal
 * whatever their inspector info. The inspector lambda only feeds InspectorValueInfo.
 */
package app.layout

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.layout.LayoutCoordinates

private class OnGlobalPositionedModifier(
    private val callback: (LayoutCoordinates) -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit,
) : InspectorValueInfo(inspectorInfo), GlobalPositionModifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnGlobalPositionedModifier) return false

        return callback == other.callback
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        callback(coordinates)
    }

    override fun hashCode(): Int = callback.hashCode()
}

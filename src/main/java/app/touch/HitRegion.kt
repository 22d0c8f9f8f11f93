/*
 * Holds a rectangle with optional press, release, move and cancel callbacks, defaulting to
 * Rect.Zero and null.
 */
package app.touch

import androidx.compose.ui.geometry.Rect

class HitRegion(
    private var rect: Rect = Rect.Zero,
    private var onPress: (() -> Unit)? = null,
    private var onRelease: (() -> Unit)? = null,
    private var onMove: (() -> Unit)? = null,
    private var onCancel: (() -> Unit)? = null,
)

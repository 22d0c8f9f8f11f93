package app.touch

import p0.h_2

/**
 * Every callback defaults to null, so a region may handle none of them.
 */
class HitRegion(
    private var rect: h_2 = h_2.e.a(),
    private var onPress: (() -> Unit)? = null,
    private var onRelease: (() -> Unit)? = null,
    private var onMove: (() -> Unit)? = null,
    private var onCancel: (() -> Unit)? = null,
)

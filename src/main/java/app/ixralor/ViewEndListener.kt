package app.ixralor

import fm.qingting.lib.ui.view.QTLottieAnimationView
import z4.d_2
import z4.i_2

/**
 * This is bound to one effect view and always acts on that view.
 */
class ViewEndListener(private val view: QTLottieAnimationView) : i_2 {

    override fun b(lottieComposition: d_2) {
        view.q()
    }
}

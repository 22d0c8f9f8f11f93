/*
 * Starts the bound Lottie view's playback as soon as its composition finishes loading, so a magic
 * box effect plays only once its file is ready.
 */
package app.magicbox

import fm.qingting.lib.ui.view.QTLottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class ViewEndListener(private val view: QTLottieAnimationView) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(lottieComposition: LottieComposition) {
        view.playAnimation()
    }
}

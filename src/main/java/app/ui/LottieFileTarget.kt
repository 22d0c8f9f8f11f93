/*
 * Feeds a downloaded file into a Lottie view as an animation stream.
 */
package app.ui

import com.airbnb.lottie.LottieAnimationView
import fm.qingting.lib.ui.view.QTLottieAnimationView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class LottieFileTarget(private val lottieAnimationView: LottieAnimationView, private val useHardwareBitmap: Boolean) :
        FileViewTarget<LottieAnimationView>(lottieAnimationView) {
    @Throws(FileNotFoundException::class)
    override fun loadFile(file: File) {
        // The reuse flag is applied only when the view is the QTLottieAnimationView subclass;
        // other views ignore useHardwareBitmap.
        if (lottieAnimationView is QTLottieAnimationView) {
            lottieAnimationView.setBitmapReuseEnabled(useHardwareBitmap)
        }
        // The file name serves as Lottie's cache key for this animation, so files with the same
        // name share one cache entry.
        lottieAnimationView.setAnimation(FileInputStream(file), file.name)
    }
}

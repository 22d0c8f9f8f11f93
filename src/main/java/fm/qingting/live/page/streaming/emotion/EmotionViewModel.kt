/*
 * Provides the emotion list and emotion sending for EmotionViewModel2. The ApiService results are
 * RxJava 3 types, which are converted to the RxJava 2 Single and Completable that the base class
 * signatures use.
 */
package fm.qingting.live.page.streaming.emotion

import android.app.Application
import app.api2.ApiService
import app.body.SendEmotionBody
import app.model.LocalEmotion
import app.util5.UserManager
import emotion.EmotionViewModel2
import fm.qingting.lib.zhibo.api.response.BaseEmotion
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Completable
import io.reactivex.Single

class EmotionViewModel(
        application: Application,
        private val zhiboApiService: ApiService,
        private val userManager: UserManager
) : EmotionViewModel2(application) {

    override fun fetchEmotions(): Single<out List<BaseEmotion>> {
        // The result is copied into a mutable list and the local emotions are inserted at index 0,
        // so local entries always come before the fetched ones.
        return zhiboApiService.getEmotions()
                .map { it.toMutableList().also { it.addAll(0, LocalEmotion.localEmotionList) } }
                .to(RxJavaBridge.toV2Single())
    }

    override val placeholderResId: Int get() {
        // framework colour resource id
        return 17170444
    }

    /**
     * The emotion name falls back to an empty string when it is null. The room and user ids are
     * read when the call is made.
     */
    fun sendEmotion(emotion: BaseEmotion): Completable {
        return zhiboApiService
                .sendEmotion(userManager.roomId, SendEmotionBody(emotion.name
                        ?: "", userManager.userId))
                .to(RxJavaBridge.toV2Completable())
    }

}

/*
 * Loads emotions from a source that a subclass supplies, turns each into an EmotionItem, and
 * publishes the list and a page count through LiveData. Subclasses implement fetchEmotions and may
 * override placeholderResId. Nothing loads until a caller subscribes to loadEmotions.
 */
package emotion

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import fm.qingting.lib.zhibo.api.response.BaseEmotion
import kotlin.math.ceil
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.functions.Consumer

abstract class EmotionViewModel2 : AndroidViewModel {
    fun getPageCount(): LiveData<Int> {
        return pageCount
    }

    fun getEmotions(): LiveData<List<EmotionItem>> {
        return emotions
    }

    private val pageCount = MutableLiveData<Int>(0)

    private val emotions = MutableLiveData<List<EmotionItem>>(ArrayList())

    constructor(application: Application) : super(application)

    /**
     * Exposes the same LiveData as getEmotions in writable form for subclasses.
     */
    protected val mutableEmotions: MutableLiveData<List<EmotionItem>>
        get() {
            return emotions
        }

    abstract fun fetchEmotions(): Single<out List<BaseEmotion>>

    // Framework color resource id used to tint the emotion items
    open val placeholderResId: Int
        get() {
            return 17170443
        }

    fun loadEmotions(): Completable {
        // observeOn moves the result to the main thread before the setValue calls, which LiveData
        // allows only there. Errors from fetchEmotions pass through to the returned Completable.
        return this.fetchEmotions().observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(object : Consumer<List<BaseEmotion>> {
                override fun accept(result: List<BaseEmotion>) {
                    // Each BaseEmotion becomes one EmotionItem, in the same order. The tint color
                    // is resolved inside the map, once per emotion, from placeholderResId.
                    mutableEmotions.setValue(result.map { emotion ->
                        val color: Int = ContextCompat.getColor(
                            this@EmotionViewModel2.getApplication<Application>(),
                            this@EmotionViewModel2.placeholderResId
                        )
                        val drawableResId = emotion.drawableResId
                        // Emotions without a drawableResId get a null drawable.
                        val drawable: Drawable? =
                            if ((drawableResId != null)) ContextCompat.getDrawable(
                                this@EmotionViewModel2.getApplication<Application>(),
                                drawableResId.toInt()
                            ) else null
                        EmotionItem(emotion, color, drawable)
                    })
                    // Pages hold 10 items, rounded up: 23 emotions give ceil(2.3) = 3 pages, 20
                    // give 2, and an empty list gives 0.
                    pageCount.setValue(
                        ceil(
                            (mutableEmotions.value?.size ?: 0) / 10.toDouble()
                        ).toInt()
                    )
                }
            }).ignoreElement()
    }
}

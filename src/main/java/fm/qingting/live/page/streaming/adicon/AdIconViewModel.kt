/*
 * Turns an AdIcon into separate LiveData fields for the ad icon view to bind. One private source
 * holds the current icon, and each mediator copies one field of it whenever it changes, while
 * redirect settings are kept as plain properties. loadIcon drops icons that are not available,
 * defers those whose start time lies ahead with an Rx timer, and applies the rest at once.
 * Applying clears every derived field, publishes the icon, then makes it visible.
 */
package fm.qingting.live.page.streaming.adicon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.booleanValue
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import app.model.AdIcon
import org.joda.time.DateTime
import app.rx2.observeOnMain

class AdIconViewModel : ViewModel() {
    val bgUrl: LiveData<String> get() = bgUrlLiveData
    val countDown: LiveData<Boolean> get() = countDownLiveData

    val startTime: LiveData<DateTime> get() = startTimeLiveData
    val endTime: LiveData<DateTime> get() = endTimeLiveData
    val trackColor: LiveData<String> get() = trackColorLiveData
    val railColor: LiveData<String> get() = railColorLiveData
    val visible: LiveData<Boolean> get() = visibleLiveData
    val btnBgUrl: LiveData<String> get() = btnBgUrlLiveData
    val btnText: LiveData<String> get() = btnTextLiveData
    val btnColor: LiveData<String> get() = btnColorLiveData
    var redirectType = false
        private set
    var redirectUrl = ""
        private set
    var redirectScheme = ""
        private set

    /**
     * The only source for the mediators below; each mediator follows it only while it has an
     * active observer.
     */
    private val iconLiveData: MutableLiveData<AdIcon> by lazy { MutableLiveData<AdIcon>() }
    private val bgUrlLiveData: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    private val btnBgUrlLiveData: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    private val btnTextLiveData: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    private val btnColorLiveData: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    private val countDownLiveData: MediatorLiveData<Boolean> by lazy { MediatorLiveData<Boolean>() }
    private val startTimeLiveData: MediatorLiveData<DateTime> by lazy { MediatorLiveData<DateTime>() }
    private val endTimeLiveData: MediatorLiveData<DateTime> by lazy { MediatorLiveData<DateTime>() }
    private val trackColorLiveData: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    private val railColorLiveData: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    private val visibleLiveData: MediatorLiveData<Boolean> by lazy { MediatorLiveData<Boolean>() }


    private var timerSubscription: Disposable? = null

    init {
        bgUrlLiveData.addSource(iconLiveData) { icon ->
            bgUrlLiveData.setValue(icon.bgImgUrl)
        }

        btnBgUrlLiveData.addSource(iconLiveData) { icon ->
            btnBgUrlLiveData.setValue(icon.btn?.imgUrl)
        }

        startTimeLiveData.addSource(iconLiveData) { icon ->
            startTimeLiveData.setValue(icon.startTime)

        }

        endTimeLiveData.addSource(iconLiveData) { icon ->
            endTimeLiveData.setValue(icon.endTime)
        }

        btnColorLiveData.addSource(iconLiveData) { icon ->
            btnColorLiveData.setValue(icon.btn?.color)
        }

        countDownLiveData.addSource(iconLiveData) {icon ->
            countDownLiveData.setValue(icon.btn?.isCountDown().booleanValue())
        }

        trackColorLiveData.addSource(iconLiveData) {icon ->
            trackColorLiveData.setValue(icon.btn?.countdown?.trackColor)
        }

        railColorLiveData.addSource(iconLiveData) {icon ->
            railColorLiveData.setValue(icon.btn?.countdown?.railColor)
        }

        btnTextLiveData.addSource(iconLiveData) { icon ->
            val btn = icon.btn
            // Only text buttons set a label; for other buttons the value stays at the empty string
            // that resetState left.
            if (btn != null && btn.isText()) {
                btnTextLiveData.setValue(btn.name)
            }
        }
    }

    private fun resetState() {
        // visible goes false first, so the view is hidden while the other fields change.
        visibleLiveData.setValue(false)
        bgUrlLiveData.setValue(null)
        btnBgUrlLiveData.setValue(null)
        btnTextLiveData.setValue("")
        btnColorLiveData.setValue(null)
        countDownLiveData.setValue(false)
        startTimeLiveData.setValue(null)
        endTimeLiveData.setValue(null)
        railColorLiveData.setValue(null)
        trackColorLiveData.setValue(null)
    }

    /**
     * Order matters: resetState hides the view and clears stale values, the new icon refills the
     * mediators, and visible turns true only after the redirect fields are set.
     */
    private fun applyIcon(icon: AdIcon) {
        resetState()
        iconLiveData.setValue(icon)
        redirectType = icon.isRedirectType()
        redirectUrl = icon.redirectUrl ?: ""
        redirectScheme = icon.redirectScheme ?: ""
        visibleLiveData.setValue(true)
    }

    fun loadIcon(icon: AdIcon) {
        if (!icon.isAvaliable()) return

        // A new load cancels any icon still waiting for its start time, so only the latest load
        // can be applied.
        timerSubscription?.dispose()

        val start = icon.startTime
        // Example: a start 2000 ms ahead schedules applyIcon after 2000 ms, while a start that has
        // passed or is null applies at once.
        if (start != null && start.isAfterNow) {
            val delay = start.millis - DateTime.now().millis
            timerSubscription =
                Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOnMain()
                    .subscribe({
                        applyIcon(icon)
                    }, {

                    })
        } else {
            applyIcon(icon)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending timer so that applyIcon cannot run after the ViewModel is cleared.
        timerSubscription?.dispose()
    }

}

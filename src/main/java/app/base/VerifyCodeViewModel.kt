/*
 * Requests a verification code and then runs a resend countdown, exposing a button label and a
 * flag as LiveData. verifyCodeById and verifyCodeByPhone build parameters and hand the API Single
 * to requestCountdown. Once that request succeeds, countdown is set to 60 and lowered once per
 * second. canSend and countdownText both derive from countdown, and countdownDisposable lets
 * overlapping requests share one running chain.
 */
package app.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api2.PodcasterApi
import app.R
import app.areacode.AreaCode
import app.lifecycle.LifecycleViewModel
import app.message2.FetchVerifyCode
import app.rx2.observeOnMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

open class VerifyCodeViewModel(
    app: Application,
    protected val papiApiService: PodcasterApi,
    protected val deviceId: String
) : LifecycleViewModel() {

    private val countdown = MutableLiveData<Int>()
    private val canSend: MediatorLiveData<Boolean> = MediatorLiveData()
    private val countdownText: MediatorLiveData<String> = MediatorLiveData()

    companion object {}

    init {
        // canSend holds countdown > 0, so it is true during the countdown, false at 0, and unset
        // until countdown first changes.
        canSend.addSource(countdown) { updateCanSend(canSend, it) }

        countdownText.value = app.getString(R.string.verify_code_get)
        countdownText.addSource(countdown) { updateCountdownText(countdownText, app, it) }
    }

    fun getVerifyCodeText(): LiveData<String> {
        return countdownText
    }

    fun getVerifyCodeEnabled(): MediatorLiveData<Boolean> {
        return canSend
    }

    private fun updateCanSend(canSend: MediatorLiveData<Boolean>, it: Int) {
        canSend.value = it > 0
    }

    private fun updateCountdownText(countdownText: MediatorLiveData<String>, app: Application, it: Int?) {
        // Only 1..60 shows the countdown, padded to two digits: 7 becomes "07", 42 stays "42";
        // null or 0 bring back the get-code label.
        countdownText.value = if (it != null && it <= 60 && it > 0) {
            app.getString(R.string.verify_code_count_down, if (it < 10) "0$it" else it.toString())
        } else {
            app.getString(R.string.verify_code_get)
        }
    }

    private var countdownDisposable: Completable? = null

    // Shares one running countdown between callers until it completes or fails
    private fun requestCountdown(single: Single<FetchVerifyCode>): Completable {
        // While a chain is cached, later calls get it back and their own Single is never
        // subscribed, so no second request goes out; share() puts every subscriber on one upstream
        // subscription.
        if (countdownDisposable == null) {
            countdownDisposable = single.flatMapObservable {
                startCountdown(it)
            }.doOnNext { decrementCountdown(it) }
                .doOnError {
                    clearOnError(it)
                }
                .doOnComplete { clearOnComplete() }
                .share().ignoreElements().observeOnMain()
        }
        return countdownDisposable!!
    }

    fun verifyCodeById(id: String): Completable {
        val params: MutableMap<String, String> = mutableMapOf()
        params["qingting_id"] = id
        params["device_id"] = deviceId
        return requestCountdown(papiApiService.getVerifyCodeById(params))
    }

    fun verifyCodeByPhone(phone: String, areaCode: AreaCode): Completable {
        val params: MutableMap<String, String> = mutableMapOf()
        params["phone"] = phone
        params["device_id"] = deviceId
        // A null area code is sent as an empty value rather than omitting the key.
        params["area_code"] = areaCode.code ?: ""
        return requestCountdown(papiApiService.getVerifyCodeByPhone(params))
    }

    private fun clearOnError(it: Throwable) {
        countdownDisposable = null
    }

    private fun clearOnComplete() {
        countdownDisposable = null
    }

    private fun startCountdown(verifyCode: FetchVerifyCode): Observable<Long> {
        countdown.postValue(60)

        // Trace: from 60, each tick passes takeWhile while the value is in 1..60 and posts one
        // less, so 60 ticks reach 0 and the next tick ends the stream, about 61 seconds in. This
        // assumes each postValue lands before the next tick reads it.
        return Observable.interval(1, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation()).takeWhile {
            return@takeWhile stillCounting(it)
        }
    }

    private fun stillCounting(it: Long?): Boolean {
        return countdown.value != null && countdown.value!! in 1..60
    }

    private fun decrementCountdown(it: Long?) {
        // The tick index is ignored; a null current value posts null, which the label shows as the
        // get-code text.
        countdown.postValue(countdown.value?.minus(1))

    }

}

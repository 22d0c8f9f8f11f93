/*
 * Exposes one call that fetches the logoff check result from MessageApi as a Single, with nothing
 * cached.
 */
package fm.qingting.live.page.logoff.viewmodel

import androidx.lifecycle.ViewModel
import api2.MessageApi
import io.reactivex.rxjava3.core.Single
import app.message2.LogoffRejectReason

class LogoffViewModel(private val mPapiGoApiService: MessageApi) : ViewModel() {

    fun fetchLogoffStatus(): Single<LogoffRejectReason> {
        return mPapiGoApiService.checkLogoff()
    }
}

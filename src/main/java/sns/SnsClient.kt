package sns

import android.content.Intent
import app.rxjava.RxMaybe
import app.rxjava.subject.Emitter
import app.share.config.ShareTarget

/**
 * Per-platform client returned by SnsManager.authorize.
 */
abstract class SnsClient {

    protected var authResultSubject: Emitter<SnsAuthResponse>? = null

    protected var tokenSubject: Emitter<Unit>? = null

    abstract fun observeAuthResults(): RxMaybe<SnsAuthResponse>

    abstract fun login2(key: String, target: ShareTarget): RxMaybe<Unit>

    abstract fun shareLink(
        title: String,
        content: String,
        url: String,
        target: ShareTarget,
        imageUrl: String? = null
    ): RxMaybe<Unit>

    /**
     * Results delivered to the calling activity reach the client only through this method.
     */
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}

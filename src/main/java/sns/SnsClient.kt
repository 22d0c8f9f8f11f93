/*
 * Defines the common contract for social-platform clients: authentication results, image and link
 * sharing, and activity-result forwarding. Subclasses keep Maybe subjects so they can complete the
 * streams they return once results arrive.
 */
package sns

import android.content.Intent
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.MaybeSubject
import app.share.config.ShareTarget

abstract class SnsClient {

    /**
     * Held as nullable subjects so a subclass can complete the Maybe it handed out when the
     * platform answers later.
     */
    protected var authResultSubject: MaybeSubject<SnsAuthResponse>? = null

    protected var shareMaybeSubject: MaybeSubject<Unit>? = null

    abstract fun observeAuthResults(): Maybe<SnsAuthResponse>

    abstract fun shareImage(localImagePath: String, scene: ShareTarget): Maybe<Unit>

    abstract fun shareLinkFull(
        title: String,
        url: String,
        imageUrl: String,
        scene: ShareTarget,
        content: String? = null
    ): Maybe<Unit>

    /**
     * Receives the activity result so the subclass can settle its pending subjects.
     */
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}

/*
 * Each call wraps the receiver view in a new ViewClickObservable.
 */
package app.view.rx

import android.view.View
import io.reactivex.rxjava3.core.Observable

internal fun View.clicks(): Observable<Unit> {
    return ViewClickObservable(this)
}

/*
 * Runs a one-time action when a lifecycle is destroyed, and both lateinit fields must be assigned
 * before ON_DESTROY arrives.
 */
package fm.qingting.lib.common.tool

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DestroyObserver : LifecycleEventObserver {

    lateinit var owner: LifecycleOwner
    lateinit var onDestroyAction: () -> Unit

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY){
            // Detaches first so that the action runs only once.
            owner.lifecycle.removeObserver(this)
            onDestroyAction.invoke()
        }
    }
}

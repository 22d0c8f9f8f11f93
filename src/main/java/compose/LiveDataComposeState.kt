/*
 * Exposes a LiveData as Compose State: a remembered MutableState starts at the given default, and
 * an observer bound to the current lifecycle owner copies each emission into it until the effect
 * is disposed.
 */
package compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <R, T : R> LiveData<T>.collectAsStateWithDefault(value: R): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf<R>(value) }
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> {
            state.value = it
        }
        observe(lifecycleOwner, observer)

        onDispose {
            removeObserver(observer)
        }
    }
    return state
}

@Composable
fun <T>  LiveData<T>.collectAsState(): State<T?> {
    // Seeds the state with the LiveData's current value, which is null until something has been
    // set.
    return collectAsStateWithDefault(value)
}

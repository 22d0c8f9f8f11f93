/*
 * Registers every given LiveData as a mediator source and calls onChange on each emission,
 * discarding the emitted value.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> MediatorLiveData<T>.observeSources(vararg dataArray: LiveData<*>, onChange: () -> Unit) {
    dataArray.forEach {
        addSource(it, Observer<Any?> { _ ->
            onChange()
        })
    }
}

package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Runs onChanged whenever any of the sources changes, while the mediator is observed. The mediator
 * computes its own value in onChanged; a source added twice to one mediator throws.
 */
fun MediatorLiveData<*>.merge(vararg sources: LiveData<*>, onChanged: () -> Unit) {
    for (source in sources) {
        addSource(source) { onChanged() }
    }
}

object LiveDataMerger {
    @JvmStatic
    fun merge(target: MediatorLiveData<*>, vararg sources: LiveData<*>, onChanged: () -> Unit) {
        target.merge(*sources, onChanged = onChanged)
    }

    @JvmStatic
    @JvmName("mergeAll")
    fun merge(target: MediatorLiveData<*>, sources: Array<out LiveData<*>>, onChanged: () -> Unit) {
        target.merge(*sources, onChanged = onChanged)
    }
}

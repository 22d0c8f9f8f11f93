package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

// Falls back to null when the stored data cannot be read.
@Suppress("UNUSED_PARAMETER")
class NullCorruptionHandler<T : Any> : CorruptionHandler<T?> {
    /**
     * The exception is dropped, so a read sees null and no error.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T? {
        return null
    }
}

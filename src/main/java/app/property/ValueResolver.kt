package app.property

import app.upload.UploadManager

/**
 * Maps a T to a V. The upload manager is passed with each call instead of being held by the
 * resolver.
 */
interface ValueResolver<T, V> {

    fun resolve(value: T, uploadManager: UploadManager<*>): V
}

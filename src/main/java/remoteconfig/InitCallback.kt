/*
 * Notified when loading the cached config completes or fails with an error.
 */
package remoteconfig

interface InitCallback {
    fun onSuccess()
    fun onError(e: Throwable)
}

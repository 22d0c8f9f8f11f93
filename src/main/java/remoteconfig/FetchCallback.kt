/*
 * Notified when a remote config fetch completes or fails with an error.
 */
package remoteconfig

interface FetchCallback {
    fun onSuccess()
    fun onError(e: Throwable)
}

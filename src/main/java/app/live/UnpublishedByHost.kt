/*
 * Publish event holding a uid, compared by value.
 */
package app.live

data class UnpublishedByHost(val uid: Int) : PublishEvent()

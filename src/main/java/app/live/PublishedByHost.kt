/*
 * Publish event holding a uid, compared by value.
 */
package app.live

data class PublishedByHost(val uid: Int) : PublishEvent()

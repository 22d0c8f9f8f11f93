/*
 * Audience event holding a uid; as a data class, equal uids make equal events.
 */
package app.live

data class PodcasterLeft(val uid: Int) : AudienceEvent()

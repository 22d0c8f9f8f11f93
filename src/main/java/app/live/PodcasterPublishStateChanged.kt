/*
 * Audience event pairing a state with a code, compared by value.
 */
package app.live

data class PodcasterPublishStateChanged(
   val state: Int,
   val code: Int
) : AudienceEvent()

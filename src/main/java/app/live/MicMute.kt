/*
 * Audience event holding one flag; two events are equal when their flags match.
 */
package app.live

data class MicMute(val on: Boolean) : AudienceEvent()

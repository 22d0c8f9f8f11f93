/*
 * Audio event carrying a sound id; the data class gives it equality by value.
 */
package app.live

data class AudioEffectFinished(val soundId: Int) : AudioEvent()

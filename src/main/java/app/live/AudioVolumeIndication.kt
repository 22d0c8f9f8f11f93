/*
 * Audio event pairing optional per-speaker volume info with a total volume; data-class equality
 * compares the array by reference, not by contents.
 */
package app.live

import io.agora.rtc.IRtcEngineEventHandler

data class AudioVolumeIndication(
   val speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
   val totalVolume: Int
) : AudioEvent()

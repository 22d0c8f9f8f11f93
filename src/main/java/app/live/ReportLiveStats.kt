/*
 * Channel event wrapping optional engine stats; a null value is allowed.
 */
package app.live

import io.agora.rtc.IRtcEngineEventHandler

data class ReportLiveStats(val stats: IRtcEngineEventHandler.RtcStats?) : ChannelEvent()

/*
 * Asks for the phone-state and audio-recording permissions. If both are granted, it starts the
 * live engine with the given token; otherwise it shows a message whose action retries the start.
 */
package fm.qingting.live.page.streaming

import android.Manifest
import android.view.View
import fm.qingting.live.R
import app.model.AgoraToken
import app.permission.requestPermissions

internal suspend fun startLiveStreamingCoroutine(activity: StreamingActivity, agoraToken: AgoraToken) {
    val permissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    )
    val map = activity.requestPermissions(permissions)
    // Streaming starts only when no result is false, so an empty result map also counts as
    // granted.
    if (!map.containsValue(false)) {
        val liveEngine = activity.liveEngine
        liveEngine.startLive(agoraToken)
    } else {
        // Clicking the action retries the start with the same token
        activity.showActionMessage(R.string.permission_dialog_title,
                R.string.live_permission_dialog_message,
                -2,
                View.OnClickListener { activity.startLiveStreaming(agoraToken) })
    }
}

/*
 * Turns phone broadcasts into bus events. An outgoing-call broadcast posts a CallActiveEvent at
 * once; any other action makes it read the current call state from the telephony service and post
 * an event for that state.
 */
package fm.qingting.live.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import fm.qingting.live.events.model.call.CallActiveEvent;
import fm.qingting.live.events.model.call.CallStateEvent;
import fm.qingting.live.events.bus.EventBus;
import lib.log.Logger;

public class PhoneStateListener extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("phone state called", new Object[0]);
		// A broadcast with no intent or no action posts nothing.
		if (intent == null || intent.getAction() == null)
			return;
		if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
			Logger.log("phone state new outgoing call", new Object[0]);
			EventBus.getInstance().bus.post(new CallActiveEvent());
		} else {
			Logger.log("phone state change", new Object[0]);
			// The call state is read from the service, not from the intent's extras; if the
			// service is unavailable, nothing is posted.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null)
				return;
			// Idle and ringing both post CallStateEvent, offhook posts CallActiveEvent, and any
			// other value posts nothing.
			switch (tm.getCallState()) {
				case TelephonyManager.CALL_STATE_IDLE:
					Logger.log("phone state idle", new Object[0]);
					EventBus.getInstance().bus.post(new CallStateEvent());
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					Logger.log("phone state ringing", new Object[0]);
					EventBus.getInstance().bus.post(new CallStateEvent());
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					Logger.log("phone state offhook", new Object[0]);
					EventBus.getInstance().bus.post(new CallActiveEvent());
					break;
			}
		}
	}
}

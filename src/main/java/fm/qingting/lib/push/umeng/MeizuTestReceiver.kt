/*
 * Meizu push receiver that keeps MeizuPushReceiver's behaviour unchanged.
 */
package fm.qingting.lib.push.umeng

import org.android.agoo.mezu.MeizuPushReceiver

class MeizuTestReceiver : MeizuPushReceiver()

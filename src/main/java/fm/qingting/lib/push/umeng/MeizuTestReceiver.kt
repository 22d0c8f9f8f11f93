package fm.qingting.lib.push.umeng

import org.android.agoo.mezu.MeizuPushReceiver
import vj.j_2

/**
 * Adds no behaviour of its own; every callback is inherited from MeizuPushReceiver.
 */
@j_2
class MeizuTestReceiver : MeizuPushReceiver()

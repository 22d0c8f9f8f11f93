/*
 * Exposes the agoo Meizu push receiver in this package, with the j_2 annotation.
 */
package fm.qingting.push.umeng

import org.android.agoo.mezu.MeizuPushReceiver
import yj.j_2

@j_2
class MeizuTestReceiver : MeizuPushReceiver()

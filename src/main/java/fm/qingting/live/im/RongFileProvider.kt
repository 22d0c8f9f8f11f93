/*
 * A FileProvider subclass that adds no behaviour and is kept from shrinking by @Keep.
 */
package fm.qingting.live.im

import androidx.core.content.FileProvider
import androidx.annotation.Keep

@Keep
class RongFileProvider : FileProvider() {
}

package fm.qingting.live.im

import androidx.core.content.FileProvider
import androidx.annotation.Keep as j_2

/**
 * Adds nothing to FileProvider. A distinct subclass can be declared as its own provider entry.
 */
@j_2
class RongFileProvider : FileProvider() {
}

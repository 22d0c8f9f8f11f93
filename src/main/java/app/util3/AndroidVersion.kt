package app.util3

import android.os.Build

object AndroidVersion {
    /**
     * Returns true if Android Q or later is installed.
     */
    fun isAndroidQOrLater(): Boolean {
        // API level 29 is Android Q.
        return Build.VERSION.SDK_INT >= 29
    }
}

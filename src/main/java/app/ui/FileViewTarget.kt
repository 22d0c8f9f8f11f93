/*
 * Base class for targets that receive a downloaded file and apply it to the wrapped view.
 */
package app.ui

import android.view.View
import fm.qingting.lib.zhibo.R
import java.io.File
import java.io.FileNotFoundException

/**
 * GlideApp 自定义目标
 */
abstract class FileViewTarget<T : View>(private val view: T) {

    @Throws(FileNotFoundException::class)
    abstract fun loadFile(file: File)

    /**
     * Stores the tag on the view under a fixed resource id.
     */
    fun setRequestTag(tag: Any?) {
        view.setTag(R.id.glide_custom_view_target_tag, tag)
    }

}

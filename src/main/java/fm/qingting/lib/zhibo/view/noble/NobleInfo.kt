/*
 * Read accessors that one list entry supplies; getDrawable builds its image against a given view.
 */
package fm.qingting.lib.zhibo.view.noble

import android.graphics.drawable.Drawable
import android.view.View

interface NobleInfo {
    fun getId(): String
    fun getName(): String
    fun getTitle(): String
    fun getLevel(): Int
    fun getImageUrl(): String
    fun getIconUrl(): String
    fun getDrawable(view: View): Drawable
}

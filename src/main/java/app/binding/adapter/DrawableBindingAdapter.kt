/*
 * Binding adapters that put a nullable Drawable on an ImageView's image or on any view's
 * background.
 */
package app.binding.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 * Drawables bound to an image or a background; null clears it.
 */
object DrawableBindingAdapter {
    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    fun setDrawable(view: ImageView, drawable: Drawable?) = setImageDrawable(view, drawable)

    @JvmStatic
    @BindingAdapter("android:background")
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }
}

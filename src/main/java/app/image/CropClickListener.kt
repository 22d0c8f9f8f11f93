/*
 * Single-method callback that receives the clicked view.
 */
package app.image

import android.view.View

interface CropClickListener {
    fun onCropClick(v: View)
}

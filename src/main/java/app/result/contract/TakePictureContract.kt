/*
 * Asks the camera to save a picture to the given Uri through EXTRA_OUTPUT; it never answers
 * synchronously, and success depends only on RESULT_OK.
 */
package app.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePictureContract : ActivityResultContract<Uri, Boolean>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(
            MediaStore.ACTION_IMAGE_CAPTURE
        ).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    final override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): ContractResult<Boolean>? = null

    final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The returned Intent is ignored.
        return resultCode == Activity.RESULT_OK
    }
}

/*
 * Passes a caller-built Intent through unchanged and wraps the returned code and Intent in an
 * ActivityResult without interpreting either.
 */
package app.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class ActivityResultPassthroughContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(
            resultCode, intent
        )
    }

    companion object PassthroughFactory
}

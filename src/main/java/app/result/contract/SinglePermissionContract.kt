/*
 * Single-permission variant that reports true at once if the permission is already granted, and
 * otherwise wraps the name in a one-element array to reuse the multi-permission request Intent and
 * extra keys.
 */
package app.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class SinglePermissionContract : ActivityResultContract<String, Boolean>() {

    override fun getSynchronousResult(context: Context, input: String): ContractResult<Boolean>? {
        if (ContextCompat.checkSelfPermission(
                context, input
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return ContractResult(true)
        }

        return null
    }

    override fun createIntent(context: Context, input: String): Intent {
        return MultiplePermissionsContract.IntentBuilder.createIntent(arrayOf(input))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false
        }

        val grantResults = intent.getIntArrayExtra(
            MultiplePermissionsContract.IntentBuilder.EXTRA_PERMISSION_GRANT_RESULTS
        )

        // Only the grant codes are read; with one requested name, any GRANTED code means true, and
        // a missing array gives false.
        return grantResults?.any { it == PackageManager.PERMISSION_GRANTED } ?: false
    }
}

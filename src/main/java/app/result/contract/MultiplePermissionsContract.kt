/*
 * Requests several permissions at once. getSynchronousResult answers up front with an all-true map
 * when every permission is already granted, or with an empty map for empty input, and otherwise
 * returns null. createIntent builds the request Intent through the IntentBuilder companion, which
 * SinglePermissionContract reuses. parseResult pairs the returned permission names with their
 * grant codes.
 */
package app.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class MultiplePermissionsContract :
    ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun getSynchronousResult(
        context: Context, input: Array<String>
    ): ContractResult<Map<String, Boolean>>? {
        // An empty array gets an empty map at once, before any permission is checked.
        if (input.isEmpty()) {
            return ContractResult(emptyMap())
        }

        val allGranted = input.all {
            ContextCompat.checkSelfPermission(
                context, it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            // Fast path
            return ContractResult(input.associate { it to true })
        }

        return null
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return IntentBuilder.createIntent(input)
    }

    override fun parseResult(
        resultCode: Int, intent: Intent?,
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // A non-OK result code, a null Intent or a missing array each yield an empty map, not
        // entries set to false.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }

        if (intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra(
            EXTRA_PERMISSIONS
        )
        val grantResults = intent.getIntArrayExtra(
            EXTRA_PERMISSION_GRANT_RESULTS
        )
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }

        // zip stops at the shorter array, so names [A, B] with codes [GRANTED] give {A=true}, and
        // a repeated name keeps its last value in toMap.
        return permissions.asList()
            .zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED })
            .toMap()
    }

    companion object IntentBuilder {
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"

        const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        fun createIntent(input: Array<String>): Intent {
            return Intent(
                "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
            ).putExtra(
                EXTRA_PERMISSIONS, input
            )
        }
    }
}

package app.result.contract

import android.content.Context
import android.content.Intent

/**
 * Hands one of this package's contracts to registerForActivityResult, which takes only
 * androidx's ActivityResultContract: every call goes to the wrapped contract.
 */
internal class AndroidxContract<I, O>(private val contract: ActivityResultContract<I, O>) :
    androidx.activity.result.contract.ActivityResultContract<I, O>() {

    override fun createIntent(context: Context, input: I): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? =
        contract.getSynchronousResult(context, input)?.let { SynchronousResult(it.value) }

    override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent)
}

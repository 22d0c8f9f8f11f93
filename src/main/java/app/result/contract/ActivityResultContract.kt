package app.result.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * A non-null result lets the caller skip launching the intent. Null means the intent must be
     * launched.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): ContractResult<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class ContractResult<T>(val value: T)
}

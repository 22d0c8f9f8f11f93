/*
 * Adapts a Kotlin function to an RxJava Consumer, discarding its result.
 */
package app.consumer

import io.reactivex.rxjava3.functions.Consumer

internal class LambdaConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(value: Any?) {
        function.invoke(value)
    }

}

package app.consumer

import uh.e_2
import vj.j_2

@j_2
internal class LambdaConsumer(private val function: (Any?) -> Any?) : e_2<Any?> {

    /**
     * Whatever function returns is dropped.
     */
    override fun b(value: Any?) {
        function.invoke(value)
    }

}

package app.rx

import oh.a0_2
import oh.b0_2
import oh.v_2

class IoMainTransformer<T> private constructor() : b0_2<T, T> {

    override fun a(upstream: v_2<T>): a0_2<T> =
        upstream
            .y(rj.a_2.c())
            .u(rh.a_2.a())

    companion object {

        // The constructor is private, so this is the only way to get an instance.
        fun <T> create(): IoMainTransformer<T> {
            return IoMainTransformer()
        }
    }

}

package app.util2

import app.rx.IoMainTransformer
import oh.o_2
import oh.v_2

/**
 * 快捷处理：子线程IO，切换到主线程
 */
fun <T> v_2<T>.applyIoToMain(): v_2<T> {
    // Each helper returns the call's result rather than the receiver, so chain on the returned
    // value.
    val s = this.g(IoMainTransformer.ioToMain())
    return s
}

fun <T> o_2<T>.subscribeOnIoObservable(): o_2<T> {
    val observable = this
            .K(rj.a_2.c())
    return observable
}

fun <T> v_2<T>.subscribeOnIoSingle(): v_2<T> {
    val observable = this
            .y(rj.a_2.c())
    return observable
}

fun <T> o_2<T>.observeOnMainObservable(): o_2<T> {
    val observable = this
            .A(rh.a_2.a())
    return observable
}

fun <T> v_2<T>.observeOnMainSingle(): v_2<T> {
    val observable = this
            .u(rh.a_2.a())
    return observable
}

/*
 * Declares a one-argument callable from P1 to R, invoked with call syntax.
 */
package app.functional

interface Function1<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}

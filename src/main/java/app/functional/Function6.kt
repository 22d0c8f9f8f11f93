/*
 * Types six parameters and result R but declares no invoke method.
 */
package app.functional

interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>

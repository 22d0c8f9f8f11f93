package app.property

import kotlin.reflect.KProperty

/**
 * Maps a T to a V. The property is passed with each call instead of being held by the
 * resolver.
 */
interface ValueResolver<T, V> {

    fun resolve(value: T, property: KProperty<*>): V
}

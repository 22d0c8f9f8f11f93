package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * Represents a container in which the declaration is based on [java.lang.Class].
 */
public interface d_2 : KDeclarationContainer {
    /**
     * The runtime [java.lang.Class] instance backing this container.
     */
    fun b(): Class<*>
}

package kotlin.jvm.internal

/**
 * A class-based declaration container used when Kotlin reflection is not available.
 *
 * @param moduleName module name
 */
public class s_2(
    jClass: Class<*>,
    moduleName: String
) : d_2 {
    private val a: Class<*> = jClass
    private val b: String = moduleName

    override fun b(): Class<*> = a

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality uses only the backing class, so containers with different module names are equal;
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean =
        other is s_2 && b() == other.b()

    override fun hashCode(): Int =
        b().hashCode()

    override fun toString(): String =
        "${b()} (Kotlin reflection is not available)"
}

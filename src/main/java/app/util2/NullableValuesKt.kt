package app.util2

/**
 * Values that may be null, read with a fallback: the fallback replaces only null, never 0 or false.
 * The plain function forms do the same for callers that pass the value as an argument.
 */
fun Int?.intOrZero() = this ?: 0

@JvmName("intOrZeroOf")
fun intOrZero(value: Int?) = value ?: 0

fun Int?.intOrDefault(defaultValue: Int) = this ?: defaultValue

fun Int?.toDefault() = this ?: 0

fun Int?.toLongOrZero() = this?.toLong() ?: 0L

fun unbox(value: Int?) = value ?: 0

fun Long?.longOrZero() = this ?: 0L

@JvmName("longOrZeroOf")
fun longOrZero(value: Long?) = value ?: 0L

fun longOrDefault(value: Long?, defaultValue: Long) = value ?: defaultValue

fun Float?.floatOrZero() = this ?: 0f

@JvmName("floatOrZeroOf")
fun floatOrZero(value: Float?) = value ?: 0f

fun Boolean?.booleanOrFalse() = this ?: false

@JvmName("booleanOrFalseOf")
fun booleanOrFalse(value: Boolean?) = value ?: false

fun Boolean?.orFalse() = this ?: false

fun Boolean?.booleanValue() = this ?: false

fun Boolean?.isTrue() = this == true

fun Boolean?.toBoolean() = this ?: false

fun Boolean?.ifNullOrFalse() = this ?: false

fun Boolean?.booleanOrTrue() = this ?: true

fun Boolean?.orTrue() = this ?: true

/**
 * Both null and "" give defaultValue.
 */
fun String?.ifNullOrEmpty(defaultValue: String) = if (this.isNullOrEmpty()) defaultValue else this

/*
 * Property forms of the same reads, for callers that write them without parentheses.
 */
val Int?.intOrZero: Int get() = this ?: 0

val Boolean?.booleanOrFalse: Boolean get() = this ?: false

val Boolean?.booleanOrTrue: Boolean get() = this ?: true

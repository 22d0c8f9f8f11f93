package app.logger

/**
 * key goes to LogEncoder; trackOpenApp emits one UserOpenApp log per calendar day.
 */
class LoggerConfig(
    val hosts: Array<String>,
    val key: ByteArray,
    val outerStaticInfo: StaticInfo,
    val debug: Boolean = false,
    val trackOpenApp: Boolean = true
)

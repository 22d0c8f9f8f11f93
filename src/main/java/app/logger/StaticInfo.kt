package app.logger

import io.reactivex.Single

/**
 * deviceIdSingle, zipped with markInitialized, decides when pending logs are released.
 */
class StaticInfo constructor(
    val deviceIdSingle: Single<String>,
    val appVersion: String,
    val appName: String,
    val userAgent: String,
    val appChannel: String,
    val headerKey: String,
    val level: Int = 0
)

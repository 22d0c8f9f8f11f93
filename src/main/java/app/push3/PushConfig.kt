package app.push3

class PushConfig(
    var xiaomiCredentials: Pair<String, String>? = null,
    var oppoCredentials: Pair<String, String>? = null,
    var meizuCredentials: Pair<String, String>? = null,
    var umengCredentials: Pair<String, String>? = null,
    val instanceId: String? = null,
    val eventHandler: ((PushAppInfo) -> Unit)? = null,
    val hasAgreedLegal: () -> Boolean = { true }
) {
    /** The Umeng channel name is the instance id; the notification click goes to the handler. */
    constructor(channel: String?, onNotificationClick: ((PushAppInfo) -> Unit)?) :
        this(instanceId = channel, eventHandler = onNotificationClick)

    /** The Umeng channel's own names: its app key and secret, and the channel passed as device secret. */
    val credentials: Pair<String, String>?
        get() = umengCredentials
    val deviceSecret: String?
        get() = instanceId

    // These are not constructor parameters. PushManager fills them from manifest metadata when
    // they are null.
    var vivoCredentials: Pair<String, String>? = null
    var huaweiCredentials: Pair<String, String>? = null

    // The Umeng fallback needs credentials, an instance id and a handler. Vendor credentials are
    // not checked here.
    val isConfigured: Boolean
        get() = umengCredentials != null && instanceId != null && eventHandler != null
}

package fm.qingting.live.page.identity

/**
 * Thrown when the user chooses to cancel.
 */
class UserCancelException(private var reason: String? = null) : Exception(reason)

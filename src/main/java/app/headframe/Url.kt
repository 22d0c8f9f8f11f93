package app.headframe

/**
 * Web page addresses the share dialogs link to.
 */
object Url {
    /** The host's live-show page on the mobile site; the host's id goes in the query. */
    @JvmField val M_ZHIBO_LIVESHOW: String = ServerHosts.liveHost + "liveshow"
}

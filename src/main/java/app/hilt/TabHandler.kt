package app.hilt

/** Set on the tab pager binding as handler: the title bar's back icon calls it. */
interface TabHandler {
    fun onBackPressed()
}

package app.live

import app.model.HostInUser

/**
 * The guests of the live room; keeps the last order it was sorted by and sorts again on refresh.
 */
class AudienceList : ArrayList<HostInUser>() {
    private var comparator: Comparator<in HostInUser?>? = null

    fun sortWith(c: Comparator<in HostInUser?>) {
        comparator = c
        java.util.Collections.sort(this, c)
    }

    fun refresh() {
        comparator?.let { java.util.Collections.sort(this, it) }
    }
}

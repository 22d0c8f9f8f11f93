/*
 * Receives taps on bind-list rows; the activity implements it.
 */
package fm.qingting.live.page.snsbind

interface SnsItemClickListener {
    fun onSnsItemClick(snsBindItem: SnsBindItem)
}

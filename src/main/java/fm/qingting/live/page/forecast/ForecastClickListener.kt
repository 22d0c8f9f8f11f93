/*
 * Click callbacks for the forecast page, each taking the clicked View; ForecastFragment implements
 * all of them and binds itself as presenter.
 */
package fm.qingting.live.page.forecast

import android.view.View

interface ForecastClickListener {
    fun onNavigateClick(view: View)

    fun onViewTypeClick(view: View)

    fun onDefaultCoverClick(view: View)

    fun onConfirmClick(view: View)

    fun onDateClick(view: View)

    fun onCoverClick(view: View)

    fun onTitleClick(view: View)
}

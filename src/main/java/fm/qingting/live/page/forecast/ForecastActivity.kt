/*
 * Hosts the screen for publishing a live show, creating or editing a forecast, or setting a
 * default cover. On first creation it puts a ForecastFragment into the root layout. Its title
 * comes from the page type held by the ForecastViewModel it shares with that fragment.
 */
package fm.qingting.live.page.forecast

import app.analytics.AnalyticsPage
import android.os.Bundle
import androidx.activity.viewModels
import app.databinding.RootLayoutBinding
import fm.qingting.live.R

class ForecastActivity : ForecastBaseActivity<RootLayoutBinding>(), AnalyticsPage {

    /**
     * Each constant pairs a title string with a publish-button string; LIVE_SHOW and EDIT_FORECAST
     * use the same string for both.
     */
    enum class PageType(val titleTxtResId: Int, val pubBtnTxtResId: Int) {
        LIVE_SHOW(R.string.live_publish_live_show_txt, R.string.live_publish_live_show_txt),
        FORECAST(R.string.live_publish_forecast_txt, R.string.live_publish_forecast_btnTxt),
        EDIT_FORECAST(R.string.live_modify_forecast_txt, R.string.live_modify_forecast_txt),
        DEFAULT_COVER(R.string.live_publish_default_cover_txt, R.string.live_publish_default_cover_btnTxt),
    }

    private val viewModel by viewModels<ForecastViewModel>()


    override fun getLayoutId(): Int {
        return R.layout.root_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragment, so replacing again
        // here would discard that restored fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.root_layout, ForecastFragment(), "page_forecast")
            }.commit()
        }
    }

    override fun getTitleText(): String {
        return getString(viewModel.pageType.titleTxtResId)
    }

    companion object
}

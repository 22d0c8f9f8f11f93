package exposure

import android.view.View

/**
 * [ExposureHelperProvider]的简单实现
 */
class PageExposureHolder : ExposureHelperProvider {

    private var helper: PageExposureHelper? = null

    /**
     * Created on the first call; every later call returns that same instance.
     */
    override val exposureHelper: PageExposureHelper get() {
        helper?.let { return it }
        return PageExposureHelper().also { helper = it }
    }

    /**
     * Tags the page's root view with the helper, so items below it find the page's helper.
     */
    fun bindView(v: View) = setExposureHelperTag(v)
}

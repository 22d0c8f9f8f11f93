/*
 * Lets a class expose its page exposure helper and store it as a tag on a view.
 */
package exposure

import android.view.View
import fm.qingting.lib.log.autotrack.R

/**
 * 带有曝光帮助类实例对象的类的接口
 */
interface ExposureHelperProvider {
    val exposureHelper: PageExposureHelper

    /**
     * 将曝光帮助类设置为View的Tag
     */
    fun setExposureHelperTag(v: View) {
        v.setTag(R.id.qtExposeHelper, exposureHelper)
    }
}

package exposure

/**
 * [ExposureHelperProvider]的简单实现
 */
class PageExposureHolder : ExposureHelperProvider {

    private var exposureHelper: PageExposureHelper? = null

    /**
     * Created on the first call; every later call returns that same instance.
     */
    override fun getExposureHelper(): PageExposureHelper {
        exposureHelper?.let { return it }
        return PageExposureHelper().also { exposureHelper = it }
    }
}

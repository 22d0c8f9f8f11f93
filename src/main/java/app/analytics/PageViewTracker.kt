/*
 * Logs page views from activity and fragment lifecycles: resuming adds a page to Logger2, pausing
 * removes it, and any exposure helper is enabled or disabled at the same time. init must run
 * first, because it sets the config that trackAttached, trackDetached and both wrapper cards read.
 * It registers one ActivityTracking, which registers a single shared FragmentTracking on each
 * FragmentActivity's fragment manager. AnalyticsPage targets are never passed to tracking, but
 * their exposure helpers are still toggled.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics2.PageParams
import exposure.ExposureHelperProvider
import app.feed.ItemInfo
import app.logger.Logger2
import app.util2.booleanOrFalse

object PageViewTracker {

    /**
     * Set only by init; any tracking call before init throws UninitializedPropertyAccessException.
     */
    private lateinit var config: PageViewConfig

    @JvmStatic
    fun init(application: Application, config: PageViewConfig) {
        this.config = config
        application.registerActivityLifecycleCallbacks(ActivityTracking())
    }

    private fun trackAttached(target: Any) {
        when {
            target is ItemInfo -> Logger2.addPage(target)
            // Targets that are ItemInfo log themselves. Any other target is logged only if its
            // runtime class's fully qualified name is a key in the map, so a subclass needs its
            // own entry.
            config.staticPageViewParams[target.javaClass.name] != null -> Logger2.addPage(ResumedPageView(target))
            else -> {
            }
        }
    }

    private fun trackDetached(target: Any) {
        when {
            target is ItemInfo -> Logger2.removePage(target)
            // A new PausedPageView wraps the target, and its card comes from the same map entry
            // that ResumedPageView used on resume.
            config.staticPageViewParams[target.javaClass.name] != null -> Logger2.removePage(PausedPageView(target))
            else -> {
            }
        }
    }

    internal class ResumedPageView(private val target: Any) : ItemInfo {

        /**
         * Looked up on every read rather than stored. The !! relies on trackAttached having
         * already found the entry for this class name.
         */
        override val card: PageParams
            get() = config.staticPageViewParams[target.javaClass.name]!!

    }

    internal class PausedPageView(private val target: Any) : ItemInfo {

        override val card: PageParams
            get() = config.staticPageViewParams[target.javaClass.name]!!

    }

    private class ActivityTracking : Application.ActivityLifecycleCallbacks {

        private val fragmentCallbacks = FragmentTracking()

        /**
         * Passing true also reports nested child fragments, not just the activity's top-level
         * ones.
         */
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                fragmentCallbacks,
                true
            )
        }

        /**
         * Unregisters the shared callbacks so they no longer observe a destroyed activity's
         * manager.
         */
        override fun onActivityDestroyed(activity: Activity) {
            (activity as? FragmentActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }

        override fun onActivityPaused(activity: Activity) {
            // Exposure is still disabled for AnalyticsPage activities.
            if (activity !is AnalyticsPage) {
                PageViewTracker.trackDetached(activity)
            }
            (activity as? ExposureHelperProvider)?.exposureHelper?.setEnabled(false)
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity !is AnalyticsPage) {
                PageViewTracker.trackAttached(activity)
            }
            (activity as? ExposureHelperProvider)?.exposureHelper?.setEnabled(true)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityStopped(activity: Activity) {

        }
    }

    private class FragmentTracking : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (f !is AnalyticsPage) {
                PageViewTracker.trackDetached(f)
            }
            (f as? ExposureHelperProvider)?.exposureHelper?.setEnabled(false)
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Only counts as visible when neither the fragment nor its parent is hidden
            val resumed = !f.isHidden && !(f.getParentFragment()?.isHidden.booleanOrFalse)
            if (f !is AnalyticsPage && resumed) {
                PageViewTracker.trackAttached(f)
            }
            // The exposure helper is enabled only for visible fragments, while pausing always
            // disables it.
            if (resumed) {
                (f as? ExposureHelperProvider)?.exposureHelper?.setEnabled(true)
            }
        }

    }

}

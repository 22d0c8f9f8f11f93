/*
 * Stores auto-track state on a View as tags: a click flag, an exposure flag, the AutoTrackData
 * record, the exposure listener and, on some ancestor, a PageExposureHelper. Exposure is wired
 * only when the exposure flag is true and the data is present. setTrackExposure and bindAutoTrack
 * each check for the other's tag, so they may be called in either order. Binding first removes any
 * earlier listener, then either attaches a ViewExposureListener at once or waits for attach
 * through a one-shot ExposeAttachListener. trackClick reads the flag and data at click time and
 * logs an action named after the event id.
 */
package app.autotrack

import android.view.View
import androidx.core.view.ViewCompat
import app.logger.Logger2
import exposure.PageExposureHelper
import exposure.ViewExposureListener
import fm.qingting.lib.log.autotrack.R

/**
 * 存储View的tag
 */
internal object AutoTrackHelper {
    /**
     * 标记View是否需要追踪点击
     */
    @JvmStatic
    fun setTrackClick(view: View, track: Boolean?) {
        view.setTag(R.id.qtTrackClick, track)
    }

    /**
     * 标记View是否需要追踪曝光
     */
    @JvmStatic
    fun setTrackExposure(view: View, track: Boolean?) {
        view.setTag(R.id.qtTrackExposure, track)
        val tag = view.getTag(R.id.qtAutoTrackEvent)
        // Binds only when data is already stored; otherwise bindAutoTrack binds later, once the
        // data arrives and sees the flag set.
        if (track == true && tag is AutoTrackData) {
            bindExposure(view, tag)
        }
    }

    private fun bindExposure(view: View, data: AutoTrackData) {
        // 如果之前已经绑定过曝光监听
        val tag = view.getTag(R.id.qtExposeListener)
        // Undoes a previous binding so repeated calls leave at most one listener on the view; a
        // live listener on an attached view first gets a detach callback.
        if (tag is ViewExposureListener) {
            if (view.isAttachedToWindow) {
                tag.onViewDetachedFromWindow(view)
            }
            view.removeOnAttachStateChangeListener(tag)
        } else if (tag is ExposeAttachListener) {
            view.removeOnAttachStateChangeListener(tag)
        }
        if (ViewCompat.isAttachedToWindow(view)) {
            // 如果view已经在界面上，则立即绑定曝光监听
            val helper = findExposeHelper(view)
            // With no helper on the view or any ancestor, nothing is bound and the old listener
            // tag is left as it was.
            if (helper != null) {
                val listener = ViewExposureListener(view, helper)
                // The data is registered with the helper as not exposed, and the attach callback
                // is then invoked directly, because the view attached before this listener
                // existed.
                helper.setExposed(data, false)
                listener.onViewAttachedToWindow(view)
                view.addOnAttachStateChangeListener(listener)
                view.setTag(R.id.qtExposeListener, listener)
            }
        } else {
            // 如果view不在界面上，则等待attach到界面上才绑定
            val pending = ExposeAttachListener(view, view, data)
            view.addOnAttachStateChangeListener(pending)
            // Kept under the same tag as a live listener, so a later rebind finds and removes the
            // pending one.
            view.setTag(R.id.qtExposeListener, pending)
        }
    }

    /**
     * 一键绑定自动埋点
     */
    @JvmStatic
    fun bindAutoTrack(
        view: View,
        eventId: String,
        primaryId: String?,
        primaryType: String?,
        secondaryId: String?,
        secondaryType: String?,
        row: Int?,
        pos: Int?,
        pageNumber: Int?,
        exposeId: String?,
        extend: Map<String, Any>?
    ) {
        val data = AutoTrackData(
            eventId, primaryId, primaryType, secondaryId, secondaryType,
            exposeId, pageNumber, row, pos, extend
        )
        // The data is replaced on every call, and exposure is rebound only if the flag was set to
        // true earlier.
        view.setTag(R.id.qtAutoTrackEvent, data)

        val tag = view.getTag(R.id.qtTrackExposure)
        if (tag is Boolean && tag) {
            bindExposure(view, data)
        }
    }

    // Walks up the view hierarchy until a view carries an exposure helper.
    private tailrec fun findExposeHelper(view: View?): PageExposureHelper? {
        if (view == null) {
            return null
        }
        val helper = view.getTag(R.id.qtExposeHelper) as? PageExposureHelper
        if (helper != null) {
            return helper
        }
        // The search ends with null at a parent that is not a View.
        val parent = view.parent as? View
        return findExposeHelper(parent)
    }

    /**
     * 点击统计
     */
    @JvmStatic
    fun trackClick(view: View) {
        val tag = view.getTag(R.id.qtTrackClick)
        val data = view.getTag(R.id.qtAutoTrackEvent)
        // The flag must be exactly true and the data present; for example, eventId "play" logs the
        // action "play_click".
        if (tag is Boolean && tag && data is AutoTrackData) {
            Logger2.action(
                data.eventId + "_click",
                data.primaryId,
                data.primaryType,
                data.secondaryId,
                data.secondaryType,
                data.pos,
                data.extend,
                data.exposeId,
                data.pageNumber,
                data.row
            )
        }
    }

    @JvmStatic
    fun setAutoTrackData(view: View, autoTrack: AutoTrackData?) {
        // Unlike bindAutoTrack, this never binds exposure; null clears the data.
        view.setTag(R.id.qtAutoTrackEvent, autoTrack)
    }

    /*
     * The names the binding classes call for the adapters above: "Note" is the click flag,
     * "Expose" and a whole page's auto-track the exposure flag, "Event" and "Params" the data.
     */
    @JvmStatic
    fun setAutoTrack(view: View, track: Boolean?) = setTrackExposure(view, track)

    @JvmStatic
    fun setTrackNoteAdapter(view: View, track: Boolean?) = setTrackClick(view, track)

    @JvmStatic
    fun setTrackExposeAdapter(view: View, track: Boolean?) = setTrackExposure(view, track)

    @JvmStatic
    fun setTrackDataAdapter(view: View, autoTrack: AutoTrackData?) = setAutoTrackData(view, autoTrack)

    @JvmStatic
    fun setTrackEvent(
        view: View, eventId: String, primaryId: String?, primaryType: String?, secondaryId: String?,
        secondaryType: String?, row: Int?, pos: Int?, pageNumber: Int?, exposeId: String?, extend: Map<String, Any>?
    ) = bindAutoTrack(view, eventId, primaryId, primaryType, secondaryId, secondaryType, row, pos, pageNumber, exposeId, extend)

    @JvmStatic
    fun setTrackParams(
        view: View, eventId: String, primaryId: String?, primaryType: String?, secondaryId: String?,
        secondaryType: String?, row: Int?, pos: Int?, pageNumber: Int?, exposeId: String?, extend: Map<String, Any>?
    ) = bindAutoTrack(view, eventId, primaryId, primaryType, secondaryId, secondaryType, row, pos, pageNumber, exposeId, extend)

    @JvmStatic
    fun trackViewClick(view: View) = trackClick(view)

    @JvmStatic
    fun trackViewOnClick(view: View) = trackClick(view)

    /**
     * On the first attach it removes itself and does the same binding as the attached branch of
     * bindExposure; both view parameters are the same view there.
     */
    private class ExposeAttachListener(
        private val attachedView: View,
        private val targetView: View,
        private val data: AutoTrackData
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(view: View) {
            attachedView.removeOnAttachStateChangeListener(this)
            val helper = AutoTrackHelper.findExposeHelper(targetView)
            if (helper != null) {
                val listener = ViewExposureListener(targetView, helper)
                helper.setExposed(data, false)
                listener.onViewAttachedToWindow(targetView)
                targetView.addOnAttachStateChangeListener(listener)
                targetView.setTag(R.id.qtExposeListener, listener)
            }
        }

        // A detach before the first attach needs no work, and the listener stays registered for
        // the next attach.
        override fun onViewDetachedFromWindow(view: View) {}
    }
}

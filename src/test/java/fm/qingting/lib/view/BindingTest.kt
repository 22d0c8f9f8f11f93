/*
 * Checks that layouts inflate to their generated binding classes and that bound views follow
 * LiveData and observable changes. Both list paths are covered: the action sheet's
 * DataBindingRecyclerView and RecyclerBinder on a report layout. Each test builds views inside a
 * fresh LoginActivity, drives them with clicks, idles the main looper and then asserts on what is
 * shown.
 */
package fm.qingting.lib.view

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BadgeBinding
import app.binding.RecyclerTextBinding
import app.bottomsheet.ActionSheet
import app.databinding.LoginBinding
import app.databinding.LoginBinding2
import app.model.ReportOption
import app.report.ReportFragment
import app.report.ReportViewModel
import app.ui.recycler.RecyclerBinder
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data-binding layer: layouts inflated to their Impls, variables and LiveData/observables shown, both list versions. */
@RunWith(RobolectricTestRunner::class)
class BindingTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * JUnit makes a new instance for each test, so every test gets its own LoginActivity, which
     * tearDown closes.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun waitFor(cond: () -> Boolean) { TestBackend.waitFor { cond().takeIf { it } } }

    /**
     * Depth-first, in child order and including root itself: returns the first view that is an
     * instance of type, or null if there is none.
     */
    private fun firstChild(root: View, type: Class<*>): View? {
        if (type.isInstance(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) firstChild(root.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun layoutInflatesToImplAndShowsLiveDataChange() {
        val b = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding) as LoginBinding
        // The activity's binding must be the generated LoginBinding2 class, not just the declared
        // type.
        assertTrue(b is LoginBinding2)
        // The button starts disabled and turns on only after both fields are filled and the looper
        // has idled.
        assertFalse(b.loginButton.isEnabled)
        b.phoneInput.setText("13800000000")
        b.codeInput.setText("secret")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertTrue(b.loginButton.isEnabled)
    }

    @Test
    fun actionSheetListBindsItemsAndClickReachesHandlerOnce() {
        var picked = 0
        // Only the first item's action counts clicks.
        val sheet = ActionSheet(activity).addItem("身份证") { picked++ }.addItem("护照") {}
        sheet.show()
        val list = firstChild(sheet.window!!.decorView, DataBindingRecyclerView::class.java) as RecyclerView
        // The rows appear only after a layout pass, so this polls for both of them.
        waitFor { list.childCount == 2 }
        val row = list.getChildAt(0) as TextView
        assertEquals("身份证", row.text.toString())
        // Two clicks must run the handler once and close the sheet.
        row.performClick()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertEquals(1, picked)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun uiListBindsItemAndObservableCheckShows() {
        // The report layout is read through RecyclerTextBinding, and its listener variable is set
        // before the pending bindings run.
        val b = DataBindingUtil.inflate<RecyclerTextBinding>(LayoutInflater.from(activity), fm.qingting.lib.zhibo.R.layout.zhibo_fragment_report, null, false)
        activity.setContentView(b.root)
        val clicked = ArrayList<ReportViewModel.ReportItem>()
        val listener = object : ReportFragment.ReportItemClickListener {
            override fun onItemClick(item: ReportViewModel.ReportItem) {
                clicked.add(item)
                item.checked.set(true)
            }
        }
        b.setListener(listener)
        b.executePendingBindings()
        // The same listener is given to the rows, so a row click reaches onItemClick.
        RecyclerBinder.bind(b.recyclerView, listOf(ReportViewModel.ReportItem(ReportOption(1, "广告", 1))), listener)
        waitFor { b.recyclerView.childCount == 1 }
        // Each row carries its own binding in the data-binding tag.
        val row = b.recyclerView.getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding) as BadgeBinding
        assertEquals("广告", row.label.text.toString())
        assertFalse(row.icon.isSelected)
        // The listener sets the item's checked observable, and the row's icon selection must
        // follow it after the looper idles.
        row.root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertEquals(1, clicked.size)
        assertTrue(row.icon.isSelected)
    }
}

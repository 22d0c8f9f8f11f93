/*
 * Helpers and tests for the identity pages' manual route. Photos are fed in through a fake gallery
 * that answers ACTION_PICK, chosen from the action sheet that an image view opens. Each test logs
 * a host in and opens the person-verification entry, then fills inputs and uploads picks. It then
 * reads the identity back from the server and compares each stored file's bytes with the photo
 * that was picked. The companion's helpers are shared by the organisation tests, so gallery must
 * be registered before pick is used.
 */
package fm.qingting.live.page.identity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base.BaseDataBindingFragment
import app.bottomsheet.ActionSheet
import app.databinding.PersonVerifyBinding
import app.databinding.PersonVerifyBinding3
import app.databinding.PersonVerifyBinding7
import app.fragment2.PersonSubjoinInfoFragment
import app.fragment2.PersonVerifyFragment
import app.fragment2.PersonVerifyFragment2
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The identity pages' manual route: card photos from the gallery, then the form is posted. */
@RunWith(RobolectricTestRunner::class)
class ManualIdentityTest {
    /**
     * Ends every backend session after each test.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    companion object {
        // Reads the private binding field that BaseDataBindingFragment declares. The cast is
        // unchecked, so asking for the wrong binding type only fails where the result is used.
        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> binding(f: Fragment): B =
            BaseDataBindingFragment::class.java.getDeclaredField("binding").also { it.isAccessible = true }.get(f) as B

        /** Taps the row showing [text] in the latest dialog (the text or its nearest clickable parent). */
        fun tapInDialog(text: String, dialog: () -> android.app.Dialog? = { ShadowDialog.getLatestDialog() }) {
            // Waits for the dialog to be showing and for a TextView with exactly [text] to be in
            // its window.
            var v: View? = waitFor { dialog()?.takeIf { it.isShowing }?.let { d -> find(d.window!!.decorView) { it is TextView && it.text == text } } }
            // Text views inside a row often have no listener of their own, so the walk climbs to
            // the nearest ancestor that has one.
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            // Throws when no view on the path up has a click listener.
            v!!.performClick()
        }

        /** Lets the screens pick pictures: storage granted, a gallery app answers ACTION_PICK. */
        fun gallery(app: android.app.Application) {
            // Storage permissions are granted first, so the picker is not held up by a permission
            // request.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Registers a resolver for the images pick intent, so the app finds a gallery activity
            // to start.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } })
        }

        /** Taps [view] (until its sheet shows), chooses the gallery, and answers the pick with [file]. */
        fun pick(activity: Activity, view: View, file: File) {
            // Dialogs shown before this call are counted, so that a sheet left from an earlier
            // pick is never taken for the new one.
            val shown = ShadowDialog.getShownDialogs().size
            // Clicks again on every poll until a new, showing ActionSheet appears, since one click
            // may not open it at once.
            val sheet = waitFor { view.performClick(); ShadowDialog.getShownDialogs().drop(shown).lastOrNull { it is ActionSheet && it.isShowing } }
            // The sheet found above is passed in, so the gallery row is looked for in that sheet
            // and not in the latest dialog.
            tapInDialog(activity.getString(R.string.title_from_gallery)) { sheet }
            // The gallery row starts an activity for result; the test polls until it has been
            // recorded.
            val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
            // Replies to that request with RESULT_OK and the file's URI, as the gallery would.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }

        // The contents join the name with the clock, so each photo's bytes differ and a file
        // stored under the wrong key fails its comparison.
        fun photo(name: String) = File.createTempFile(name, ".jpg").apply { writeBytes("$name-${System.nanoTime()}".toByteArray()) }

        // Downloads the file saved under [key] from the test server; a null key is put into the
        // path as the text null.
        fun stored(key: String?) = URL(TestBackend.server.baseUrl().removeSuffix("/") + "/" + key).readBytes()
    }

    /**
     * Polls until an enabled button exists in the entry page, then clicks it.
     */
    private fun submit(entry: PersonVerifyBinding) = waitFor { find(entry.root) { it is android.widget.Button && it.isEnabled } }.performClick()

    private fun personPage(nick: String): Pair<TestUsers.Host, FragmentActivity> {
        val host = login(nick)
        val activity: FragmentActivity = Robolectric.buildActivity(IdentityActivity::class.java, intent(host) { openIdentityPage() }).setup().get()
        // The fourth child of the start page's root opens the person verification page.
        waitFor { activity.supportFragmentManager.fragments.lastOrNull()?.view as? ViewGroup }.getChildAt(3).performClick()
        // The entry fragment must be on top before it is returned, since the tests read its
        // binding straight away.
        waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? PersonVerifyFragment }
        return host to activity
    }

    /** Passport chosen: the manual form opens; front, back and hand photos are uploaded and the identity is posted. */
    @Test
    fun manualRouteUploadsCardPhotosAndPostsIdentity() {
        val (host, activity) = personPage("manual")
        // The fake gallery is registered before any pick.
        gallery(host.app)
        val entry = binding<PersonVerifyBinding>(activity.supportFragmentManager.fragments.last())
        // The third label opens a dialog of document types.
        entry.labelThree.performClick()
        tapInDialog(activity.getString(R.string.identity_passport))
        // A passport number for the passport type picked above.
        entry.inputField.setText("E12345678")
        submit(entry)
        // Choosing a passport leads to the manual form and not to a face check.
        val form = binding<PersonVerifyBinding3>(waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? PersonVerifyFragment2 })
        form.phoneInput.setText("张三")
        // Ten fixed digits and eight from the clock give an 18-digit number that changes between
        // runs.
        form.etNum.setText("3201021990" + (10000000 + System.nanoTime() % 89999999))
        val front = photo("front"); val back = photo("back"); val hand = photo("hand")
        // The three picks run one after another; each waits for its own sheet and result.
        pick(activity, form.ivPhotoFront, front)
        pick(activity, form.ivPhotoBack, back)
        pick(activity, form.ivPhotoHand, hand)
        // The submit button only becomes enabled once the inputs and all three photos are set.
        waitFor { find(form.root) { it is android.widget.Button && it.isEnabled } }.performClick()
        val extra = binding<PersonVerifyBinding7>(waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? PersonSubjoinInfoFragment })
        // the next page's "+" tile takes a picture of the host's works: uploaded, it shows as a tile of its own
        pick(activity, waitFor { find(extra.itemList) { it.hasOnClickListeners() } }, photo("works"))
        // A count of 2 means the uploaded work's tile plus the "+" tile.
        waitFor { extra.itemList.adapter?.itemCount?.takeIf { it == 2 } }
        // The identity is read back from the server, so the checks test what was posted, not what
        // the page holds.
        val identity = host.userManager.fetchIdentity().blockingGet()
        assertEquals("张三", identity.idCardName)
        // Each stored file's bytes must equal the photo picked for its view, which shows every
        // upload is saved under its own key.
        assertArrayEquals(front.readBytes(), stored(identity.idCardFront))
        assertArrayEquals(back.readBytes(), stored(identity.idCardBack))
        assertArrayEquals(hand.readBytes(), stored(identity.idCardImg))
    }

    /** An ID number of the wrong form is refused by the ID-number check: the message shows, the page stays, nothing is stored. */
    @Test
    fun wrongFormIdNumberIsRefused() {
        val (host, activity) = personPage("badid")
        val entry = binding<PersonVerifyBinding>(activity.supportFragmentManager.fragments.last())
        // Seventeen digits, one short of a full ID number.
        entry.inputField.setText("11010519900307123")
        submit(entry)
        // Waits for a toast whose text contains the format message.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("格式") } }
        // The entry fragment is still on top, so the page did not move on.
        assert(activity.supportFragmentManager.fragments.last() is PersonVerifyFragment)
        // Nothing was posted: the server has no ID number for this host.
        assertNull(host.userManager.fetchIdentity().blockingGet().idCardNum)
    }
}

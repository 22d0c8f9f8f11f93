/*
 * Drives the create-album screen under Robolectric against the shared TestBackend server, reading
 * TestBackend.server before each test and calling TestBackend.endAll after it. Gallery.pickAndCrop
 * writes a blue PNG and registers a fake ACTION_PICK handler. It answers the pick with that file,
 * runs the real cropping activity, and feeds the cropper's result back to the calling screen. The
 * first test follows an album from the navigator's request, through the cover upload, to the
 * server's channel list. The second test checks that a typed title survives recreate.
 */
package fm.qingting.live.page.album

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.databinding.ActivityImageCroppingBinding
import app.databinding.CreateAlbumFragmentBinding
import app.message2.AudioAlbumInfo
import com.lyft.android.scissors.ImageCroppingActivity
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.record.Podcaster
import fm.qingting.live.page.record.Podcaster.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The image picker a user goes through: a gallery (another app) answers ACTION_PICK with a picture, ImageCroppingActivity crops it. */
object Gallery {
    /** Runs [openPicker] on [screen], picks a new picture from the gallery, crops it; returns the cropped file handed back. */
    fun pickAndCrop(screen: androidx.fragment.app.FragmentActivity, openPicker: () -> Unit): File {
        // The picture goes into the screen's own files dir so Uri.fromFile can point at it. A
        // 200x120 solid blue bitmap, compressed as PNG at quality 100, gives the cropper real
        // pixels to load.
        val picture = File(screen.filesDir, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Registers an activity for ACTION_PICK on the external images URI, so the shadow package
        // manager resolves the picker intent to a gallery.
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } })
        // Grants both storage permissions before the picker opens, so any permission check the
        // screen makes finds them granted.
        shadowOf(screen.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openPicker()
        // The choice is offered in a dialog. The entry titled title_from_gallery is looked up in
        // the latest dialog's views, retried until it appears, and clicked.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { Screens.find(it, screen.getString(R.string.title_from_gallery)) } }.performClick()
        // takeIf turns any other started-for-result activity into null, so waitFor keeps polling
        // until the ACTION_PICK request shows up.
        val pick = waitFor { shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_PICK } }
        // Answers the pick with RESULT_OK and the file URI of the picture written above, as a
        // gallery app would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The crop request is matched by component class name against ImageCroppingActivity.
        val crop = waitFor { shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component?.className == ImageCroppingActivity::class.java.name } }
        // The cropper runs as a real activity built from the very intent the screen sent.
        val cropper = Robolectric.buildActivity(ImageCroppingActivity::class.java, crop.intent).setup().get()
        // The crop views sit behind a private binding field, read by reflection.
        val cb = cropper.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(cropper) as ActivityImageCroppingBinding
        // Waits until the image view has a drawable, so the click below has a loaded picture to
        // crop.
        waitFor { cb.cropImageView.drawable }
        cb.cropView.performClick()
        // isFinishing.takeIf { it } stays null while false, so waitFor returns only once the
        // cropper finishes.
        waitFor { cropper.isFinishing.takeIf { it } }
        // The cropper returns the output file path under outputExtra. The file must be non-empty.
        val cropped = File(shadowOf(cropper).resultIntent.getStringExtra(ImageCroppingActivity.outputExtra)!!)
        assertTrue(cropped.length() > 0)
        // Passes the cropper's own result code and intent to the screen under the crop request,
        // completing that request.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        return cropped
    }
}

/** A new album from Navigator.openCreateAlbum (request 10001), its cover picked from a gallery, cropped and uploaded. */
@RunWith(RobolectricTestRunner::class)
class CreateAlbumTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun setUp() { TestBackend.server }

    @Test
    fun albumWithPickedCroppedCoverIsCreatedAndReturned() {
        val host = Podcaster.login()
        host.mActivityNavigator.openCreateAlbum(null)
        // Polls for the activity that openCreateAlbum(null) started with request code 10001.
        val req = waitFor { shadowOf(host).nextStartedActivityForResult?.takeIf { it.requestCode == 10001 } }
        val screen = Robolectric.buildActivity(CreateAlbumActivity::class.java, req.intent).setup().get()
        val fragment = waitFor { screen.supportFragmentManager.fragments.firstOrNull { it is CreateAlbumFragment } }
        // The fragment's binding is a private field of BaseDataBindingFragment, read by
        // reflection.
        val b = app.base.BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as CreateAlbumFragmentBinding
        b.titleInput.setText("Night stories")
        // The cover view is reached through the binding's private mCoverImage field. Clicking it
        // is what opens the picker dialog.
        val cropped = Gallery.pickAndCrop(screen) {
            (CreateAlbumFragmentBinding::class.java.getDeclaredField("mCoverImage").apply { isAccessible = true }.get(b) as View).performClick()
        }
        val viewModel = androidx.lifecycle.ViewModelProvider(screen)[CreateAlbumViewModel::class.java]
        // Waits until the view model's cover URL is an http address before submitting.
        waitFor { viewModel.getCoverUrl().value?.takeIf { it.startsWith("http") } }
        b.submitButton.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        // The finished screen hands the album back under audio_album_info as an AudioAlbumInfo.
        val info = shadowOf(screen).resultIntent.getSerializableExtra("audio_album_info") as AudioAlbumInfo
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Night stories", info.title)
        // The channel list may arrive as a bare JSON array or as an object whose data field holds
        // the array. Both shapes are accepted.
        val albums = Podcaster.call("GET", "/papi/podcasters/${Podcaster.user.id}/channels").trim()
            .let { if (it.startsWith("[")) org.json.JSONArray(it) else org.json.JSONObject(it).getJSONArray("data") }
        val cover = albums.getJSONObject(0).getString("cover")
        // Downloads the first channel's cover and compares it byte for byte with the cropped file.
        // The cover URL doubles as the failure message.
        assertTrue(cover, java.net.URL(cover).readBytes().contentEquals(cropped.readBytes()))
    }

    /** An album opened for an activity fills a default title; the title the host typed over it stays when the screen is recreated (a turn of the phone). */
    @Test
    fun typedTitleStaysWhenTheScreenIsRecreated() {
        val host = Podcaster.login()
        host.mActivityNavigator.openCreateAlbum("activity-1")
        val req = waitFor { shadowOf(host).nextStartedActivityForResult?.takeIf { it.requestCode == 10001 } }
        // Keeps the controller rather than the activity, so recreate can run and get() then
        // returns the new instance.
        val controller = Robolectric.buildActivity(CreateAlbumActivity::class.java, req.intent).setup()
        // Each call to title() searches for a fragment whose view exists. After recreate it
        // therefore reads the new fragment's binding, not the destroyed one.
        fun title() = waitFor { controller.get().supportFragmentManager.fragments.firstOrNull { it is CreateAlbumFragment && it.view != null } }
            .let { app.base.BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as CreateAlbumFragmentBinding }.titleInput
        // Opened with an activity id, the title field starts as create_album_default_title, and
        // the test waits for exactly that text.
        waitFor { title().text.toString().takeIf { it == controller.get().getString(R.string.create_album_default_title) } }
        title().setText("Night stories")
        controller.recreate()
        // Waits for any non-empty text in the recreated field before comparing it with what was
        // typed.
        waitFor { title().text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Night stories", title().text.toString())
    }
}

/*
 * Robolectric tests for the local music picker, with MediaStoreStandIn registered under the media
 * store authority. The tests create real files under external storage and add matching rows for
 * them. They then open LocalMusicActivity either through pickLocalMusic, which waits for an
 * activity result, or through the navigator. They drive the scan dialog, selection and playback
 * through Screens. For pickLocalMusic, the screen's result is fed back to the host by hand, which
 * resumes the coroutine that holds the picked list.
 */
package fm.qingting.live.page.localmusic

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import app.dialog.MessageDialog
import app.media.pickLocalMusic
import app.music.LocalMusic
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.record.Podcaster
import fm.qingting.live.page.record.Podcaster.waitFor
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Stands in for the device's media store: audio rows, filtered by the "DATA like ?" path prefixes asked for. */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Each row is path, display name and duration, in the cursor's column order.
     */
    val rows = mutableListOf<Array<Any>>()
    override fun onCreate() = true
    /**
     * The query ignores the uri, projection, selection and sort order. Only the args filter rows.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION)).apply {
            // Each arg, minus one trailing "%", is treated as a path prefix. For example, an arg
            // ending "Music/%" keeps ".../Music/rain.mp3" and drops ".../Ringtones/bell.mp3". Null
            // args return every row, and an empty args array returns none.
            rows.filter { r -> args == null || args.any { (r[0] as String).startsWith(it.removeSuffix("%")) } }.forEach { addRow(it) }
        }
    /**
     * Type lookup, insert, delete and update do nothing, and the picker's reads do not depend on
     * them.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The music picker (app.media.pickLocalMusic → LocalMusicActivity, SELECTABLE): scan, select, hand the selection back. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun setUp() { TestBackend.server }

    @Test
    fun scannedMusicInScanFoldersIsSelectedAndReturned() {
        val host = Podcaster.login()
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val root = Environment.getExternalStorageDirectory()
        // Writes 4096 bytes so the file exists on disk when the page checks it.
        val rain = File(root, "Music/rain.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to this
        // provider.
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        store.rows += arrayOf<Any>(rain.path, "rain", 180000L)
        // The bell file lies outside Music, so the scan's path filter is expected to leave it out.
        store.rows += arrayOf<Any>(File(root, "Ringtones/bell.mp3").path, "bell", 3000L)
        var picked: List<LocalMusic>? = null
        // picked stays null until pickLocalMusic returns, which happens only after the result is
        // delivered.
        host.lifecycleScope.launch { picked = pickLocalMusic(host) }
        // Waits for the startActivityForResult call that targets LocalMusicActivity, and keeps its
        // request so the result can be returned to it.
        val req = waitFor { shadowOf(host).nextStartedActivityForResult?.takeIf { it.intent.component?.className == LocalMusicActivity::class.java.name } }
        val screen = Robolectric.buildActivity(LocalMusicActivity::class.java, req.intent).setup().get()
        // nothing stored yet: the page offers a scan
        Screens.click(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, screen.getString(R.string.confirm))
        waitFor { Screens.find(screen.window.decorView, "rain") }
        // the scan's loading dialog closes when the scan ends
        waitFor { ShadowDialog.getShownDialogs().none { it is MessageDialog && it.isShowing }.takeIf { it } }
        assertNull(Screens.find(screen.window.decorView, "bell"))
        Screens.click(screen.window.decorView, "rain")
        // The confirm button's label is music_sure formatted with the selected count, here 1.
        Screens.click(screen.window.decorView, String.format(screen.getString(R.string.music_sure), 1))
        waitFor { screen.isFinishing.takeIf { it } }
        // Robolectric does not route the result by itself, so the screen's result code and intent
        // are delivered to the host by hand.
        shadowOf(host).receiveResult(req.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(listOf(rain.path), waitFor { picked }.map { it.path })
    }

    /** A scanned song whose file is gone when it is picked shows the missing-file dialog; confirming leaves it unselected. */
    @Test
    fun songWhoseFileIsGoneIsNotSelected() {
        val host = Podcaster.login()
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gone = File(Environment.getExternalStorageDirectory(), "Music/gone.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        store.rows += arrayOf<Any>(gone.path, "gone", 180000L)
        host.lifecycleScope.launch { pickLocalMusic(host) }
        val req = waitFor { shadowOf(host).nextStartedActivityForResult?.takeIf { it.intent.component?.className == LocalMusicActivity::class.java.name } }
        val screen = Robolectric.buildActivity(LocalMusicActivity::class.java, req.intent).setup().get()
        Screens.click(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, screen.getString(R.string.confirm))
        waitFor { Screens.find(screen.window.decorView, "gone") }
        // The file is deleted after it has been listed, so it is missing only when it is tapped.
        gone.delete()
        Screens.click(screen.window.decorView, "gone")
        val missing = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { v -> Screens.find(v, screen.getString(R.string.music_file_no_exist)) != null } }
        TestBackend.tap(Screens.find(missing, screen.getString(R.string.confirm))!!)
        // The count stays at 0 and no label for 1 exists, so the song was not selected.
        waitFor { Screens.find(screen.window.decorView, String.format(screen.getString(R.string.music_sure), 0)) }
        assertNull(Screens.find(screen.window.decorView, String.format(screen.getString(R.string.music_sure), 1)))
    }

    /** The managed list (Navigator.openLocalMusic) plays a tapped song; the page's bound title follows the playing state. */
    @Test
    fun playingSongSelectsThePagesTitle() {
        // Every media player reports a duration of 5000 ms with no preparation delay, so playback
        // can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val host = Podcaster.login()
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val song = File(Environment.getExternalStorageDirectory(), "Music/tide.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY).rows += arrayOf<Any>(song.path, "tide", 180000L)
        // This path starts the page with a plain startActivity, not for a result.
        host.mActivityNavigator.openLocalMusic()
        val screen = Robolectric.buildActivity(LocalMusicActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Screens.click(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, screen.getString(R.string.confirm))
        // The title is the view showing the scan hint text. It becomes selected while a song is
        // playing.
        val title = Screens.find(screen.window.decorView, screen.getString(R.string.music_scan_hint))!!
        assertFalse(title.isSelected)
        TestBackend.tap(waitFor { Screens.find(screen.window.decorView, "tide") })
        waitFor { title.isSelected.takeIf { it } }
    }

    /** Backing out of the music page ends the pick with nothing added. */
    @Test
    fun backingOutOfTheMusicPageEndsThePickEmpty() {
        val host = Podcaster.login()
        var picked: List<LocalMusic>? = null
        host.lifecycleScope.launch { picked = pickLocalMusic(host) }
        val req = waitFor { shadowOf(host).nextStartedActivityForResult?.takeIf { it.intent.component?.className == LocalMusicActivity::class.java.name } }
        val screen = Robolectric.buildActivity(LocalMusicActivity::class.java, req.intent).setup().get()
        // Backing out with nothing selected sets the result that is then delivered, and the pick
        // ends with an empty list.
        screen.onBackPressed()
        shadowOf(host).receiveResult(req.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(emptyList<LocalMusic>(), waitFor { picked })
    }
}

/*
 * Checks that entrances an operator posts to the test backend for the host appear in the live room
 * and lead to the right place. Each test passes `operator` to `goLive`; `operator` POSTs a
 * generated PNG to a dev path tagged with the host's qingting_id. The test then waits for the
 * entrance view to show, clicks it, and checks what the click opened.
 */
package fm.qingting.live.page.streaming

import android.graphics.Bitmap
import android.view.View
import app.databinding.BaseListBinding
import app.databinding.StreamingRoomBinding2
import fm.qingting.live.TestBackend
import podhostin.PodHostInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The entrances an operator sets for a host's room: the top entrance and the PK rank-match entrance. */
@RunWith(RobolectricTestRunner::class)
class RoomEntrancesTest : LiveRoomTestBase() {
    @Test
    fun operatorsTopEntranceShowsAndOpensItsPage() {
        // This is the entrance's redirect target, which the started page must carry.
        val url = "https://example.com/spring"
        // The name is already percent-encoded; redirect_url goes in raw, and the query ends ready
        // for the `&qingting_id=` that `operator` appends.
        val room = goLive { operator("/_dev/top_entrance?name=%E6%98%A5%E6%97%A5&redirect_url=$url") }
        // Reflection with `isAccessible` reads the mask field of the binding whatever its
        // visibility.
        val mask = StreamingRoomBinding2::class.java.getDeclaredField("viewCoverMask").apply { isAccessible = true }
            .get(binding<StreamingRoomBinding2>(room.get())) as View
        // The block gives null while the mask is hidden, so the click below only happens on a
        // shown entrance.
        waitFor { if (mask.isShown) true else null }
        mask.performClick()
        val page = waitFor { shadowOf(app).nextStartedActivity }
        // The extras are matched by value, not by key, so the URL passes under any key.
        assertTrue(page.extras!!.keySet().any { page.extras!!.get(it) == url })
    }

    @Test
    fun operatorsPkRankMatchEntranceShowsAndOpensThePkPanel() {
        val room = goLive { operator("/_dev/pk_rank_match_entrance?") }
        val entrance = binding<BaseListBinding>(room.get()).topIcon
        waitFor { if (entrance.isShown) true else null }
        entrance.performClick()
        waitFor { room.get().supportFragmentManager.fragments.firstOrNull { it is PodHostInFragment } }
    }

    /** The operator sets an entrance for the host ([path] with its query), its picture a PNG. */
    private fun operator(path: String) {
        // For the PK path "?" plus "&qingting_id=..." gives "?&qingting_id=...", so both paths
        // carry the id; removeSuffix keeps the base URL from ending in a double slash.
        val c = URL(TestBackend.server.baseUrl().removeSuffix("/") + path + "&qingting_id=" + host.get("qingting_id").asString).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The request body is a 48×48 ARGB bitmap encoded as PNG; `use` closes the stream before
        // the response is read.
        c.outputStream.use { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(200, c.responseCode)
    }
}

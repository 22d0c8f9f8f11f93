package fm.qingting.live.page.streaming

import app.databinding.BaseListBinding
import fm.qingting.live.TestBackend
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The room's chat feed follows its newest line down to that line's bottom (a 1080x1920 phone, with real text metrics). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatFeedScrollTest : LiveRoomTestBase() {
    // This class runs in a sandbox of its own (native graphics), with its own replacement server: the app talks to it
    // while the class runs, then to the one the other tests' sandbox started (the address is a JVM-wide property).
    private val others = listOf("live.api.base", "live.api.publicKey").associateWith { System.getProperty(it) }

    @Before
    fun pointTheAppAtThisServer() {
        System.setProperty("live.api.base", TestBackend.server.baseUrl().removeSuffix("/"))
        System.setProperty("live.api.publicKey", TestBackend.server.publicKeyBase64())
    }

    @After
    fun pointTheAppBack() {
        others.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
    }

    @Test
    fun theNewestOfFiveLinesShowsWhole() {
        val room = goLive()
        waitForChat()
        val feed = binding<BaseListBinding>(room.get()).listRecycler
        var last: android.widget.TextView? = null
        for (i in 1..5) {
            say(listener("fan$i"), "第${i}句话")
            // each line shows, laid out with its text
            last = waitFor { idle(); findText(feed, "第${i}句话")?.takeIf { !it.isLayoutRequested } }
        }
        // the whole row of the last line lies inside the feed
        val row = row(last!!)!!
        assertTrue("the last row ${row.top}..${row.bottom} in a feed ${feed.height} high", row.top >= 0 && row.bottom <= feed.height)
    }
}

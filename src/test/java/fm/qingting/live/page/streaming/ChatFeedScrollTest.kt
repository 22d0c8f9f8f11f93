package fm.qingting.live.page.streaming

import app.databinding.BaseListBinding
import fm.qingting.live.TestBackend
import org.junit.Rule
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
    @get:Rule
    val ownServer = TestBackend.OwnSandboxServer()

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

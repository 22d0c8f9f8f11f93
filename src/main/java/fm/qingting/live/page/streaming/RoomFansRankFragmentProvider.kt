/*
 * Supplies a new RoomFansRankFragment on each invocation, as a no-argument function.
 */
package fm.qingting.live.page.streaming

import roomfansrank.RoomFansRankFragment

internal class RoomFansRankFragmentProvider(): Function0<RoomFansRankFragment> {
    override fun invoke(): RoomFansRankFragment {
        return RoomFansRankFragment()
    }
}

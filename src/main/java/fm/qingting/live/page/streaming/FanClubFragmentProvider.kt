/*
 * Factory lambda that creates a new FanClubFragment on every call.
 */
package fm.qingting.live.page.streaming

import app.rank.model.FanClubFragment

internal class FanClubFragmentProvider(): Function0<FanClubFragment> {
    override fun invoke(): FanClubFragment {
        return FanClubFragment()
    }
}

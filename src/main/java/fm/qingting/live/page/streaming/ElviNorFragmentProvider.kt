package fm.qingting.live.page.streaming

import elvinor.ElviNorFragment

/**
 * Each call builds a new fragment; nothing is cached or reused.
 */
internal class ElviNorFragmentProvider(): Function0<ElviNorFragment> {
    override fun invoke(): ElviNorFragment {
        return ElviNorFragment()
    }
}

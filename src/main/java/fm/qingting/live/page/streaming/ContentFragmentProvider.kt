/*
 * Factory lambda that creates a new ContentFragment on every call.
 */
package fm.qingting.live.page.streaming

import fragment.ContentFragment

internal class ContentFragmentProvider(): Function0<ContentFragment> {
    override fun invoke(): ContentFragment {
        return ContentFragment()
    }
}

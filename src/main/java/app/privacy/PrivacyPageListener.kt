/*
 * Back and link-click callbacks bound into a privacy detail page.
 */
package app.privacy

interface PrivacyPageListener {
    fun onBack()

    fun onLinkClick(link: String)
}

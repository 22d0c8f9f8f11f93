/*
 * Click callbacks that the privacy entry layout forwards to its host.
 */
package app.privacy

interface PrivacyCollectListener {
    fun onOpenPage(type: PrivacyPageType)

    fun onClose()
}

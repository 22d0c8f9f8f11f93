/*
 * Contract for views that show an error message and report reload requests.
 */
package app.ui.state

interface ErrorView {

    fun setErrorMessage(message: String?)

    fun setReloadListener(listener: () -> Unit)

}

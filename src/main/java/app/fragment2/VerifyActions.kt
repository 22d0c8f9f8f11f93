/*
 * Layout actions; submit and cancel delegate to the two abstract actions.
 */
package app.fragment2

interface VerifyActions {
    fun startVerify()
    fun showCardTypeChoice()

    fun submit() = startVerify()

    fun cancel() = showCardTypeChoice()
}

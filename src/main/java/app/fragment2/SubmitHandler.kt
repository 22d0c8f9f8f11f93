/*
 * Declares a submit action; onSubmit simply calls submit by default.
 */
package app.fragment2

interface SubmitHandler {
    fun submit()

    fun onSubmit() = submit()
}

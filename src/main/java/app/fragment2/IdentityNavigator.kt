/*
 * Back and action clicks delegate to two navigation methods that implementors supply.
 */
package app.fragment2

interface IdentityNavigator {
    fun navigateBack()

    fun resetIdentityFlow()

    fun onBackClick() = navigateBack()

    fun onActionClick() = resetIdentityFlow()
}

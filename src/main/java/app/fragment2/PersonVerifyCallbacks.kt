package app.fragment2

/**
 * Actions the person verify binding calls back into its fragment for.
 */
interface PersonVerifyCallbacks {
    fun openHome()
    fun navigateToVerify()
    fun showPersonVerify()
    fun navigateHomeClear()
    fun onNavigateBack()
}

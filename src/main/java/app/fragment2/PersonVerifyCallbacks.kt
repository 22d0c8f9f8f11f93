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

    // The result page's buttons (person_verify_3): left and verify while not verified, next and
    // right once verified, secondary to go home.
    fun onLeftClick() = onNavigateBack()
    fun onVerifyClick() = showPersonVerify()
    fun onNextClick() = navigateHomeClear()
    fun onRightClick() = openHome()
    fun onSecondaryClick() = navigateToVerify()
}

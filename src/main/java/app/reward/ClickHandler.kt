package app.reward

/**
 * The action of the reward package popup (view_reward_package): a click on its bottom bar calls onClick.
 */
interface ClickHandler {

    fun onClick()

}

package app.commentdetail

/**
 * A callback for a back press. CollectMessageFragment forwards it to its activity.
 */
interface BackPressListener {
    fun onBackPressed()
}

package fm.qingting.lib.zhibo.view.user

import functions.Action

/**
 * Completion callback with nothing to do, because the text is already set in doOnSuccess.
 */
object EmptyAction : Action{
    override fun run() {

    }

}

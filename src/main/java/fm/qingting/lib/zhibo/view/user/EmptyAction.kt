/*
 * A no-op RxJava Action, passed as the completion handler in UserIconsView.
 */
package fm.qingting.lib.zhibo.view.user

import io.reactivex.rxjava3.functions.Action

object EmptyAction : Action{
    override fun run() {

    }

}

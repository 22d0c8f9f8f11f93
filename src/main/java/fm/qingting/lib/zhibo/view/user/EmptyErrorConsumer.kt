/*
 * A no-op RxJava error consumer that drops every Throwable it receives.
 */
package fm.qingting.lib.zhibo.view.user

import io.reactivex.rxjava3.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {

    }

}

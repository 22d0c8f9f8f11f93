/*
 * Declares member-injection entry points for the app's initializers and the streaming feed view
 * holders, plus a companion that finds the component from any Context. Callers first get the
 * component through getComponent or from, then call the inject method for their own type. Each
 * inject method takes a nullable argument. The lookup always goes through the application context,
 * so it is keyed on the application rather than on whichever Activity or Service made the call.
 */
package app.device2

import android.content.Context
import entrypoint.EntryPointAccessor
import fm.qingting.live.initializer.CrashInitializer
import fm.qingting.live.initializer.GlobalConfigInitializer
import fm.qingting.live.initializer.HuaWeiInitializer
import fm.qingting.live.initializer.LoggerInitializer
import fm.qingting.live.initializer.RongCloudInitializer
import fm.qingting.live.initializer.SnsInitializer
import fm.qingting.live.initializer.TimberInitializer
import fm.qingting.live.initializer.UmengInitializer
import fm.qingting.live.initializer.UmengPreInitializer
import fm.qingting.live.initializer.UserLevelInitializer
import fm.qingting.live.page.streaming.feed.EmotionVH
import fm.qingting.live.page.streaming.feed.FeedCardVH
import fm.qingting.live.page.streaming.feed.NormalMessageVH
import fm.qingting.live.page.streaming.feed.TextMessageVH

interface AppComponent {
    fun injectTimber(timberInitializer: TimberInitializer?)

    fun injectLogger(loggerInitializer: LoggerInitializer?)

    fun injectGlobalConfig(httpInitializer: GlobalConfigInitializer?)

    fun injectRongCloud(rongCloudInitializer: RongCloudInitializer?)

    fun injectSns(snsInitializer: SnsInitializer?)

    fun injectUmeng(umengInitializer: UmengInitializer?)

    fun injectUmengPre(umengPreInitializer: UmengPreInitializer?)

    fun injectHuaWei(huaWeiInitializer: HuaWeiInitializer?)

    fun injectUserLevel(userLevelInitializer: UserLevelInitializer?)

    fun injectFeedCard(feedCardVH: FeedCardVH?)

    fun injectTextMessage(messageVH: TextMessageVH?)

    fun injectNormalMessage(messageVH: NormalMessageVH?)

    fun injectEmotion(messageVH: EmotionVH?)

    fun injectCrash(crashInitializer: CrashInitializer?)

    companion object PROVIDER {
        fun getComponent(context: Context): AppComponent {
            // applicationContext can be null on a Context that is not yet attached, such as inside
            // an Application constructor. That case fails at once with a message-less
            // IllegalStateException, so null is never handed to the resolver.
            val app: Context? = context.applicationContext
            if (app == null) {
                throw IllegalStateException()
            }
            return EntryPointAccessor.resolve(app, AppComponent::class.java)
        }

        /**
         * Same as getComponent; the initializers call it by this name.
         */
        fun from(context: Context): AppComponent = getComponent(context)
    }
}

/*
 * Hosts the guild screens in one container, showing GuildFragment on a fresh start and stacking
 * the quit and quit-history fragments on top with slide animations and back-stack entries. Each
 * open sets the page title in GuildViewModel, and the activity observes that title into
 * templateBinding. Every resume and every back press calls loadMyGuild, ignores its result and
 * sends errors to ErrorHandler. The subscription ends with the lifecycle. Proration pages open as
 * web pages through the lazily fetched Navigator.
 */
package fm.qingting.live.page.guild

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import app.databinding.FrameBinding
import fm.qingting.live.R
import fm.qingting.live.page.guild.viewmodel.GuildViewModel
import javax.inject.Inject
import app.model.LastQuitStatus
import app.navigation.Navigator
import guild.quit.GuildFragment
import guild.quit.GuildQuitFragment
import guild.quit.GuildQuitHistoryFragment
import app.util5.ErrorHandler
import dagger.Lazy

class GuildActivity : GuildBaseActivity<FrameBinding>() {
    @Inject
    lateinit var mActivityNavigator: Lazy<Navigator>
    @Inject
    lateinit var mErrorHandler: ErrorHandler

    private val viewModel: GuildViewModel by viewModels { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getGuildTitle().observe(this) {
            templateBinding?.setTitle(it)
        }
        // Only on a fresh start, because after recreation the fragment manager restores its own
        // fragments and a second replace would rebuild the root page.
        if (savedInstanceState == null) {
            showFragment(GuildFragment(), true)
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads guild state every time the screen returns to the foreground, including after
        // closing a web page opened from here.
        subscribeGuildState()
    }

    private fun subscribeGuildState() {
        viewModel.loadMyGuild()
                .autoDispose(AndroidLifecycleScopeProvider.from(
                        this
                ))
                .subscribe(::doNothing, mErrorHandler::showDefaultError)
    }

    private fun doNothing() {}

    fun openQuitPage(guildId: String, name: String?, lastQuitStatus: LastQuitStatus?) {
        viewModel.setGuildTitle(getString(R.string.guild_quit_page_title))
        showFragment(GuildQuitFragment.newInstance(guildId, name, lastQuitStatus))
    }

    fun openQuitHistory(guildId: String) {
        viewModel.setGuildTitle(getString(R.string.guild_quit_history_title))
        showFragment(GuildQuitHistoryFragment.newInstance(guildId))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Pops first, then resets the title to the main guild title and reloads, whichever page
        // was popped.
        viewModel.setGuildTitle(getString(R.string.guild_page_title))
        subscribeGuildState()
    }

    override fun getLayoutId(): Int {
        return R.layout.container
    }

    fun openProrationPage(url: String) {
        mActivityNavigator.get().openWebPage(url, getString(R.string.guild_proration_title), false)
    }

    // The first fragment replaces the container; later ones are stacked on top with a back-stack entry.
    private fun showFragment(fragment: Fragment, first: Boolean = false) {
        val transition = supportFragmentManager.beginTransaction()
        if (first) {
            transition.replace(R.id.container, fragment)
        } else {
            // The same slide pair serves both the push and the pop, so a page leaves the way it
            // came in.
            transition.setCustomAnimations(R.anim.enter_slide_from_right_300, R.anim.exit_slide_to_left_300, R.anim.enter_slide_from_right_300, R.anim.exit_slide_to_left_300)
                    .add(R.id.container, fragment)
                    .addToBackStack(null)
        }
        transition.commit()
    }
}

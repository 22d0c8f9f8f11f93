/*
 * Text-editing screen for one profile field, chosen by a PageType passed in the starting Intent.
 * onCreate reads the page type and initial value from the extras, hands them to
 * EditProfileViewModel, and binds the view model and a clear handler to the layout. It also wires
 * the title bar's right button to save. The view model's saveEnabled decides both whether that
 * button acts and what color it shows. For FAN_CLUB, the current name is fetched and saving asks
 * for confirmation first. Subscriptions end with the activity's lifecycle through AutoDispose.
 */
package fm.qingting.live.page.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.databinding.EditProfileBinding2
import dagger.Lazy
import app.dialog.ConfirmDialog
import fm.qingting.live.R
import javax.inject.Inject
import javax.inject.Provider as DialogProvider
import app.util5.ErrorHandler
import app.util5.ToastHelper

class EditProfileActivity : BaseEditProfileActivity<EditProfileBinding2>() {

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    @Inject
    lateinit var toastMaker: Lazy<ToastHelper>

    /**
     * A dialog is obtained through get() each time the FAN_CLUB confirmation is shown.
     */
    @Inject
    lateinit var alertDialog: DialogProvider<ConfirmDialog>

    /**
     * Each factory builds an Intent carrying the page type under KEY_PAGE and the initial text
     * under KEY_VALUE, the two extras onCreate reads. An empty value makes the view model fall
     * back to stored user or room data for nickname, description and notice.
     */
    companion object Launcher {

        fun createDescIntent(context: Context, desc: String): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("KEY_PAGE", PageType.DESCRIPTION)
            intent.putExtra("KEY_VALUE", desc)
            return intent
        }

        fun createFansIntent(context: Context, fans: String): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("KEY_PAGE", PageType.FAN_CLUB)
            intent.putExtra("KEY_VALUE", fans)
            return intent
        }

        fun createNameIntent(context: Context, name: String): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("KEY_PAGE", PageType.NICKNAME)
            intent.putExtra("KEY_VALUE", name)
            return intent
        }

        // The notice defaults to empty, so without an argument the view model fills in the room's
        // current notice.
        fun createNoticeIntent(context: Context, notice: String = ""): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("KEY_PAGE", PageType.NOTICE)
            intent.putExtra("KEY_VALUE", notice)
            return intent
        }

    }

    /**
     * Set as the layout's handler in onCreate so the layout can empty the input field.
     */
    interface TextClearListener {
        fun onClear()
    }

    /**
     * Per-field settings read by both the activity and the view model: whether empty or unchanged
     * text may be saved, the length limit used by saveEnabled and inputError, the dimension given
     * to textSize, and the hint and title strings. The value travels through the Intent as a
     * Serializable extra.
     */
    enum class PageType(
        val canBeEmpty: Boolean,
        val canSubmitWithoutModification: Boolean,
        val maxLength: Int,
        @DimenRes val minHeightRes: Int,
        @StringRes val inputHintRes: Int,
        @StringRes val toolbarTitleRes: Int,
        val isSingleLine: Boolean,
    ) {
        NICKNAME(
            canBeEmpty = false,
            canSubmitWithoutModification = true,
            maxLength = 10,
            minHeightRes = R.dimen.edit_profile_single_line_height,
            inputHintRes = R.string.edit_profile_nickname_hint,
            toolbarTitleRes = R.string.edit_profile_nickname_title,
            isSingleLine = true,
        ),
        DESCRIPTION(
            canBeEmpty = true,
            canSubmitWithoutModification = true,
            maxLength = 100,
            minHeightRes = R.dimen.edit_profile_lines_height,
            inputHintRes = R.string.edit_profile_desc_hint,
            toolbarTitleRes = R.string.edit_profile_desc_title,
            isSingleLine = false,
        ),
        NOTICE(
            canBeEmpty = true,
            canSubmitWithoutModification = true,
            maxLength = 100,
            minHeightRes = R.dimen.edit_profile_lines_height,
            inputHintRes = R.string.edit_profile_notice_hint,
            toolbarTitleRes = R.string.edit_profile_notice_title,
            isSingleLine = false
        ),
        /**
         * FAN_CLUB is the only type that refuses an unchanged value. Compared with the fetched
         * name, the button stays disabled until the text differs, is not empty, and is at most 3
         * characters long.
         */
        FAN_CLUB(
            canBeEmpty = false,
            canSubmitWithoutModification = false,
            maxLength = 3,
            minHeightRes = R.dimen.edit_profile_single_line_height,
            inputHintRes = R.string.edit_profile_fan_club_hint,
            toolbarTitleRes = R.string.edit_profile_fan_club_title,
            isSingleLine = true,
        )
    }

    /**
     * Set once in onCreate and compared in the save click handler and before the fan club fetch.
     */
    private lateinit var mPageType: PageType

    private val viewModel: EditProfileViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.edit_profile

    override fun isLightStatusBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if KEY_PAGE is absent. The activity can only be started with one of the
        // Launcher intents.
        mPageType = intent.getSerializableExtra("KEY_PAGE") as PageType
        titleBinding?.setTitle(getString(mPageType.toolbarTitleRes))
        val rawValue = intent.getStringExtra("KEY_VALUE") ?: ""
        viewModel.setupPage(mPageType, rawValue)

        binding.viewModel = viewModel
        binding.handler = clearListener

        // The click does nothing while saving is disabled. FAN_CLUB goes through a danger-styled
        // confirmation dialog whose button calls submit; the other types submit at once.
        titleBinding!!.titleBar.setRightTextWithListener(getString(R.string.confirmed)) {
            if (viewModel.saveEnabled.value == false) {
                return@setRightTextWithListener
            } else if (mPageType == PageType.FAN_CLUB) {
                alertDialog.get()
                    .setTitleText(getString(R.string.edit_profile_page_submit_hint))
                    .addCancelButton()
                    .addTypedButton({ submit() }, ConfirmDialog.ButtonConfig.ButtonType.DANGER)
                    .show()
            } else {
                submit()
            }
        }

        // Only FAN_CLUB fetches its current value from the server. A success fills both the text
        // and the original value in the view model; a failure shows the default error.
        if (mPageType == PageType.FAN_CLUB) {
            viewModel.loadFanClubName()
                .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ onFanClubLoaded() }, ::onFanClubError)
        }
        // Recolors the confirm text on every saveEnabled change, starting with its initial false.
        viewModel.saveEnabled.observe(this) { applyToolbarTheme(it) }
    }

    /**
     * On success the screen closes through onBackPressed. On failure an error is shown, and the
     * screen stays open with the text kept.
     */
    private fun submit() {
        viewModel.save()
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ onBackPressed() }, ::onSubmitError)
    }

    private fun onFanClubLoaded() {

    }

    private fun onFanClubError(error: Throwable) {
        errorHandler.get().showDefaultError(error)
    }

    private fun onSubmitError(error: Throwable) {
        errorHandler.get().showDefaultError(error)
    }

    /**
     * A null value, like false, picks the inactive color.
     */
    private fun applyToolbarTheme(enabled: Boolean?) {
        if (enabled == true) {
            titleBinding!!.titleBar.setRightTextColor(R.color.theme_color)
        } else {
            titleBinding!!.titleBar.setRightTextColor(R.color.tx_b4_primary_3)
        }
    }

    private val clearListener = object : TextClearListener {

        override fun onClear() {
            binding.bioEdit.setText("")
        }

    }
}

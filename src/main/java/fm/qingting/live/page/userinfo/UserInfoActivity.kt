/*
 * Shows the signed-in user's profile through a data-bound layout, with the view model and click
 * handler attached in onCreate before the first load. The first load shows a loading state, and a
 * failure shows an error view with a retry. Avatar clicks run a pick, crop and upload chain.
 * Gender clicks open an action sheet, and nickname and signature clicks open edit screens. Updates
 * are Rx chains tied to the activity lifecycle, their errors go to the injected error handler, and
 * returning to the activity refreshes the data.
 */
package fm.qingting.live.page.userinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import autodispose2.androidx.lifecycle.scope
import autodispose2.autoDispose
import app.databinding.UserInfoBinding
import app.dialog.TitledProgressDialog
import app.util5.ErrorHandler
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.media.cropPicture
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.bottomsheet.ActionSheet
import app.navigation.Navigator
import app.rx2.observeOnMain

class UserInfoActivity : HiltUserInfoActivity<UserInfoBinding>() {

    @Inject
    lateinit var mActivityNavigator: dagger.Lazy<Navigator>

    @Inject
    lateinit var progressDialog: dagger.Lazy<TitledProgressDialog>

    @Inject
    lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    /**
     * A Provider rather than a Lazy, so this field does not cache the sheet between gender clicks.
     */
    @Inject
    lateinit var bottomPopMenu: javax.inject.Provider<ActionSheet>

    private val mViewModel by viewModels<UserInfoViewModel>()

    interface ClickHandler {
        fun onClickAvatar(view: View)
        fun onClickNickname(view: View)
        fun onClickGender(view: View)
        fun onClickSignature(view: View)
    }

    private val mClickHandler = object : ClickHandler {
        // Picks a picture, crops it, uploads it and then sets it as the new avatar.
        override fun onClickAvatar(view: View) {
            lifecycleScope.launch {
                try {
                    // A null from the picker or the cropper ends the coroutine without any
                    // message.
                    val photo = getPictureFromGalleryOrCamera(activity = this@UserInfoActivity) ?: return@launch
                    val cropped = cropPicture(activity = this@UserInfoActivity, srcUri = photo)
                        ?: return@launch
                    // Progress is shown in the dialog; a non-empty url from the upload is then
                    // saved as the avatar, while an empty or null url completes with no change.
                    mViewModel.uploadImage(cropped).watchDownloadProgress(progressDialog = progressDialog.get())
                        .flatMapCompletable {
                            if (!TextUtils.isEmpty(it.url)) {
                                mViewModel.updateAvatar(it.url ?: "")
                            } else {
                                Completable.complete()
                            }
                        }
                        .observeOnMain()
                        .autoDispose(this@UserInfoActivity.scope(Lifecycle.Event.ON_DESTROY))
                        .subscribe({}, errorHandler.get()::showDefaultError)
                } catch (throwable: Throwable) {
                    // Catches failures thrown by the suspending picker and crop calls; errors from
                    // the Rx chain reach the subscribe error callback instead.
                    this@UserInfoActivity.errorHandler.get().showDefaultError(throwable)
                }
            }
        }

        override fun onClickGender(view: View) {
            bottomPopMenu.get().addItemRes(R.string.male) {
                // The view model receives "m" or "f" as the gender code.
                mViewModel.updateGender("m")
                    .observeOnMain()
                    .autoDispose(this@UserInfoActivity.scope())
                    .subscribe({}, errorHandler.get()::showDefaultError)
            }
            .addItemRes(R.string.female) {
                mViewModel.updateGender("f")
                    .observeOnMain()
                    .autoDispose(this@UserInfoActivity.scope())
                    .subscribe({}, errorHandler.get()::showDefaultError)
            }
            .show()
        }

        override fun onClickNickname(view: View) {
            // The current nickname is the editor's starting text; a value that has not loaded yet
            // is passed as an empty string.
            mActivityNavigator.get().openEditName(mViewModel.getNicknameData().value ?: "")
        }

        override fun onClickSignature(view: View) {
            mActivityNavigator.get().openEditDesc(mViewModel.getSignatureData().value ?: "")
        }
    }

    override fun getTitleText(): String = getString(R.string.user_info_page_title)

    override fun getLayoutId(): Int = R.layout.user_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before reloadUserInfo so the layout observes the view model from the first result.
        binding.viewModel = mViewModel
        binding.handler = mClickHandler
        reloadUserInfo()
    }

    override fun onRestart() {
        super.onRestart()
        // A quiet refresh on return from other screens, with no loading or error UI and ignored
        // results.
        mViewModel.refreshUserInfo()
            .autoDispose(scope())
            .subscribe({
            }, {
            })
    }

    private fun reloadUserInfo() {
        showLoading()
        mViewModel.refreshUserInfo()
            .autoDispose(scope())
            .subscribe({
                hideLoading()
            }, {
                // The retry calls this method again, so each failure offers another attempt that
                // shows loading first.
                showError { reloadUserInfo() }
            })
    }
}

/*
 * Drives person identity verification from a bound layout. For the ID_CARD type, startVerify
 * chains several Rx steps: ID number submission, a verify-type check, meta-info upload, the face
 * SDK check, result-code mapping, face image upload and a status check. Each step can end the
 * chain early by throwing a typed exception. handleVerifyError routes each exception type to a
 * host-activity step. Any other card type skips all of this: submitIdentityInfo stores the name
 * and card type on the activity-scoped IdentityViewModel and moves to the next step.
 */
package app.fragment2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.bottomsheet.ActionSheet
import app.databinding.PersonVerifyBinding
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import app.message2.AntVerifyResult
import app.message2.FetchAntVerifyResult
import app.message2.FetchCertifyId
import app.message2.FetchVerifyType
import app.message2.UserIdentity
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import app.util5.ToastHelper
import autodispose2.ScopeProvider
import autodispose2.autoDispose
import com.alipay.face.api.ZIMFacade
import fm.qingting.live.R
import fm.qingting.live.page.identity.AntVerifyException
import fm.qingting.live.page.identity.AntVerifyFaceException
import fm.qingting.live.page.identity.CardType
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.identity.ManualVerifyException
import fm.qingting.live.page.identity.UserCancelException
import fm.qingting.live.page.identity.VerifyMode
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The fragment is its own binding presenter, so layout actions reach startVerify and
 * showCardTypeChoice through VerifyActions.
 */
class PersonVerifyFragment : BaseBindingFragment<PersonVerifyBinding>(), VerifyActions {
    private val personVerifyViewModel: PersonVerifyViewModel by viewModels()
    /**
     * Scoped to the host activity, so identity info set here is visible to the activity's other
     * steps.
     */
    private val identityViewModel: IdentityViewModel by activityViewModels()

    /**
     * The same lazily created dialog is shown in startVerify and dismissed in onVerifySuccess or
     * handleVerifyError.
     */
    @Inject
    lateinit var mLoadingDialog: dagger.Lazy<BlockingBindingDialog>

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var resultDialog: dagger.Lazy<TitledProgressDialog>

    /**
     * get() is called on each showCardTypeChoice call, which then adds one item per CardType to
     * the sheet it returns.
     */
    @Inject
    lateinit var cardTypeChoiceMenu: javax.inject.Provider<ActionSheet>

    @Inject
    lateinit var toastHelper: dagger.Lazy<ToastHelper>
    override fun getLayoutId(): Int {
        return R.layout.person_verify
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The face SDK is installed before any verifyFace call can run from startVerify.
        ZIMFacade.install(context)
        binding.viewModel = personVerifyViewModel
        binding.presenter = this
    }

    /**
     * Back goes to the start step, and returning true consumes the press.
     */
    override fun shouldBlockBack(): Boolean {
        (activity as IdentityActivity).showStartStep()
        return true
    }

    override fun startVerify() {
        requireContext().getSharedPreferences(
            "APP_PREF",
            Context.MODE_PRIVATE
        ).getBoolean("KEY_USE_ANT", true)
        // Only ID_CARD uses the automated face chain; every other card type goes straight to
        // manual submission.
        if (personVerifyViewModel.cardTypeLive.value == CardType.ID_CARD) {
            mLoadingDialog.get().show()
            // concatMap runs each step after the previous one succeeds. An exception thrown inside
            // a mapper or doOnSuccess becomes onError, skips the remaining steps and ends in
            // handleVerifyError.
            personVerifyViewModel.submitIdCardNumber()
                .concatMap { fetchVerifyType: FetchVerifyType ->
                    requestAntVerify(
                        fetchVerifyType
                    )
                }
                .concatMap { fetchCertifyId: FetchCertifyId -> startFaceVerify(fetchCertifyId) }
                .concatMap { antVerifyResult: AntVerifyResult ->
                    handleZimResult(
                        antVerifyResult
                    )
                }
                .concatMap { antVerifyResult: AntVerifyResult ->
                    uploadFaceImage(
                        antVerifyResult
                    )
                }
                .doOnSuccess { fetchAntVerifyResult: FetchAntVerifyResult ->
                    checkVerifyStatus(
                        fetchAntVerifyResult
                    )
                }
                .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                .subscribe({ this.onVerifySuccess(it) }) { err: Throwable ->
                    this.handleVerifyError(err)
                }
        } else submitIdentityInfo()
    }

    override fun showCardTypeChoice() {
        val actionSheet = cardTypeChoiceMenu.get()
        // Each item's click writes its own CardType into cardTypeLive.
        for (cardType in CardType.values()) actionSheet.addItem(
            requireActivity().getString(
                cardType.textResId
            )
        ) {
            personVerifyViewModel.cardTypeLive.value = (cardType)
        }
        actionSheet.show()
    }

    private fun requestAntVerify(antVerifyInit: FetchVerifyType): Single<FetchCertifyId> {
        // A non-ANT verify type throws ManualVerifyException, which handleVerifyError turns into
        // submitIdentityInfo.
        if (antVerifyInit.verifyType != VerifyMode.ANT) throw ManualVerifyException()
        return personVerifyViewModel.uploadMetaInfos(
            requireContext()
        ).observeOnMain()
    }

    private fun startFaceVerify(fetchCertifyId: FetchCertifyId): Single<AntVerifyResult> {
        // A null certifyId stops the chain with AntVerifyException before the face check starts.
        if (fetchCertifyId.certifyId == null) throw AntVerifyException(
            getString(
                R.string.dialog_camera_permission_denied_message
            )
        )
        return personVerifyViewModel.verifyFace(
            requireContext(),
            fetchCertifyId.certifyId
        )
    }

    // Maps the ZIM result code to the next step or to the matching failure
    private fun handleZimResult(antVerifyResult: AntVerifyResult): Single<AntVerifyResult> {
        // Only code 1000 continues to uploadVerifyImages. 1003 becomes a silent user cancel. 2006,
        // or 1001 with reason "Z5128", throws AntVerifyFaceException carrying certifyId and
        // bitmap. Anything else, such as 1001 with another reason, throws AntVerifyException.
        return if (antVerifyResult.zimResponse.code == 1000) personVerifyViewModel.uploadVerifyImages(
            antVerifyResult.zimResponse,
            antVerifyResult.certifyId
        )
        else if (antVerifyResult.zimResponse.code == 1003) throw UserCancelException(
            getString(R.string.dialog_camera_permission_denied_message)
        )
        else if (antVerifyResult.zimResponse.code == 2006) throw AntVerifyFaceException(
            getString(R.string.dialog_camera_permission_denied_message),
            antVerifyResult.certifyId,
            antVerifyResult.zimResponse.bitmap
        )
        else if (antVerifyResult.zimResponse.code == 1001 && antVerifyResult.zimResponse.reason == "Z5128") throw AntVerifyFaceException(
            getString(R.string.dialog_camera_permission_denied_message),
            antVerifyResult.certifyId,
            antVerifyResult.zimResponse.bitmap
        )
        else throw AntVerifyException(getString(R.string.dialog_camera_permission_denied_message))
    }

    private fun uploadFaceImage(antVerifyResult: AntVerifyResult): Single<FetchAntVerifyResult> {
        // The certifyId and face bitmap from the SDK response are sent, and the reply is checked
        // by checkVerifyStatus.
        return personVerifyViewModel.fetchVerifyResult(
            antVerifyResult.certifyId,
            antVerifyResult.zimResponse.bitmap
        )
    }

    private fun checkVerifyStatus(fetchAntVerifyResult: FetchAntVerifyResult) {
        val status = fetchAntVerifyResult.status
        // Only status exactly 1 passes. Null or any other value, such as 0, throws inside
        // doOnSuccess, so the error handler runs instead of onVerifySuccess.
        if (status == null || status != 1) throw AntVerifyException(getString(R.string.dialog_camera_permission_denied_message))
    }

    private fun onVerifySuccess(fetchAntVerifyResult: FetchAntVerifyResult) {
        (activity as? IdentityActivity)?.showVerifyOver(true);
        mLoadingDialog.get().dismiss()
    }

    private fun handleVerifyError(err: Throwable) {
        // Dismissing first closes the loading dialog on every error branch.
        mLoadingDialog.get().dismiss()
        if (err is AntVerifyException) {
            (activity as IdentityActivity).showManualVerifyDone(false);
        } else if (err is AntVerifyFaceException) {
            (activity as IdentityActivity).showManualVerifyDone(false);
            // The failed face data is still reported. The UNBOUND scope lets the request outlive
            // the fragment, and both its result and its error are ignored.
            personVerifyViewModel.fetchVerifyResult(err.certifyId, err.faceData)
                .autoDispose(ScopeProvider.UNBOUND)
                .subscribe({ }, { })
        } else if (err is UserCancelException) {
            // cancelled by the user, nothing to report
        } else if (err is ManualVerifyException) {
            // The fallback is manual submission of the entered identity info.
            submitIdentityInfo()
        } else {
            // Any unrecognised error, including network or view model failures, gets the default
            // error display.
            mErrorHandler.showDefaultError(err)
        }
    }

    private fun submitIdentityInfo() {
        val identityType = UserIdentity.IdentityType.PERSON
        identityViewModel.setIdentityType(identityType)
        // An empty UserIdentity is seeded first so the !! below holds. The name and card type are
        // then copied over the existing identity.
        if (identityViewModel.getIdentity().value == null) identityViewModel.setIdentityInfo(
            UserIdentity()
        )
        identityViewModel.setIdentityInfo(
            identityViewModel.getIdentity().value!!.copy(
                type = identityType,
                idCardName = personVerifyViewModel.nameLive.value,
                idCardType = personVerifyViewModel.cardTypeLive.value?.type
            )
        )
        (activity as IdentityActivity).showPersonVerify(false);
    }

    companion object
}

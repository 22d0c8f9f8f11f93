/*
 * Shows an admin list through a data-bound layout backed by RoomManageAdminViewModel. Once the
 * view exists, it binds the view model and a click listener, then starts loading the admins. A
 * click on an entry calls changeAdmin for that user and shows a toast on success. Both streams
 * deliver on the main thread, are disposed through the fragment's scopeProvider and send errors to
 * the injected error handler.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.R
import app.databinding.RoomManageAdminBinding
import app.room.useractions.BaseHiltBindingViewFragment
import app.rx2.observeOnMain
import app.user.UserItem
import app.util5.ErrorHandler
import app.util5.ToastHelper
import autodispose2.AutoDispose
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.page.roommanage.viewmodel.RoomManageAdminViewModel
import javax.inject.Inject

@AndroidEntryPoint
class RoomManageAdminFragment : HiltAdminDataBindingFragment<RoomManageAdminBinding>() {

    private val viewModel: RoomManageAdminViewModel by viewModels()

    @Inject lateinit var mErrorHandler: ErrorHandler
    @Inject lateinit var toastMaker: ToastHelper

    private val adminListener = object : AdminItemListener {
        override fun onAdminClick(item: UserItem) {
            // Null room, user or name fields are sent as empty strings. The toast runs in the
            // success callback, and failures go to showDefaultError.
            viewModel.changeAdmin(item.data.roomId.orEmpty(), item.data.userId.orEmpty(), item.data.name.orEmpty())
                .observeOnMain().to(AutoDispose.autoDisposable<Any>(scopeProvider))
                .subscribe(
                    { toastMaker.show5(R.string.settings_action_set_admin_success) },
                    mErrorHandler::showDefaultError
                )
        }
    }

    override fun getLayoutId(): Int = R.layout.room_manage_admin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setAdminItem(adminListener)
        // Loaded results are not used here, so only errors are handled.
        viewModel.loadRoomAdmins()
                .observeOnMain().to(AutoDispose.autoDisposable<Any>(scopeProvider))
                .subscribe({ }, mErrorHandler::showDefaultError)
    }
}

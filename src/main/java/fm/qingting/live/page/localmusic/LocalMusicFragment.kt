/*
 * Shows the local music list with a bottom play view, lets the user scan the device for music, and
 * plays or selects items. Item taps go through musicItemListener, which checks that the file
 * exists and then either sets the view model's current item or toggles its selection. The
 * currentItem observer then calls player.play with that item's path. A scan runs in order:
 * permission request, player stop, loading dialog, then the view model's scan stream. Player
 * progress, duration and state feed back into the play view and the view model.
 */
package fm.qingting.live.page.localmusic

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.autoDispose
import app.databinding.LocalMusicBinding2
import javax.inject.Provider
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import fm.qingting.live.R
import fm.qingting.live.tool.player.Player
import app.util5.ErrorHandler
import app.util5.ToastHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.permission.requestPermission
import app.player3.PlayerState
import javax.inject.Provider as DialogProvider
import app.util.FileHelper

class LocalMusicFragment : LocalMusicBaseFragment<LocalMusicBinding2>() {

    /**
     * Callbacks that the bound list layout invokes through the handler set in onViewCreated.
     */
    interface MusicItemActionListener {
        fun onItemPlay(musicItemData: LocalMusicItemData)

        fun onItemEnqueue(musicItemData: LocalMusicItemData)

        fun onItemClick(musicItemData: LocalMusicItemData)
    }

    @Inject
    lateinit var player: Player

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var alertDialogProvider: DialogProvider<ConfirmDialog>

    @Inject
    lateinit var toastMaker: Provider<ToastHelper>

    @Inject
    lateinit var loadingDialog: Provider<MessageDialog>

    /**
     * Shared with the hosting activity, so its list, selection and current item outlive this
     * fragment's view.
     */
    private val viewModel: LocalMusicViewModel by activityViewModels()

    /**
     * Limits the automatic scan hint to the first empty list this fragment instance sees, because
     * nothing sets it back to true.
     */
    private var scanHintPending = true

    private val musicItemListener = object : MusicItemActionListener {
        // Setting the current item does not start playback here; the currentItem observer in
        // onViewCreated calls player.play.
        override fun onItemPlay(musicItemData: LocalMusicItemData) {
            if (FileHelper.exists(musicItemData.info.path)) {
                viewModel.setCurrentItem(musicItemData)
            } else {
                showMissingFileDialog(musicItemData)
            }
        }

        // Active items are played directly, editable ones are enqueued
        override fun onItemClick(musicItemData: LocalMusicItemData) {
            // An item that is both active and editable is only played, and one that is neither is
            // ignored.
            if (musicItemData.isActive()) {
                onItemPlay(musicItemData)
                return
            }
            if (musicItemData.isEditable()) {
                onItemEnqueue(musicItemData)
            }
        }

        // Enqueue toggles the selection, so calling it again on the same item deselects it.
        override fun onItemEnqueue(musicItemData: LocalMusicItemData) {
            if (FileHelper.exists(musicItemData.info.path)) {
                viewModel.toggleSelected(musicItemData)
            } else {
                showMissingFileDialog(musicItemData)
            }
        }
    }

    override fun getLayoutId(): Int {
        return 2131493011
    }

    /**
     * A null list has not loaded yet and is ignored. An empty list shows the toolbar container
     * with a title, and a non-empty one hides it.
     */
    private fun updateEmptyView(list: List<LocalMusicItemData>?) {
        if (list == null) {
            return
        }
        if (list.isEmpty()) {
            if (this.scanHintPending) {
                showScanHint()
                this.scanHintPending = false
            }
            binding.includedToolbar.container.visibility = View.VISIBLE
            binding.includedToolbar.titleText.text = getString(2131755677)
        } else {
            binding.includedToolbar.container.visibility = View.GONE
        }
    }

    private fun updateProgress(integer: Int?) {
        if (integer != null) {
            binding.playView.setProgress(integer)
        }
    }

    private fun updateDuration(integer: Int?) {
        if (integer != null) {
            binding.playView.setDuration(integer)
        }
    }

    /**
     * Opens the loading dialog, then retitles it with the running count and current name for each
     * scanned file. The subscription is disposed with the view.
     */
    @SuppressLint("CheckResult")
    private fun scanMusicList() {
        showLoading(true)

        val title = getString(R.string.music_loading_scan_ing)
        loadingDialog.get().setTitleAndContent(title, "")

        // The progress callback is posted to the UI thread before touching the dialog, and is
        // skipped once the fragment has no activity.
        viewModel.scanLocalMusics { name, count ->
            activity?.runOnUiThread {
                val content = String.format(getString(R.string.music_scan_ing), count)
                loadingDialog.get().setTitleAndContent(content, name)
            }
        }.autoDispose(autoDisposeView()).subscribe(
            { list ->
                onScanComplete(list)
            },
            { e ->
                onScanError(e)
            }
        )
    }

    /**
     * Closes the loading dialog before reporting, so a failed scan does not leave it open.
     */
    private fun onScanError(e: Throwable) {
        showLoading(false)
        errorHandler.showErrorRes(e, 2131755681)
    }

    /**
     * Confirming starts the permission check and scan through tryScanMusicList. Nothing is shown
     * while the fragment is detached from an activity.
     */
    private fun showScanHint() {
        activity?.let {
            val dialog = alertDialogProvider.get()
                .setTitleText(getString(R.string.music_scan_hint))
                .addCancelButton()
            dialog.addConfirmButton(
                this::tryScanMusicList,
                ConfirmDialog.ButtonConfig.ButtonType.DANGER
            ).show()
        }
    }

    private fun showMissingFileDialog(item: LocalMusicItemData) {
        activity?.let {
            val aDialog = alertDialogProvider.get()
                .setTitleText(
                    String.format(getString(R.string.music_file_no_exist), item.info.name)
                )
            // Confirming only closes the dialog; the missing item is not selected.
            aDialog.addConfirmButton(
                null,
                ConfirmDialog.ButtonConfig.ButtonType.DANGER
            ).show()
        }
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            loadingDialog.get().show()
        } else {
            loadingDialog.get().dismiss()
        }
    }

    /**
     * Must be called while attached, since requireActivity throws otherwise. The permission
     * request suspends inside the view's lifecycle scope, and playback stops before the scan
     * starts. A refusal only shows a toast.
     */
    fun tryScanMusicList() {
        val activity = requireActivity()
        viewLifecycleOwner.lifecycleScope.launch {
            if (activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                player.stop()
                scanMusicList()
            } else {
                toastMaker.get().show(2131755251)
            }
        }
    }

    /**
     * Clears the current item held by the activity-scoped view model, which outlives this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetCurrent()
    }

    /**
     * Pauses whenever the fragment leaves the screen; nothing here resumes playback on return.
     */
    override fun onStop() {
        super.onStop()
        player.pause()
    }

    /**
     * The observers use viewLifecycleOwner and the state stream is auto-disposed with the view, so
     * they are registered again each time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.setHandler(musicItemListener)
        binding.musicList.layoutManager = LinearLayoutManager(context)
        binding.playView.setOnPlayClickListener {
            player.togglePlayCurrent()
        }
        binding.playView.setOnSeekStopListener {
            player.seekTo(it)
        }
        viewModel.localMusics.observe(viewLifecycleOwner) {
            updateEmptyView(it)
        }
        viewModel.currentItem.observe(viewLifecycleOwner) {
            onCurrentItemChanged(it)
        }
        player.stateChanges.autoDispose(autoDisposeView()).subscribe({
            onPlayerStateChanged(it)
        }, {
            onPlayerError(it)
        })
        player.progress.observe(viewLifecycleOwner) {
            updateProgress(it)
        }
        player.duration.observe(viewLifecycleOwner) {
            updateDuration(it)
        }
    }

    private fun selectItem(item: LocalMusicItemData) {
        viewModel.toggleSelected(item)
    }

    /**
     * A null current item is ignored, so clearing it does not stop the player.
     */
    private fun onCurrentItemChanged(item: LocalMusicItemData?) {
        if (item != null) {
            player.play(item.info.path)
        }
    }

    /**
     * Passes true only for STARTED; every other player state passes false.
     */
    private fun onPlayerStateChanged(state: PlayerState) {
        viewModel.setHeadsetPlugged(state == PlayerState.STARTED)
    }

    /**
     * Only logs the error. The state stream ends after an error, so later state changes no longer
     * reach the view model.
     */
    private fun onPlayerError(throwable: Throwable) {
        Log.e("LocalMusicFragment", "Player state stream failed", throwable)
    }

    /**
     * Closes the loading dialog opened by scanMusicList.
     */
    private fun onScanComplete(list: List<LocalMusicItemData>?) {
        showLoading(false)
    }
}

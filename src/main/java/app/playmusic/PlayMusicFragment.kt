/*
 * Shows the activity's music playlist as a full-width dialog and routes its clicks into the shared
 * PlayMusicViewModel. The layout binding and every list row get the same handler. Edit clicks
 * stack a PlaylistEditorFragment as a child, and the back key pops that child before it lets the
 * dialog close. Playback requests go through playIndex, which turns the view model's failures into
 * confirm dialogs for removing the item or retrying.
 */
package app.playmusic

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.PlayMusicBinding3
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog.ButtonConfig.ButtonType
import javax.inject.Provider as DialogProvider
import app.logging.Logger2 as Logger
import app.media.pickLocalMusic
import app.util5.BlurHelper
import app.util5.ToastHelper
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.page.streaming.playmusic.ConnectionLostException
import fm.qingting.live.page.streaming.playmusic.FileNotExitException
import fm.qingting.live.page.streaming.playmusic.PlayMusicVH
import fm.qingting.live.page.streaming.playmusic.PlayMusicViewModel
import fm.qingting.live.page.streaming.playmusic.UnSupportFormatException
import javax.inject.Inject
import fm.qingting.live.R
import kotlinx.coroutines.launch
import playlist.PlaylistEditorFragment

class PlayMusicFragment : BaseBindingFragment<PlayMusicBinding3>() {
    /**
     * Scoped to the activity, so playlist and playback state outlive this dialog and are shared
     * with other fragments of the same activity.
     */
    private val viewModel: PlayMusicViewModel by activityViewModels()
    /**
     * Kept after first use so later edit clicks reuse one editor instance.
     */
    private var playEdit: PlaylistEditorFragment? = null

    @Inject
    lateinit var alertDialog: DialogProvider<ConfirmDialog>

    @Inject
    lateinit var toastMaker: ToastHelper

    /**
     * Bound into the layout through setHandler and passed to the list adapter, so both toolbar
     * buttons and rows call into one object.
     */
    interface Listener {
        fun onEditClick(v: View)
        fun onAddClick(v: View)
        fun onRefreshClick(v: View)
        fun onShareClick(v: View)
        fun onCloseClick(v: View)
        fun onItemClick(item: PlayMusicItem)
    }

    private val handler = object : Listener {
        override fun onEditClick(v: View) {
            // Selection is cleared before the editor opens.
            viewModel.clearSelection()
            if (playEdit == null) {
                playEdit = PlaylistEditorFragment()
            }
            val fragment = playEdit!!
            // Adding an already-added fragment makes FragmentManager throw IllegalStateException,
            // so a repeated tap while the editor is up does nothing; the back stack entry lets
            // handleBackKey remove it.
            if (!fragment.isAdded) {
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.short_slide_push_in, R.anim.short_slide_push_out, R.anim.short_slide_push_in, R.anim.short_slide_push_out)
                    .add(2131296559, fragment)
                    .addToBackStack("playEdit")
                    .commit()
            }
        }

        override fun onAddClick(v: View) {
            // Taken before launching because requireActivity throws once the fragment is detached;
            // the coroutine is cancelled when the view is destroyed.
            val activity = requireActivity()
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.addMusics(pickLocalMusic(activity))
            }
        }

        override fun onRefreshClick(v: View) {
            // With no argument, playIndex replays the view model's current index.
            playIndex()
        }

        override fun onShareClick(v: View) {
            toastMaker.show(viewModel.switchPlayMode())
        }

        override fun onCloseClick(v: View) {
            dismiss()
        }

        override fun onItemClick(item: PlayMusicItem) {
            // The row's position comes from the adapter list; the adapter is always set in
            // onViewCreated before rows exist.
            val adapter = mBinding.mRecyclerView.adapter
            val index = adapter!!.indexOf(item)
            playIndex(index)
        }
    }

    /**
     * Returning true consumes the key. With a child such as the editor present, back or escape
     * pops it; otherwise false lets the dialog handle the key and close.
     */
    private fun handleBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (childFragmentManager.fragments.isNotEmpty()) {
                childFragmentManager.popBackStackImmediate()
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * The default is read at call time, so a call without an argument needs viewModel.playIndex to
     * hold a value already.
     */
    private fun playIndex(i: Int = viewModel.playIndex.value!!) {
        try {
            viewModel.play2(i)
        } catch (e: Exception) {
            // A missing or unsupported file offers a button that removes the pending item, a lost
            // connection offers cancel or retry, and any other exception is only logged.
            when (e) {
                is FileNotExitException,
                is UnSupportFormatException,
                -> {
                    alertDialog.get()
                        .addButton(
                            { viewModel.removePendingItem() },
                            ButtonType.DANGER,
                            2131756430,
                        )
                        .setTitleText(
                            e.message ?: "",
                        ).show()
                }
                is ConnectionLostException -> {
                    // Retry calls playIndex() again on the current index, so a second failure
                    // opens a fresh dialog.
                    alertDialog.get()
                        .addCancelButton()
                        .addButton(
                            { playIndex() },
                            ButtonType.DANGER,
                            2131756604,
                        )
                        .setTitleText(
                            e.message ?: "",
                        ).show()
                }
                else -> {
                    Logger.error(e)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setOnKeyListener { dialog1, keyCode, event ->
            handleBackKey(dialog1, keyCode, event)
        }
        // super.onStart has shown the dialog, so its window exists here and MATCH_PARENT overrides
        // the theme's size on every start.
        dialog?.window?.also { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun getLayoutId(): Int = 2131492972

    override fun getTheme(): Int {
        return R.style.PlayMusicDialog
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View model and handler are set before the adapter so layout expressions resolve on first
        // bind.
        mBinding.setViewModel(viewModel)
        mBinding.setHandler(handler)
        mBinding.mRecyclerView.adapter = DataBindingRecyclerView.BindingAdapter(
            handler,
            2131493106,
            PlayMusicVH::class.java,
        )

        // The blur, with radius 8, is skipped when no activity is attached.
        activity?.also { activity2 ->
            val decorView = mBinding.mBlurView
            BlurHelper.applyBlur(decorView, activity2, 8f)
        }

        // Each volume emission is pushed back through setVolume, with null treated as 50;
        // observation stops with the view lifecycle.
        viewModel.volume.observe(viewLifecycleOwner) { volume ->
            viewModel.setVolume(volume ?: 50)
        }
    }
}

/*
 * Screen for editing a music playlist backed by a PlayMusicViewModel shared with the activity.
 * onViewCreated binds the view model and a presenter to the layout. It sets up a list whose rows
 * use PlaylistEditorVH, forwards drag moves to moveItem, and switches the toolbar and the two
 * buttons when listEmpty changes. Row and button events reach the view model through the
 * presenter. A confirm dialog guards removal when canAutoPlayNext is false.
 */
package playlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.databinding.PlayMusicBinding
import app.dialog.ConfirmDialog
import app.playmusic.PlayMusicItem
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.page.streaming.playlisteditor.PlaylistEditorVH
import fm.qingting.live.page.streaming.playmusic.PlayMusicViewModel
import javax.inject.Inject
import javax.inject.Provider

class PlaylistEditorFragment : BaseBindingFragment<PlayMusicBinding>() {

    private val viewModel by activityViewModels<PlayMusicViewModel>()

    /**
     * showClearDialog asks this provider for a dialog through get() each time it runs.
     */
    @Inject
    lateinit var alertDialog: Provider<ConfirmDialog>

    override fun getLayoutId(): Int {
        return R.layout.play_music
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setPresenter(presenter)
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter =
            DataBindingRecyclerView.BindingAdapter(presenter, R.layout.playlist_editor, PlaylistEditorVH::class.java)

        // Drag positions arrive untyped and are cast to Int, so a value of another type throws
        // ClassCastException.
        binding.listView.onItemDragListener = { iVH, fromPos, toPos ->
            viewModel.moveItem(fromPos as Int, toPos as Int)
        }

        binding.titleBar.setBackground(R.color.divider)

        binding.titleBar.setLeftIcon(R.drawable.tmt_angle_left_ic) {
            fragmentManager?.popBackStack()
        }
        binding.titleBar.setTitleTxtColor(R.color.black)

        // Uses viewLifecycleOwner so the observer stops with the view. A null value counts as not
        // empty, so the buttons are shown.
        viewModel.listEmpty.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.toolbar.root.visibility = View.VISIBLE
                binding.leftButton.visibility = View.GONE
                binding.rightButton.visibility = View.GONE
            } else {
                binding.toolbar.root.visibility = View.GONE
                binding.leftButton.visibility = View.VISIBLE
                binding.rightButton.visibility = View.VISIBLE
            }
        }
    }

    private fun showClearDialog() {
        this.alertDialog.get().setTitleText(getString(R.string.playlist_delete_playing_item_dialog_message)).addCancelButton()
            .addButton({
                // Passes true, while the path in onToggleSelection that skips the dialog passes
                // false.
                viewModel.removeSelected(true)
            }, ConfirmDialog.ButtonConfig.ButtonType.DANGER).show()
    }

    interface PlaylistItemActions {
        fun onAddClick(view: View)
        fun onToggleSelection(view: View)
        fun onItemClick(itemData: PlayMusicItem)
        fun startDrag(viewHolder: PlaylistEditorVH)
    }

    /**
     * This is a property initializer, so it is set when the fragment is constructed, before
     * onViewCreated hands it to the binding and adapter.
     */
    private val presenter: PlaylistItemActions = object : PlaylistItemActions {
        override fun onToggleSelection(view: View) {
            // This handler removes the selected items: it does so at once when the view model can
            // auto-play next, and otherwise the user must confirm in the dialog first.
            if (viewModel.canAutoPlayNext()) {
                viewModel.removeSelected(false)
            } else {
                showClearDialog()
            }
        }

        override fun onAddClick(view: View) {
            viewModel.toggleSelectAll()
        }

        override fun onItemClick(itemData: PlayMusicItem) {
            // Relies on the adapter that onViewCreated installed. The index found here is passed
            // along with the item.
            val index =
                binding.listView.adapter!!.indexOf(itemData)
            viewModel.toggleSelection(itemData, index)
        }

        override fun startDrag(viewHolder: PlaylistEditorVH) {
            binding.listView.startDrag(viewHolder)
        }
    }
}

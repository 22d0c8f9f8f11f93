/*
 * Shows one of two blacklist pages, chat block or enter block, in a single frame, with a title set
 * from the page type. onViewCreated binds the switch callback and shows the chat page with the
 * first-call flag. After that, the callback's two methods flip between the pages through
 * showBlockPage.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import app.base.BaseDataBindingFragment
import app.databinding.FrameTextBinding
import fm.qingting.live.R

class BlockSettingFragment : BaseDataBindingFragment<FrameTextBinding>() {
    /**
     * Created once with the fragment and reused by every transaction, so the isAdded check below
     * reflects this instance.
     */
    private val chatBlockFragment = RoomManageBlacklistFragment.FACTORY.newInstance(BlockType.BLOCK_CHAT)
    private val enterBlockFragment = RoomManageBlacklistFragment.FACTORY.newInstance(BlockType.BLOCK_ENTER)

    /**
     * Both pages are added only on the first call and then toggled with show/hide, so each keeps
     * its state; isFirst adds them only when not yet added, replacing pages restored from saved state.
     */
    private fun showBlockPage(type: BlockType, isFirst: Boolean = false) {
        binding.setTitle(type.type)
        val transaction = childFragmentManager.beginTransaction()
        if (isFirst && !chatBlockFragment.isAdded) {
            listOf("block_chat", "block_enter").mapNotNull { childFragmentManager.findFragmentByTag(it) }
                .forEach { transaction.remove(it) }
            transaction.add(binding.frame.id, chatBlockFragment, "block_chat")
                .add(binding.frame.id, enterBlockFragment, "block_enter")
        }
        // Exactly one page is visible after each commit; any type other than BLOCK_CHAT shows the
        // enter page.
        if(type == BlockType.BLOCK_CHAT) {
            transaction.show(chatBlockFragment).hide(enterBlockFragment)
        } else {
            transaction.show(enterBlockFragment).hide(chatBlockFragment)
        }
        transaction.commit()
    }

    private val pageSwitchListener = object : ChatActionCallback{
        override fun onChatBlock() {
            showBlockPage(BlockType.BLOCK_CHAT)
        }

        override fun onEnterBlock() {
            showBlockPage(BlockType.BLOCK_ENTER)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setItem(pageSwitchListener)
        // Runs on every view creation; the isAdded check keeps the pages from being added twice.
        showBlockPage(BlockType.BLOCK_CHAT, true)
    }

    override fun getLayoutId(): Int = R.layout.frame_text
}

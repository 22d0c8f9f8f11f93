package fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.BlurListBinding2
import app.dialog.BaseBindingDialogFragment
import fm.qingting.live.R
import fm.qingting.live.page.streaming.audioeffect.AudioEffectViewModel

/**
 * The room's sound-effect panel: a tap plays the effect into the room, and the item stays selected
 * until the engine reports the effect finished.
 */
class ContentFragment : BaseBindingDialogFragment<BlurListBinding2>() {

    private val viewModel: AudioEffectViewModel by activityViewModels()

    override val layoutRes: Int
        get() = R.layout.audio_effect

    override val isBottomSheetStyle: Boolean
        get() = true

    private val effectCallback = object : AudioEffects.AudioEffectCallback {
        override fun onEffectSelected(item: EffectItem?) {
            item?.let { viewModel.selectEffect(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setViewModel(viewModel)
        mBinding.setHandler(effectCallback)
    }
}

/*
 * A ConstraintLayout for the PK rank control, driven by a State enum that bundles an icon with
 * title and subtitle string resources. Setting state pushes it into the binding. A tap on the
 * title calls the start callback in INIT or the cancel callback in MATCHING, and a tap in PK does
 * nothing. Countdown text is written only while matching.
 */
package fm.qingting.live.page.streaming.garbenia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PkRankBinding
import fm.qingting.live.R

class PkRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: PkRankBinding

    enum class State(val icon: Int, @StringRes val title: Int, @StringRes val subTitle: Int) {
        INIT(R.drawable.icon_start_pk, R.string.pk_rank, R.string.get_match),
        MATCHING(R.drawable.icon_matching_pk, R.string.matching, R.string.cancel_match),
        PK(R.drawable.icon_start_pk, R.string.pk_doing, R.string.get_match)
    }

    var state: State = State.INIT
        set(value) {
            field = value
            binding.setRankHandler(value)
            binding.executePendingBindings()
        }

    /**
     * Both start out null, and a tap then does nothing.
     */
    var onClickStartMatch: (() -> Unit)? = null
    var onClickCancelMatch: (() -> Unit)? = null

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.pk_rank, this, true)
        } else {
            binding = PkRankBinding.inflate(LayoutInflater.from(context), this, true)
        }
        // Assigning here runs the setter, so the binding shows INIT from the start; the field
        // initializer alone does not reach the binding.
        state = State.INIT
        binding.rankTitle.setOnClickListener(::onClick)
    }

    private fun onClick(view: View) {
        if (state == State.INIT) {
            onClickStartMatch?.invoke()
        } else if (state == State.MATCHING) {
            onClickCancelMatch?.invoke()
        }
    }

    fun setCountdown(txt: String) {
        // Ticks that arrive in other states are ignored, so they do not overwrite that state's
        // text.
        if (state == State.MATCHING) {
            binding.rankValue.text = txt
        }
    }
}

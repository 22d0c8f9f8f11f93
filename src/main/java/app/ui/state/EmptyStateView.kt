/*
 * A full-size view that inflates a fixed text-only layout into itself when it is constructed.
 */
package app.ui.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TextOnlyBinding

class EmptyStateView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TextOnlyBinding

    init {
        // In the editor preview the layout is inflated without data binding, so binding stays
        // uninitialized there.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(2131493491, this, true)
        } else {
            binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), 2131493491, this, true)
        }

        // Any layout params given before this point are replaced so the view fills its parent in
        // both directions.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

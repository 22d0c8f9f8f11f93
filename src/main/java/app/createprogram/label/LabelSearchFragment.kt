/*
 * Bottom sheet for searching labels. On the IME search action with non-empty text, it asks
 * EditLabelViewModel to search, then shows saveText only when no keywords came back. Picking a
 * result stores it as the current keyword and asks the parent LabelPickFragment to remove this
 * sheet; the close icon removes it without picking. Any edit to the text hides saveText and clears
 * the previous results.
 */
package app.createprogram.label

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.EditLabelBinding
import app.message2.Keywords
import app.util5.ErrorHandler
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.createprogram.CreateProgramViewModel
import fm.qingting.live.page.createprogram.EditLabelViewModel
import dagger.Lazy

class LabelSearchFragment : BaseHiltBindingSheetFragment<EditLabelBinding>() {
    @javax.inject.Inject lateinit var errorHandler: Lazy<ErrorHandler>

    override fun shouldBlockBack() = true

    override fun getLayoutId(): Int
        = R.layout.edit_label

    private val createProgramViewModel: CreateProgramViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so the chosen keyword is still there for the parent after
     * this sheet closes.
     */
    private val editLabelViewModel: EditLabelViewModel by viewModels({ requireParentFragment() })

    private fun setupToolbar() {
        mBinding.titleBar.setTitle(
            getString(
                R.string.label_category_title
            )
        )
        mBinding.titleBar.setLeftIcon(
            R.drawable.simple_close
        ) {
            (parentFragment as? LabelPickFragment)?.clearSearchFragment()
        }
    }

    private val labelSelectListener = object : OnLabelSelectListener {
        override fun onLabelSelected(data: Keywords) {
            editLabelViewModel.setCurrentKeyword(data)
            (parentFragment as? LabelPickFragment)?.clearSearchFragment()
        }
    }

    interface OnLabelSelectListener {
        fun onLabelSelected(data: Keywords)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setViewModel(editLabelViewModel)
        mBinding.setListModel(labelSelectListener)
        // Clearing first keeps earlier results from showing when the sheet opens.
        editLabelViewModel.clearKeywords()
        setupToolbar()
        mBinding.editSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            val keyword = mBinding.editSearch.text.toString()
            // Returning true consumes the action; other actions or empty text return false so the
            // IME handles them.
            if (actionId == IME_ACTION_SEARCH && keyword.length > 0) {
                editLabelViewModel.searchKeywords(keyword)
                    .autoDispose(autoDisposeView())
                    .subscribe({
                        // Read after the search completes: a null or empty list shows saveText,
                        // any result hides it.
                        if (editLabelViewModel.keywordLiveData.value.isNullOrEmpty()) {
                            mBinding.saveText.visibility = View.VISIBLE
                        } else {
                            mBinding.saveText.visibility = View.GONE
                        }
                        hideKeyboard()
                    }, errorHandler.get()::showDefaultError)
                true
            } else false
        }
        mBinding.editSearch.requestFocus()
        toggleKeyboard()
        mBinding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Any edit, even one character, hides saveText and drops results until the next
                // search.
                mBinding.saveText.visibility = View.GONE
                editLabelViewModel.clearKeywords()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }
}

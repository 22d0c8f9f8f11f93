/*
 * Edits one text field of the program being created, chosen by the ProgramEditType in its
 * arguments. newInstance stores the starting text and type in a Bundle. onViewCreated reads them
 * back, sets the title, and limits input to 1000 characters for the description or 50 for guide
 * words, then puts the cursor at the end and opens the keyboard. Save writes the text into the
 * activity-scoped CreateProgramViewModel, as description or introWords, then leaves through the
 * activity's back handling; close leaves without writing.
 */
package app.createprogram.label

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDataBindingFragment
import app.databinding.EditTitleBinding
import fm.qingting.live.R
import fm.qingting.live.page.createprogram.CreateProgramActivity
import fm.qingting.live.page.createprogram.CreateProgramViewModel

class ProgramIntroFragment : BaseDataBindingFragment<EditTitleBinding>() {

    override fun getLayoutId(): Int
        = R.layout.edit_title

    private lateinit var mViewModel: CreateProgramViewModel

    private fun setupTitleBar(type: ProgramEditType) {
        mBinding.titleBar.setTitle(
            getString(
                when (type) {
                    ProgramEditType.PROGRAM_INTRODUCTION -> R.string.edit_intro_title
                    else -> R.string.edit_guide_title
                }
            )
        )
        mBinding.titleBar.setLeftIcon(R.drawable.simple_close) {
            hideKeyboard()
            (activity as? CreateProgramActivity)?.onBackPressed()
        }
        // As with the title, any type other than PROGRAM_INTRODUCTION is treated as the guide.
        mBinding.titleBar.setRightTextWithListener(getString(R.string.save)) {
            when (type) {
                ProgramEditType.PROGRAM_INTRODUCTION -> mViewModel.description.setValue(
                    mBinding.input.text.toString()
                )
                else -> mViewModel.introWords.setValue(mBinding.input.text.toString())
            }
            hideKeyboard()
            (activity as? CreateProgramActivity)?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from the activity, so values saved here outlive this fragment.
        mViewModel = ViewModelProvider(requireActivity()).get(CreateProgramViewModel::class.java)
        val type =
            arguments?.getSerializable("type") as? ProgramEditType
                ?: ProgramEditType.PROGRAM_INTRODUCTION
        setupTitleBar(type)
        mBinding.input.setText(arguments?.getString("intro") ?: "")
        when (type) {
            ProgramEditType.PROGRAM_INTRODUCTION -> mBinding.input.filters = listOf(
                InputFilter.LengthFilter(1000)
            ).toTypedArray()
            else -> mBinding.input.filters = listOf(
                InputFilter.LengthFilter(50)
            ).toTypedArray()
        }
        // Tapping anywhere on the root refocuses the input and reopens the keyboard with the
        // cursor at the end.
        mBinding.root.setOnClickListener {
            mBinding.input.post {
                mBinding.input.setSelection(mBinding.input.text.length)
            }
            mBinding.input.requestFocus()
            toggleKeyboard()
        }
        // Posted so the cursor is moved on a later pass of the main thread, after setText and the
        // focus request.
        mBinding.input.post {
            mBinding.input.setSelection(mBinding.input.text.length)
        }
        mBinding.input.requestFocus()
        toggleKeyboard()
    }

    companion object {
        fun newInstance(intro: String, type: ProgramEditType): ProgramIntroFragment {
            val fragment =
                ProgramIntroFragment()
            val arguments = Bundle()
            arguments.putString("intro", intro)
            arguments.putSerializable("type", type)
            fragment.arguments = arguments
            return fragment
        }
    }
}

/*
 * Lets the user pick labels for a program being created, inside a dialog fragment. The labels
 * already held by the activity-scoped create view model are passed to a fragment-scoped label view
 * model, and both models, plus two listener objects, are bound to the layout. Tapping an activity
 * label toggles it or opens an edit dialog, and tapping any other label removes it. Search stacks
 * a child fragment that the back handling pops first. Save copies the picks back to the shared
 * model and navigates back.
 */
package app.createprogram.label

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.databinding.CreateProgramBinding3
import app.dialog.LabelPickerDialog
import app.dialog.LabelPickerDialog2
import app.rx2.observeOnMain
import app.util2.booleanOrFalse
import app.util2.intOrZero
import app.util5.ErrorHandler
import app.util5.ToastHelper
import autodispose2.AutoDispose
import fm.qingting.live.page.createprogram.CreateProgramActivity
import fm.qingting.live.page.createprogram.CreateProgramViewModel
import fm.qingting.live.page.createprogram.EditLabelViewModel
import fm.qingting.live.page.createprogram.LabelItem
import javax.inject.Provider
import javax.inject.Inject

class LabelPickFragment : BaseHiltBindingDialogFragment<CreateProgramBinding3>() {

    override fun getLayoutId(): Int {
        return R.layout.create_program
    }

    /**
     * Always returns true, so the back press is consumed here. An open search child fragment is
     * popped first; only when none exists is the activity asked to hide the label editor.
     */
    override fun shouldBlockBack(): Boolean {
        if (childFragmentManager.fragments.size > 0) {
            childFragmentManager.popBackStackImmediate()
        } else {
            val mainActivity = activity as? CreateProgramActivity
            mainActivity?.hideEditLabel()
        }
        return true
    }

    @Inject
    lateinit var toastMaker: Provider<ToastHelper>

    @Inject
    lateinit var errorHandler: Provider<ErrorHandler>

    private val createProgramViewModel: CreateProgramViewModel by activityViewModels()
    private val labelViewModel: EditLabelViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the labels already held by the shared activity model, which may be null if none
        // were posted yet, to this fragment's own model.
        labelViewModel.addNonActLabels(createProgramViewModel.labelsLive.value)
        binding.setCreateViewModel(createProgramViewModel)
        binding.setLabelViewModel(labelViewModel)
        binding.setCreateHandler(labelChangeListener)
        binding.setLabelHandler(labelActionListener)
        setupTitleBar()
        binding.labelList.layoutManager = GridLayoutManager(context, 2)
        binding.labelList.isNestedScrollingEnabled = false

        // The default is the first current label whose isAct is true; booleanOrFalse treats a null
        // isAct as false, and a null list gives a null default.
        val defaultHotId = createProgramViewModel.labelsLive.value?.firstOrNull {
            it.label.isAct.booleanOrFalse()
        }?.label
        // The success value is ignored, and only errors are surfaced; autoDisposeView ties the
        // subscription to the view's lifetime.
        labelViewModel.fetchActLabels(defaultHotId).observeOnMain().to(AutoDispose.autoDisposable<Any>(autoDisposeView()))
                .subscribe({ noOp() }, errorHandler.get()::showDefaultError)
    }

    private val labelChangeListener = object : LabelChangeListener {
        override fun onLabelChanged(item: LabelItem?) {
            when {
                // Only activity labels are handled here; a non-null draft blocks any change to
                // them.
                item?.label?.isAct.booleanOrFalse() -> {
                    if (createProgramViewModel.draft != null) {
                        // 编辑状态不给修改活动标签
                        toastMaker.get().show5(R.string.create_program_can_not_change_activity)
                    } else {
                        // Labels with an aggregation title get an edit dialog; the others toggle
                        // their first tag's id directly.
                        if (!item?.label?.aggregationTitle.isNullOrEmpty()) {
                            showLabelEditDialog(item)
                        } else {
                            val id = item?.label?.tags?.get(0)?.id
                            // 活动标签
                            labelViewModel.updateTagStates(id.orEmpty())
                        }
                    }
                }
                else -> {
                    // Every non-activity label, including a null item, is treated as a removal
                    // from the selected list.
                    labelViewModel.removeSelectedLabel(item)
                }
            }
        }
    }
    private val searchTagName = "tag_search"
    private val labelActionListener = object : LabelActionListener {
        override fun onSearchClick() {
            // The fragment is added on the back stack, so shouldBlockBack can pop it, and it is
            // tagged so clearSearchFragment can find it.
            childFragmentManager.beginTransaction().setCustomAnimations(R.anim.short_slide_push_in, R.anim.short_slide_push_out, R.anim.short_slide_push_in, R.anim.short_slide_push_out).add(R.id.saveLabelLayout, LabelSearchFragment(), searchTagName).addToBackStack(null).commit()
        }

        override fun onAddClick() {
            val keyword = labelViewModel.currentKeywordLiveData.value?.keywords
            // A null or empty current keyword stops here with a prompt, before any dialog opens.
            if (keyword.isNullOrEmpty()) {
                toastMaker.get().show5(R.string.create_program_enter_label_name)
                return
            }

            context?.let {
                val labelDialog = LabelPickerDialog(it).setOnLabelSelected {
                    it?.let {
                        // The pick is stored as a non-activity copy; a false result from
                        // addSelectedLabel means the label limit was hit.
                        val result = labelViewModel.addSelectedLabel(it.copy(isAct = false))
                        if (!result) toastMaker.get().show5(R.string.create_program_max_label)
                    }
                }
                // The dialog appears before its data arrives; it gets the keyword relations on
                // success and null on error.
                labelDialog.show()
                labelViewModel.fetchKeywordRelations(labelViewModel.currentKeywordLiveData.value?.id.intOrZero())
                        .observeOnMain()
                        .to(AutoDispose.autoDisposable(autoDisposeView()))
                        .subscribe({ labels ->
                            labelDialog.setLabels(labels)
                        }, {
                            labelDialog.setLabels(null)
                        })
            }
        }
    }

    fun clearSearchFragment() {
        // Removal happens only if the tagged fragment is still added.
        childFragmentManager.findFragmentByTag(searchTagName)?.let { searchFragment ->
            if (searchFragment.isAdded) childFragmentManager.beginTransaction().setCustomAnimations(R.anim.short_slide_push_in, R.anim.short_slide_push_out, R.anim.short_slide_push_in, R.anim.short_slide_push_out).remove(searchFragment).commit()
        }
    }

    private fun noOp() {
    }

    private fun showLabelEditDialog(labelItem: LabelItem?) {
        // A null item shows nothing; the keyword the dialog returns is fed to updateTagStates.
        labelItem?.let {
            LabelPickerDialog2(requireContext()).setLabelItem(it) { keyword ->
                labelViewModel.updateTagStates(keyword)
            }.show()
        }
    }

    interface LabelChangeListener {
        fun onLabelChanged(item: LabelItem?)
    }

    interface LabelActionListener {
        fun onSearchClick()
        fun onAddClick()
    }

    private fun setupTitleBar() {
        binding.titleBar.setTitle(getString(R.string.create_program_select_label))
        // Back goes through the activity's onBackPressed, so it follows the same path as the
        // system back key.
        binding.titleBar.setLeftIcon(R.drawable.ic_live_title_bar_back) {
            val mainActivity = activity as? CreateProgramActivity
            mainActivity?.onBackPressed()
        }

        binding.titleBar.setRightTextWithListener(getString(R.string.save)) {
            // Picked activity labels are marked in the label list; the others are in the selected list.
            val noSelected = labelViewModel.labelLiveData.value?.firstOrNull {
                // Comparing with true keeps a null state from counting as selected.
                it.selectedState.get() == true
            } == null && labelViewModel.selectedLiveData.value.isNullOrEmpty()
            if (noSelected) {
                toastMaker.get().show5(R.string.create_program_at_least_label)
            } else {
                // Saving replaces the shared model's labels with the label model's current
                // selection, then leaves the screen.
                createProgramViewModel.setLabels(labelViewModel.getSelectedLabels())
                val mainActivity = activity as? CreateProgramActivity
                mainActivity?.onBackPressed()
            }
        }
    }
}

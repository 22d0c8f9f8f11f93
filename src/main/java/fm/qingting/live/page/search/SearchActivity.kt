/*
 * Runs a search screen in which each edit of the text field updates `query`. The keyboard's search
 * action, Enter, or clearing the text calls `performSearch`, which passes the query to the result
 * fragment. The fragment is shown for a non-blank query and hidden otherwise. The fragment is
 * added hidden once under a tag, and is found again by that tag after recreation. On finish, the
 * activity reports RESULT_OK if the view model recorded a follow.
 */
package fm.qingting.live.page.search

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InputFieldBinding
import fm.qingting.live.R
import app.util2.intOrZero

@AndroidEntryPoint
class SearchActivity: SearchActivityHiltBase<InputFieldBinding>() {

  private lateinit var mResultFragment: SearchResultFragment

  /**
   * Set by every text change; still null before the first edit, in which case `performSearch`
   * sends an empty string.
   */
  private var query: String? = null

  private val viewModel: SearchResultViewModel by viewModels()

  override fun finish() {
    // `changed` becomes true in `SearchResultViewModel.followUser`; without it the Android default
    // result, RESULT_CANCELED, is returned.
    if (viewModel.changed) {
      setResult(Activity.RESULT_OK)
    }
    super.finish()
  }

  override fun isPlainLayout() = true

  override fun getLayoutId(): Int = R.layout.input_field

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding.clTitle.setPadding(0, getStatusBarHeight(), 0, 0)
    mBinding.titleView.setOnClickListener { onBackClicked(it) }
    // After recreation the fragment manager has already restored the fragment, so reusing it by
    // tag avoids adding a second copy.
    initResultFragment(if (savedInstanceState != null) supportFragmentManager.findFragmentByTag(TAG_RESULT_FRAGMENT) as SearchResultFragment else null)
    setupViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    hideKeyboard()
  }

  private fun onBackClicked(view: View) {
    finish()
  }

  private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    return when (actionId) {
      // A hardware Enter key reports action id 0, which equals IME_ACTION_UNSPECIFIED, so it
      // searches like the keyboard's search key; returning true consumes the event.
      EditorInfo.IME_ACTION_UNSPECIFIED -> performSearch().run { true }
      EditorInfo.IME_ACTION_SEARCH -> performSearch().run { true }
      else -> false
    }
  }

  private fun onClearClicked(view: View) {
    // The empty text reaches `afterTextChanged`, which hides the clear icon and runs
    // `performSearch`, so the results are hidden too.
    mBinding.editText.setText("")
  }

  private fun hideResultFragment() {
    supportFragmentManager.beginTransaction().hide(mResultFragment).commit()
  }

  private fun performSearch() {
    // The search is always forwarded, even when blank; a query of "  " reaches the fragment but
    // counts as blank, so the page is hidden.
    mResultFragment.search(query ?: "")
    if (!query.isNullOrBlank()) {
      hideKeyboard()
      showResultFragment()
    } else {
      hideResultFragment()
    }
  }

  private fun setupViews() {
    // The wider end padding is used while the clear icon shows, so the text does not run under it.
    val clearIconPadding = resources.getDimensionPixelOffset(R.dimen.input_field_padding_clear_icon)
    val plainPadding = resources.getDimensionPixelOffset(R.dimen.input_field_padding_plain)
    with(mBinding.editText) {
      addTextChangedListener(object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) = with(mBinding) {
          query = editable.toString()
          editText.setPadding(editText.paddingLeft, editText.paddingTop, if (editable?.length.intOrZero() > 0) clearIconPadding else plainPadding, editText.paddingBottom)
          if (editable?.length.intOrZero() > 0) {
            iconView.visibility = View.VISIBLE
          } else {
            iconView.visibility = View.GONE
            // Emptying the field, by typing or through the clear icon, hides the result page here.
            performSearch()
          }
          iconView.visibility = if (editable?.length.intOrZero() > 0) View.VISIBLE else View.GONE
        }
      })
      setOnEditorActionListener { view, actionId, event ->
        onEditorAction(
          view,
          actionId,
          event
        )
      }
      // Global layout fires many times; the listener stays until the keyboard is actually shown,
      // because focus or `showSoftInput` can fail before the view is laid out.
      viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          if (mBinding.editText.requestFocus()) {
            // show soft input
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm?.showSoftInput(mBinding.editText, InputMethodManager.SHOW_IMPLICIT) == true) {
              // The listener is removed only after success, so failed attempts are retried on
              // later layouts.
              mBinding.editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
          }
        }
      })
    }
    mBinding.iconView.setOnClickListener { onClearClicked(it) }
  }

  private fun initResultFragment(fragment: SearchResultFragment?) {
    val features = fragment ?: SearchResultFragment()
    // the result page stays hidden until a search is submitted
    supportFragmentManager.beginTransaction().apply {
      // A restored fragment is already added and keeps its restored visibility.
      if (!features.isAdded) {
        // Added hidden; the first non-blank search shows it.
        add(R.id.constraint_container, features, TAG_RESULT_FRAGMENT)
        hide(features)
      }
    }.commit()
    mResultFragment = features
  }

  private fun showResultFragment() {
    supportFragmentManager.beginTransaction().show(mResultFragment).commit()
  }

  companion object {

    /**
     * The same tag is used when adding and when looking up after recreation, so they must match.
     */
    private const val TAG_RESULT_FRAGMENT = "SearchResultFragment"
  }
}

/*
 * Shows area codes grouped under header rows, lets the side index bar jump to a group, and returns
 * the chosen AreaCode to the caller. onCreate puts the view model and this activity into the
 * binding, then starts the load, and rows reach the list only through the view model's LiveData. A
 * tapped item ends the activity with RESULT_OK and the AreaCode under "KEY_RESULT_ITEM".
 */
package fm.qingting.live.page.areacode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AreaCodeBinding
import fm.qingting.live.R
import fm.qingting.live.view.RecyclerIndexBar
import javax.inject.Inject
import app.areacode.AreaCode
import app.util5.ErrorHandler

@AndroidEntryPoint
class AreaCodeActivity : AreaCodeBaseActivity<AreaCodeBinding>(), AreaCodeView {
    private val viewModel: AreaCodeViewModel by viewModels()

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    override fun getLayoutId() = R.layout.area_code

    override fun isLightStatusBar() = true

    override fun getTitleText(): String = getString(R.string.area_code_page_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        templateBinding!!.titleBar.setBackground(R.color.colorPrimary)
        binding.viewModel = viewModel
        binding.adapter = this
        binding.indexBar.setOnIndexPressedListener(object : RecyclerIndexBar.IndexPressedListener {
            override fun onIndexSelected(index: Int, text: String) {
                // findPosition gives the index of the header matching the pressed text, or -1,
                // which leaves the list still; for rows [header A, entry, entry, header B],
                // pressing B gives 3, scrolled to the top.
                val pos = viewModel.findPosition(text)
                if (pos != -1) {
                    (binding.areaList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
                }
            }

            override fun onPressEnd() {
            }
        })

        // Success needs no handler; a failed load shows the error and backs out, and the
        // subscription ends with the lifecycle.
        viewModel.loadAreaCodes()
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ }) {
                mErrorHandler.showDefaultError(it)
                onBackPressed()
            }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    private fun finishWithResult(item: AreaCode) {
        val intent = Intent().apply {
            putExtra("KEY_RESULT_ITEM", item)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

    }

    fun onItemClick(item: AreaCodeItem) {
        finishWithResult(item.info)
    }
}

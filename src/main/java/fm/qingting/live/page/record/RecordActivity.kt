/*
 * Hosts the recording screen. Once every requested permission (audio, storage and Bluetooth) is
 * granted, it puts a RecordFragment under the "fragment:recorder" tag and passes it the launching
 * intent's "activity_id" extra; otherwise it shows a toast. RecordViewModel's volume LiveData sets
 * the title bar text, and its paused LiveData shows or hides a blocking loading dialog.
 * showRecorder returns to the recorder by removing any play or crop fragment and showing the
 * recorder again.
 */
package fm.qingting.live.page.record

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameLayoutBinding2
import app.dialog.BlockingBindingDialog
import fm.qingting.live.R
import app.util5.ErrorHandler
import app.util5.ToastHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.permission.requestPermissions
import dagger.Lazy

@AndroidEntryPoint
class RecordActivity : RecordBaseActivity<FrameLayoutBinding2>() {
    companion object

    /**
     * Each injected helper is wrapped in dagger Lazy, so it is built on its first get() call
     * rather than at injection.
     */
    @Inject
    lateinit var toastMaker: Lazy<ToastHelper>

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    @Inject
    lateinit var loadingDialog: Lazy<BlockingBindingDialog>

    private val viewModel: RecordViewModel by viewModels()

    fun showRecorder() {
        val transaction = supportFragmentManager.beginTransaction()
        // Both enter animations are 0 (none), so only removed fragments slide out to the bottom
        // while the recorder appears at once.
        transaction.setCustomAnimations(
            0,
            com.google.android.material.R.anim.abc_slide_out_bottom,
            0,
            com.google.android.material.R.anim.abc_slide_out_bottom
        )
        supportFragmentManager.findFragmentByTag("fragment:play")?.let {
            transaction.remove(it)
        }
        supportFragmentManager.findFragmentByTag("fragment:crop")?.let {
            transaction.remove(it)
        }
        // An existing recorder fragment is only shown, which keeps its state; a new one is created
        // only when none is found by tag.
        supportFragmentManager.findFragmentByTag("fragment:recorder")?.let {
            transaction.show(it)
        } ?: transaction.replace(
            R.id.fragment_container,
            RecordFragment.newInstance(intent.getStringExtra("activity_id")),
            "fragment:recorder"
        )
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 10000 (published or saved as a draft) ends the
        // recording: its PCM is deleted and the screen closes. Any other result keeps the user here.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            viewModel.outputFile.delete()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null value falls back to the default page title; any other value is used as a string
        // resource id.
        viewModel.volume.observe(this) {
            updateTitle(
                getString(
                    it
                        ?: R.string.record_page_title
                )
            )
        }
        // Only true shows the dialog; false or null dismisses it.
        viewModel.paused.observe(this) { setLoadingVisible(it == true) }
        requestPermission()
    }

    private fun updateTitle(title: String){
        // The non-null assertion throws if a volume value arrives while templateBinding is still
        // null.
        templateBinding!!.titleBar.setTitle(title)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun getTitleText() = getString(R.string.record_page_title)

    override fun getLayoutId()= R.layout.frame_layout_3

    private fun requestPermission() {
        // requestPermissions suspends inside lifecycleScope, so the coroutine is cancelled if the
        // activity is destroyed before the user answers.
        lifecycleScope.launch {
            val permissions = requestPermissions(
                this@RecordActivity,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH,
            )
            // The result map holds one boolean per permission; a single false skips the fragment
            // and leaves the container empty.
            if (!permissions.containsValue(false)) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        RecordFragment.newInstance(intent.getStringExtra("activity_id")),
                        "fragment:recorder"
                    )
                    .commit()
            } else {
                toastMaker.get().show5(R.string.request_permission_failed)
            }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            loadingDialog.get().show()
        } else {
            loadingDialog.get().dismiss()
        }
    }

}

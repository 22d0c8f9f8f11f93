/*
 * Shows the album creation screen by hosting CreateAlbumFragment in the base frame layout and
 * passing on the "activity_id" intent extra. The title bar follows the view model: it observes a
 * title resource id and a save-enabled flag.
 */
package fm.qingting.live.page.album

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import app.databinding.FrameBaseBinding
import fm.qingting.live.R

class CreateAlbumActivity : CreateAlbumBaseActivity<FrameBaseBinding>() {

    companion object {
        const val MAX_ITEMS = 8
    }

    private val viewModel: CreateAlbumViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        viewModel.getTitleResId().observe(this, this::updateTitle)
        viewModel.getSaveEnabled().observe(this, this::updateSaveAction)

        val activityId = intent.getStringExtra("activity_id")
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing it again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.base_fragment_container, CreateAlbumFragment.newInstance(activityId)).commit()
        }
    }

    private fun updateTitle(@StringRes resId: Int?) {
        templateBinding!!.apply {
            // A null resource id falls back to the podcaster editor title.
            titleBar.setTitle(getString(resId ?: R.string.album_editor_title_podcaster))
        }
    }

    private fun updateSaveAction(enabled: Boolean?) {
        templateBinding!!.apply {
            if (enabled == true) {
                // Tapping save hides the keyboard and leaves through back navigation.
                titleBar.setRightTextWithListener(getString(R.string.audio_save)) {
                    hideKeyboard()
                    onBackPressed()
                }
            } else {
                titleBar.hideRightText()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frame_base
    }

    override fun getTitleText(): String = getString(R.string.album_editor_title_podcaster)
}

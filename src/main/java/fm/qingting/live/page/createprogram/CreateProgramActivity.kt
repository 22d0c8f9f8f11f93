/*
 * Hosts program creation in one container, started either from an audio draft with an optional
 * activity id or from an existing program, using the companion's intent builders. onCreate checks
 * these extras and finishes early when they are unusable. It then binds them to the shared view
 * model and shows CreateProgramFragment as the root screen. Child screens call showIntro,
 * showEditLabel and hideEditLabel to stack sliding overlays on the back stack and pop them again.
 * An album chosen with request code 10001 is passed back to the view model.
 */
package fm.qingting.live.page.createprogram

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.databinding.ContainerBinding
import app.audio.draft.AudioDraft
import fm.qingting.live.R
import javax.inject.Provider
import app.createprogram.label.CreateProgramFragment
import app.createprogram.label.LabelPickFragment
import app.createprogram.label.ProgramEditType
import app.createprogram.label.ProgramIntroFragment
import app.message2.AudioAlbumInfo
import app.message2.Program
import app.util5.ToastHelper
import java.io.File
import javax.inject.Inject

class CreateProgramActivity : CreateProgramBaseActivity<ContainerBinding>(){

  @Inject
  lateinit var toastMaker: Provider<ToastHelper>

  companion object IntentFactory {

    fun createAudioIntent(context: Context, audioInfo: AudioDraft,activityId:String?=null) =
        Intent(context, CreateProgramActivity::class.java).apply {
          putExtra("audio_info", audioInfo)
          putExtra("activity_id",activityId)
        }

    fun createProgramIntent(context: Context, programInfo: Program) =
        Intent(context, CreateProgramActivity::class.java).apply {
          putExtra("program_info", programInfo)
        }
  }

  override fun isPlainLayout() = true

  override fun getLayoutId() = R.layout.container

  /**
   * The same tag is used when the label picker is added and when hideEditLabel looks it up again.
   */
  private val tagEditLabel = "tag_edit_label"

  private val viewModel: CreateProgramViewModel by viewModels()

  override fun onActivityResult(requestCode: Int,
                                resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result for request 10001 that carries an AudioAlbumInfo reaches the view model;
    // anything else is ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 10001)
      (data?.getSerializableExtra("audio_album_info") as? AudioAlbumInfo)?.let {
        viewModel.setSelectedAlbum(it, true)
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val info =
        intent.getSerializableExtra("audio_info") as? AudioDraft?
    val program = intent.getSerializableExtra("program_info") as? Program?
    if (info != null && TextUtils.isEmpty(info.path)) {
      finish()
      return
    } else if (info != null && !File(info.path ?: "").exists()) {
      toastMaker.get().show(R.string.get_audio_from_file_failed)
      finish()
      return
    } else if (info == null && program == null) {
      finish()
      return
    }
    viewModel.bindDraft(info,program)
    // The draft path wins over the program's play link, so a draft at /a.mp3 passes /a.mp3. If
    // both are null, an empty string is passed.
    val spell = info?.path ?: program?.playLink ?: ""
    val activityId=intent.getStringExtra("activity_id")
    showFragment(CreateProgramFragment.newInstance(spell,activityId), true, null)
  }

  private fun showFragment(frag: Fragment, replace: Boolean, tag: String?) {
    val fm = supportFragmentManager.beginTransaction()
    // The root fragment replaces the container without a back-stack entry, so Back leaves the
    // activity. Overlays are added on the back stack, so Back pops them first.
    if (replace) {
      fm.replace(R.id.container, frag)
    } else {
      fm.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
          R.anim.slide_in_bottom, R.anim.slide_out_bottom)
          .add(R.id.container, frag, tag)
          .addToBackStack(null)
    }
    fm.commit()
  }

  private fun removeFragment(tag: String) {
    val fm = supportFragmentManager
    val frag = fm.findFragmentByTag(tag)
    // This does nothing when no fragment has the tag or it is no longer added. The fragment came
    // in with a back-stack entry, so popping that entry takes it away.
    if (frag != null && frag.isAdded)
      fm.popBackStack()
  }

  fun hideEditLabel() {
    removeFragment(tagEditLabel)
  }

  fun showIntro(intro: String, type: ProgramEditType) {
    showFragment(ProgramIntroFragment.newInstance(intro, type), false, null)
  }

  fun showEditLabel() {
    showFragment(LabelPickFragment(), false, tagEditLabel)
  }

}

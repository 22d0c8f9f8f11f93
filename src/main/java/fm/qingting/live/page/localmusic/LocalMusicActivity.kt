/*
 * Lists local music in one of two modes and returns the chosen tracks to the caller as an activity
 * result. onCreate reads the page type from the launch intent, sets the view model's modes and
 * adds the list fragment. In editable mode the title bar's confirm button shows the selection
 * count and finishes with the view model's selection. The find button first asks for storage
 * permissions, then picks audio files and stores them in the local music table. After a successful
 * insert it finishes with those files as the result.
 */
package fm.qingting.live.page.localmusic

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.databinding.LocalMusicBinding
import fm.qingting.live.R
import fm.qingting.live.db.AppDataBase
import java.io.File
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.music.LocalMusic
import app.permission.requestPermissions
import app.media.pickLocalAudioFiles
import app.util5.ToastHelper as ToastMaker
import util.ParseUtils

class LocalMusicActivity: LocalMusicBaseActivity<LocalMusicBinding>() {
    companion object{
        fun createIntent(
           context: Context,
           pageType: PageType
        ): Intent =
            Intent(context,LocalMusicActivity::class.java).apply {
                // The key must match the one read in onCreate, and the enum is carried as a
                // Serializable extra.
                putExtra("PAGE_TYPE", pageType)
            }
    }

    enum class PageType{
        SELECTABLE,MANAGEABLE
    }

    override fun getLayoutId(): Int = R.layout.activity_local_music

    @Inject
    lateinit var toastMaker: dagger.Lazy<ToastMaker>

    private lateinit var mMusicLocalListFragment: LocalMusicFragment
    private val viewModel: LocalMusicViewModel by viewModels()


    /**
     * A null list gives an empty result, and files that no longer exist are skipped. The name
     * keeps only the part before the first dot, so "song.live.mp3" becomes "song".
     */
    private fun toMusicItems(list: List<File>?): List<LocalMusic> {
        val result = mutableListOf<LocalMusic>()
        list?.forEach {
            if(it.exists()){
                val absolutePath = it.absolutePath
                val fileName = it.name
                val newName = fileName.substringBefore(".")
                val duration = ParseUtils.getDuration(it)
                val musicItem = LocalMusic(absolutePath, newName, duration)
                result.add(musicItem)
            }
        }
        return result
    }

    private fun finishWithSelection(list: List<LocalMusic>){
        Intent().apply {
            // Callers read the chosen tracks back from the result intent under this key.
            putExtra("INTENT_SELECTED_MUSICS",list as Serializable)
        }.let {
            setResult(Activity.RESULT_OK,it)
            (this as Activity).finish()
        }
    }

    /**
     * A null count shows as 0. The click handler reads selectedMusicList when it is clicked, not
     * when the button is set up.
     */
    private fun updateSureButton(integer: Int?) {
        templateBinding!!.titleBar.setRightTextWithListener(
            String.format(
                resources.getString(R.string.music_sure),
                integer ?: 0
            )
        ){
            finishWithSelection(
                viewModel.selectedMusicList
            )
        }
    }

    override fun isLightStatusBar(): Boolean = true

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun getTitleText(): String = getString(R.string.music_local_title_podcaster)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to MANAGEABLE.
        val pageType = intent.getSerializableExtra("PAGE_TYPE") as PageType? ?: PageType.MANAGEABLE
        // Both flags come from one page type, so only one of them is true.
        viewModel.updateModes(pageType == PageType.MANAGEABLE, pageType == PageType.SELECTABLE)
        binding.setViewModel(viewModel)
        if(viewModel.isEditable){
            templateBinding!!.titleBar.hideLeftIcon()
            viewModel.selectedCount.observe(this@LocalMusicActivity){
                updateSureButton(it)
            }
        }
        // This must run before onClickScan, because the lateinit fragment field is not set until
        // here.
        mMusicLocalListFragment = LocalMusicFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_content, mMusicLocalListFragment, "LOCAL_MUSIC")
            .commit()
    }

    private fun findMusicList(){
        lifecycleScope.launch {
            val list = pickLocalAudioFiles(this@LocalMusicActivity)
            val musicItems = toMusicItems(list)
            // When no usable files are found, nothing is written to the database and the activity
            // stays open.
            if (musicItems.isNotEmpty()) {
                // A null database or store skips the insert. The subscription is tied to this
                // activity's lifecycle, and an insert error is ignored, so the activity stays
                // open.
                AppDataBase.getAppDatabase(this@LocalMusicActivity)?.localMusicStore()
                    ?.insertAllAsync(musicItems.toList())
                    ?.to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@LocalMusicActivity)))
                    ?.subscribe({
                        finishWithSelection(musicItems)
                    }, {
                    })
            }
        }
    }

    fun onClickFind(view: View) {
        lifecycleScope.launch {
            val storagePermission = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // The activity searches only when no permission in the returned map was denied. A
            // denial shows a toast instead.
            if (!requestPermissions(this@LocalMusicActivity, *storagePermission).containsValue(false)) {
                findMusicList()
            }else {
                toastMaker.get().show(R.string.local_music_permission_deny)
            }
        }

    }

    fun onClickScan(view: View) {
        // Scanning is handled entirely by the list fragment.
        mMusicLocalListFragment.tryScanMusicList()
    }
}

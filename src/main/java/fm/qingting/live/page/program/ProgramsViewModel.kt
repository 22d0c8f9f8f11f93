/*
 * Holds two lists for the program screens: local audio drafts in `groups` and paged server
 * programs in `programs`. `observePrograms` maps the DAO's rows for the current user into draft
 * items off the main thread and writes each result to `groups`. `loadPrograms` fetches 20 programs
 * per page, appends them and advances `pageNumber`. `updateProgram` and `deleteProgram` edit the
 * program list in place. Both LiveData get non-null values in `init`, which every `!!` below
 * relies on. After an in-place change the list is assigned again so observers are notified.
 */
package fm.qingting.live.page.program

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.PodcasterApi
import app.audio.draft.AudioDraft
import app.audio.draft.AudioDraftDao
import fm.qingting.live.R
import fm.qingting.live.api.common.PageModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.message2.Program
import app.rx2.observeOnMain
import app.rx2.subscribeIoObserveMain
import app.util5.DateUtils
import app.util5.UserManager

class ProgramsViewModel(private val mApplication: Application,
                        private val mDao: AudioDraftDao,
                        private val mUserManager: UserManager,
                        private val mPapiApiService: PodcasterApi) : ViewModel() {
    private val groupsLiveData = MutableLiveData<List<AudioDraftItem>>()

    private val programsLiveData = MutableLiveData<MutableList<ProgramItem>>()

    /**
     * Next page to request; refresh resets it to 1 and each successful load adds one, so after a
     * refresh and one load it is 2.
     */
    var pageNumber = 1
        private set

    init {
        groupsLiveData.value = emptyList()
        programsLiveData.value = ArrayList()
    }

    val groups: LiveData<List<AudioDraftItem>>
        get() = groupsLiveData

    val programs: LiveData<MutableList<ProgramItem>>
        get() = programsLiveData

    fun observePrograms(): Flowable<List<AudioDraftItem>> {
        return mDao.queryByUserId(mUserManager.getUserId())
                .map { audioDrafts -> buildProgramItems(this, audioDrafts) }
                .subscribeIoObserveMain()
                .doOnNext { this.postGroups(this, it) }
    }

    fun loadPrograms(refresh: Boolean): Single<List<ProgramItem>> {
        if (refresh) {
            pageNumber = 1
        }
        // Page size is 20 and the page number is sent as a string.
        return mPapiApiService.getPrograms(mUserManager.getUserId(), 20, pageNumber.toString())
                .flatMapObservable { model -> toPageItems(model) }
                .map { item -> wrapProgram(item) }
                .toList()
                .observeOnMain()
                .doOnSuccess { x -> this.appendPrograms(refresh, this@ProgramsViewModel, x) }
    }

    fun updateProgram(program: Program) {
        val index = programsLiveData.value?.indexOfFirst { it.dataInfo.programId == program.programId } ?: -1
        if (index > -1) {
            programsLiveData.value!![index] = ProgramItem(program)
            // Mutating the list does not notify observers, so the same list is assigned again to
            // trigger them.
            programsLiveData.value = programsLiveData.value
        }
    }

    fun deleteProgram(program: Program): Completable {
        // Null ids are sent as empty strings, and the local list changes only once the server call
        // completes.
        return mPapiApiService.deleteProgram(program.channelId ?: "", program.programId ?: "")
                .doOnComplete { removeProgram(this, program) }
    }

    fun downloadProgram(item: AudioDraftItem): Completable {
        return mDao.deleteAsync(item.dataInfo).subscribeIoObserveMain()
    }

    private fun buildProgramItems(viewModel: ProgramsViewModel, x: List<AudioDraft>): List<AudioDraftItem> {
        // Newest drafts come first by reversing the DAO order; rows with no path or user id are
        // dropped, and each title is built from the user's nickname and the draft's creation date.
        return x.reversed()
                .filter { !it.path.isNullOrEmpty() && !it.userId.isNullOrEmpty() }
                .map {
                    val suffix = viewModel.mApplication.getString(R.string.audio_draft_page_item_default_title)
                    AudioDraftItem(it, String.format(suffix, viewModel.mUserManager.getUserInfo2()?.nickName, DateUtils.formatDate(it.createAt)))
                }
    }

    private fun postGroups(viewModel: ProgramsViewModel, x: List<AudioDraftItem>) {
        viewModel.groupsLiveData.value = x
    }

    private fun toPageItems(model: PageModel<Program>): Observable<Program> {
        // A page with null items becomes an empty stream, so nothing is appended.
        return Observable.fromIterable(model.items ?: emptyList())
    }

    private fun wrapProgram(program: Program): ProgramItem {
        return ProgramItem(program)
    }

    /**
     * Refresh clears the old list before appending, and `pageNumber` advances even when the page
     * was empty.
     */
    private fun appendPrograms(refresh: Boolean, viewModel: ProgramsViewModel, list: List<ProgramItem>) {
        if (refresh) {
            viewModel.programsLiveData.value!!.clear()
        }
        viewModel.pageNumber++
        viewModel.programsLiveData.value!!.addAll(list)
        viewModel.programsLiveData.value = viewModel.programsLiveData.value
    }

    private fun removeProgram(viewModel: ProgramsViewModel, program: Program) {
        val index = viewModel.programsLiveData.value?.indexOfFirst { it.dataInfo.programId == program.programId } ?: -1
        if (index > -1) {
            viewModel.programsLiveData.value!!.removeAt(index)
            // Uses `postValue`, which may be called from any thread.
            viewModel.programsLiveData.postValue(viewModel.programsLiveData.value)
        }
    }

    companion object
}

/*
 * Holds the form state for creating a new audio program or editing an existing one, and turns it
 * into server, upload and database calls. The form fields are LiveData that the user fills in or
 * that bindDraft fills from a local AudioDraft, an existing Program, or both. createProgram posts
 * a new program carrying an uploaded audio URL, while putProgram updates the program in
 * programDraft and then refreshes that copy. saveAudioDraft writes the form back into the local
 * draft and upserts it. The album list is requested once at construction and shared through a
 * cached Single, and categories are kept after their first successful load.
 */
package fm.qingting.live.page.createprogram

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api2.PodcasterApi
import app.audio.draft.AudioDraft
import autodispose2.autoDispose
import app.lifecycle.LifecycleViewModel
import app.message2.AudioAlbumInfo
import app.message2.AudioCategoryInfo
import app.message2.AudioCategoryItem
import app.message2.LabelsResponse
import app.message2.Program
import fm.qingting.live.db.AppDataBase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import app.util5.UserManager
import app.util2.booleanOrFalse
import app.util2.booleanOrTrue

class CreateProgramViewModel(
    private val papiService: PodcasterApi,
    private val database: AppDataBase,
    private val uploader: Uploader,
    private val userManager: UserManager
) : LifecycleViewModel() {

    private val title = MutableLiveData<String>()
    private val selectedAlbum = MutableLiveData<AudioAlbumInfo>()
    private val selectedCategory = MutableLiveData<AudioCategoryItem>()
    private val loading = MutableLiveData<Boolean>()
    private val labels = MutableLiveData<List<LabelItem>>()
    val labelsLive: LiveData<List<LabelItem>> = labels
    val thumb = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val introWords = MutableLiveData<String>()
    /**
     * The local draft bound by bindDraft. saveAudioDraft changes it in place, onDraftSaved writes
     * the returned id into it, and its path is the file that hasAudioOrDraft checks and
     * uploadCover uploads.
     */
    private var audioDraft: AudioDraft? = null
    /**
     * The program being edited, set only by bindDraft. When it is non-null, hasAudioOrDraft
     * returns true and putProgram sends its programId.
     */
    private var programDraft: Program? = null
    var albums: MutableList<AudioAlbumInfo>? = null
        private set
    /**
     * The URL from the last upload that returned a non-empty URL. While it is set, uploadCover
     * answers with it and does not upload again.
     */
    private var coverUrl: String? = null
    /**
     * Lets every getAlbumList caller share one request and its replayed result. It is cleared only
     * when the init subscription fails.
     */
    private var albumsCache: Single<List<AudioAlbumInfo>>? = null
    /**
     * Set on every successful category load, including to null when the response has no items, in
     * which case the next call fetches again.
     */
    private var categoryItems: List<AudioCategoryItem>? = null
    val albumTitle = selectedAlbum.map(::albumTitleOf)
    val categoryName = selectedCategory.map(::categoryNameOf)

    val draft: Program?
        get() = programDraft

    val title2: MutableLiveData<String>
        get() = title

    val loadingState: LiveData<Boolean>
        get() = loading

    /**
     * Starts the album request at once, so later getAlbumList calls usually get the cached result.
     */
    init {
        loading.value = false
        getAlbumList()
            .autoDispose(this)
            .subscribe(::onAlbumsLoaded, ::onAlbumListError)
    }

    fun hasSelectedAlbum(): Boolean {
        return !selectedAlbum.value?.id.isNullOrEmpty()
    }

    fun hasAudioOrDraft(): Boolean {
        val draft = audioDraft
        // The file check runs only when the path is non-empty, so the fallback File("") is never
        // tested on its own. A program being edited counts even without an audio file.
        return (!draft?.path.isNullOrEmpty() && File(draft?.path ?: "").exists()) || programDraft != null
    }

    fun isTitleValid(): Boolean {
        // A null or blank title fails this check; otherwise the untrimmed length must be at most
        // 20, so 20 characters pass and 21 fail.
        return !title.value?.trim().isNullOrEmpty() && title.value!!.length <= 20
    }

    /**
     * The argument becomes the program's "url". The request body nests the fields under
     * "programs", next to a fixed "source" of 5.
     */
    fun createProgram(it: String): Completable {
        val programData = HashMap<String, Any>()
        programData["source"] = 5
        val program = mutableMapOf<String, Any>(
            "title" to title.value.toString(),
            "url" to it,
            "content_type" to (selectedCategory.value?.id ?: ""),
            "thumb" to (thumb.value ?: ""),
            "description" to (description.value ?: ""),
            "intro_words" to (introWords.value ?: "")
        )
        // Only the first label marked as an activity label is used, and the label's own id becomes
        // activity_tag_id.
        labels.value?.firstOrNull { it.label.isAct.booleanOrFalse }?.label?.let {
            program["activity_tag_id"] = it.id ?: ""
        }
        // program_tags holds the tagId of each non-activity label that has a tagId. Example:
        // labels [activity A, B with tagId "7", C with no tagId] give activity_tag_id = A's id and
        // program_tags = ["7"]. If the label list exists but nothing matches, an empty list is
        // still sent.
        labels.value?.filter { !it.label.isAct.booleanOrTrue && !it.tagId.isNullOrEmpty() }?.run {
            program["program_tags"] = map { it.tagId }
        }
        programData["programs"] = program
        val channelId = selectedAlbum.value?.id ?: ""
        // An empty channel id is sent when no album is selected. The response body is discarded.
        return papiService.createProgram(channelId, userManager.userId, programData).ignoreElement()
    }

    fun setLabels(value: List<LabelItem>) {
        labels.value = value
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun saveDraft() {
        audioDraft?.let {
            database.audioDraftDao().upsert(it)
                .autoDispose(this)
                .subscribe(::onSaveComplete, ::onSaveError)
        }
    }

    fun putProgram(): Single<Program> {
        val program = mutableMapOf<String, Any>(
            "thumb" to (thumb.value ?: ""),
            "title" to title.value.toString(),
            "content_type" to (selectedCategory.value?.id ?: ""),
            "description" to (description.value ?: ""),
            "intro_words" to (introWords.value ?: "")
        )
        // Unlike createProgram, this uses label.id instead of tagId, sends no activity tag, and
        // leaves out program_tags when the list is empty.
        labels.value?.filter { !it.label.isAct.booleanOrTrue }?.map { it.label.id }.let { tags ->
            if (!tags.isNullOrEmpty()) {
                program["program_tags"] = tags
            }
        }
        val channelId = selectedAlbum.value?.id ?: ""
        val programId = programDraft?.programId ?: ""
        // On success the edited copy is brought in line with the form and the server's tags.
        return papiService.putProgram(channelId, programId, program)
            .doOnSuccess(::updateDraftFromResponse)
    }

    /**
     * Null or empty ids are ignored, and request errors are swallowed.
     */
    fun loadActLabels(id: String?) {
        if (id.isNullOrEmpty()) {
            return
        }
        papiService.getActLabels()
            .autoDispose(this)
            .subscribe({ onActLabelsLoaded(id, it) }, ::onActLabelsError)
    }

    private fun updateDraftFromResponse(response: Program) {
        // Changes nothing when no program is being edited. The form supplies the text, album and
        // category, and the response supplies only the activity tag and program tags.
        programDraft = programDraft?.let {
            it.copy(
                title = title.value.toString(),
                thumb = thumb.value ?: "",
                description = description.value ?: "",
                guide = introWords.value ?: "",
                channelId = selectedAlbum.value?.id ?: "",
                channelTitle = selectedAlbum.value?.title ?: "",
                programId = programDraft?.programId ?: "",
                channelAvatar = selectedAlbum.value?.cover,
                contentType = selectedCategory.value,
                activityTag = response.activityTag,
                programTags = response.programTags
            )
        }
    }

    private fun onActLabelsError(throwable: Throwable) {
    }

    private fun onActLabelsLoaded(id: String?, response: LabelsResponse) {
        // If no item matches the id, the current labels stay as they are.
        val tag = response.items?.firstOrNull { it.id == id } ?: return
        val newLabels = ArrayList<LabelItem>()
        // Only the item's first tag is used. It is marked as an activity label and preselected,
        // and it replaces the whole label list, which becomes empty if the item has no tags.
        // postValue is used because the result is not moved to the main thread.
        val actLabel = tag.tags?.firstOrNull()?.copy(isAct = true)?.let {
            LabelItem(it).apply {
                selectedState.set(true)
                titleState.set(label.title)
            }
        }
        if (actLabel != null) {
            newLabels += actLabel
        }
        labels.postValue(newLabels)
    }

    /**
     * The local draft is applied first, so when both are given the program's title, texts and
     * thumb win. The labels are combined in this order: draft labels, then the program's activity
     * tag, then its program tags.
     */
    fun bindDraft(newDraft: AudioDraft?, oldDraft: Program?) {
        audioDraft = newDraft
        val newLabels = ArrayList<LabelItem>()
        newDraft?.let {
            title.value = it.title ?: ""
            description.value = it.intro ?: ""
            introWords.value = it.guide ?: ""
            thumb.value = it.cover ?: ""
            newLabels += it.labels?.map {
                val item = LabelItem(it)
                if (it.isAct.booleanOrFalse) {
                    item.selectedState.set(true)
                }
                // tagId is set only for labels from the local draft, so tags that come from
                // oldDraft are not sent by createProgram.
                item.tagId = it.id
                item.titleState.set(it.title)
                return@map item
            } ?: arrayListOf()
        }
        oldDraft?.let {
            programDraft = it
            title.value = it.title ?: ""
            description.value = it.description ?: ""
            introWords.value = it.guide ?: ""
            thumb.value = it.thumb ?: ""
            selectedCategory.value = it.contentType
            selectedAlbum.value = AudioAlbumInfo(it.channelId, it.channelTitle)
            it.activityTag?.let { actTag ->
                newLabels += actTag.copy(isAct = true).let {
                    LabelItem(it).apply {
                        selectedState.set(true)
                        titleState.set(actTag.title)
                    }
                }
            }
            it.programTags?.forEach { tag ->
                newLabels += tag.copy(isAct = false).let {
                    LabelItem(it).apply {
                        titleState.set(tag.title)
                    }
                }
            }
        }
        // The labels are always replaced, and with an empty list when both arguments are null.
        labels.value = newLabels
    }

    /**
     * On the first call the request is built, cached and observed on the main thread, and every
     * later call returns that same Single.
     */
    fun getAlbumList(): Single<List<AudioAlbumInfo>> {
        return (albumsCache ?: papiService
            .getAlbumList(userManager.userId, "create_time asc")
            .cache()
            .observeOnMain()
            .also {
                albumsCache = it
            })
    }

    fun getCategoryList(): Single<List<AudioCategoryItem>> {
        // doOnSuccess runs before map so that onCategoriesLoaded sees the full response, including
        // its default category.
        return categoryItems?.let { Single.just(it) } ?: papiService
            .getAudioCategoryList()
            .observeOnMain()
            .doOnSuccess(::onCategoriesLoaded)
            .map(::extractCategoryItems)
    }

    fun saveAudioDraft(): Completable {
        // The draft is changed in place with the trimmed title and the current form values.
        audioDraft?.apply {
            title = this@CreateProgramViewModel.title.value?.trim() ?: ""
            userId = userManager.userId
            intro = description.value
            guide = introWords.value
            labels = (this@CreateProgramViewModel.labels.value)?.map { it.label }
            cover = thumb.value
        }
        // The returned id is stored on the draft before completion is signalled.
        return database.audioDraftDao().upsert(audioDraft).doOnSuccess {
            onDraftSaved(it)
        }.ignoreElement()
    }

    fun setSelectedAlbum(value: AudioAlbumInfo, isNew: Boolean) {
        selectedAlbum.value = value
        // A newly created album is added to albums, and the list is created first if the initial
        // load has not finished.
        if (isNew) {
            if (albums == null) {
                albums = ArrayList()
            }
            albums?.add(value)
        }
    }

    fun setSelectedCategory(categoryItem: AudioCategoryItem) {
        selectedCategory.value = categoryItem
    }

    fun uploadCover(): Observable<UploadResponse> {
        // An already uploaded file is not uploaded again
        val cover = if (coverUrl.isNullOrEmpty()) {
            // Uploads the file at the local draft's path.
            uploader.uploadToOss(audioDraft?.path ?: "")
        } else {
            // The cached URL is wrapped in a response with both numeric fields set to zero.
            Observable.just(UploadResponse(coverUrl!!, 0L, 0L))
        }
        return cover.doOnNext(::onCoverUploaded)
    }

    fun uploadImage(path: String): Observable<UploadResponse> {
        // The result is delivered on the main thread because the handler sets LiveData with
        // setValue.
        return uploader.uploadToUpyun(path).observeOnMain()
            .doOnNext(::onImageUploaded)
    }

    private fun onSaveComplete(id: Long) {
    }

    private fun onSaveError(throwable: Throwable) {
    }

    private fun extractCategoryItems(categoryInfo: AudioCategoryInfo): List<AudioCategoryItem> {
        return categoryInfo.items ?: emptyList()
    }

    private fun albumTitleOf(album: AudioAlbumInfo): String {
        return album.title ?: ""
    }

    private fun categoryNameOf(category: AudioCategoryItem?): String {
        return category?.name ?: ""
    }

    private fun onCategoriesLoaded(categoryInfo: AudioCategoryInfo) {
        // The default also applies when nothing is selected. Example: if the selected id is "3"
        // and the new items have ids "1" and "2", the selection becomes categoryInfo.default.
        categoryItems = categoryInfo.items
        // Only set default if selected category is not in the new list
        if (selectedCategory.value == null || categoryInfo.items?.firstOrNull {
                it.id == selectedCategory.value?.id
            } == null) {
            selectedCategory.value = categoryInfo.default
        }
    }

    private fun onAlbumListError(throwable: Throwable) {
        // Clearing the cache makes the next getAlbumList call send a new request instead of
        // replaying the error.
        albumsCache = null
    }

    private fun onImageUploaded(uploadResponse: UploadResponse) {
        // An empty URL leaves the current thumb unchanged.
        if (!uploadResponse.url.isNullOrEmpty()) {
            this.thumb.value = uploadResponse.url
        }
    }

    private fun onCoverUploaded(uploadResponse: UploadResponse) {
        if (!uploadResponse.url.isNullOrEmpty()) {
            this.coverUrl = uploadResponse.url
        }
    }

    private fun onDraftSaved(id: Long) {
        audioDraft?.id = id
    }

    private fun onAlbumsLoaded(program: List<AudioAlbumInfo>) {
        // A mutable copy is made so that setSelectedAlbum can append new albums.
        albums = program.toMutableList()
    }
}

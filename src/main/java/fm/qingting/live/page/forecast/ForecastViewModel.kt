/*
 * Holds the form state for publishing a live show, creating or editing a forecast, or setting a
 * default cover, chosen by the "page_type" saved-state argument. Fields start from the user's
 * room. When editing, loadProgramInfo can overwrite them, and the setters and uploadCover also
 * update them. canPublish is recomputed from isPublishable as cover, time, title or view type
 * change. publish turns the current values into one ProgramBody and sends it to the endpoint for
 * the page type. Network results are observed on the main thread, so the doOnSuccess blocks can
 * assign LiveData values directly.
 */
package fm.qingting.live.page.forecast

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.api2.ApiService
import app.body.ProgramBody
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.model.BookInfo
import app.model.Program
import app.model.Program.ViewType
import org.joda.time.DateTime
import app.rx2.observeOnMain
import app.rx2.subscribeIoObserveMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import app.util5.UserManager
import util.merge
import app.util2.orFalse

class ForecastViewModel(app: Application,
                        savedStateHandle: SavedStateHandle,
                        private val mZhiboApiService: ApiService,
                        private val mUserManager: UserManager,
                        private val mUploader: Uploader,
) : AndroidViewModel(app) {

    val pageType = savedStateHandle.get<ForecastActivity.PageType>("page_type")
            ?: ForecastActivity.PageType.LIVE_SHOW
    /**
     * A missing or non-numeric "pid" gives null, and loadProgramInfo then skips fetching the
     * program.
     */
    private val programId = savedStateHandle.get<String>("pid")?.toLongOrNull()

    private val _coverUrl = MutableLiveData<String>()
    val coverUrl: LiveData<String> get() = _coverUrl
    private val _scheduledAt = MutableLiveData<DateTime>()
    val scheduledAt: LiveData<DateTime> get() = _scheduledAt
    private val _selectedBook = MutableLiveData<BookInfo>()
    val selectedBook: LiveData<BookInfo> get() = _selectedBook
    private val viewType = MutableLiveData<ViewType>()
    val viewTypeName: LiveData<String> = viewType.map { resolveViewTypeName(it) }

    val title = MutableLiveData<String>()
    private val _hasBooks = MutableLiveData<Boolean>()
    val hasBooks: LiveData<Boolean> get() = _hasBooks
    /**
     * Filled only by fetchUserBooks and replaced in full on each fetch.
     */
    val userBooks: MutableList<BookInfo> = ArrayList()

    private val _canPublish = MediatorLiveData<Boolean>()
    val canPublish: LiveData<Boolean> get() = _canPublish
    private val _publishEnabled = MediatorLiveData<Boolean>()
    val publishEnabled: LiveData<Boolean> get() = _publishEnabled

    init {
        val room = mUserManager.getRoom()
        val userViewTypes = room?.userViewTypes
        // The first of the room's view types wins; with no room or an empty list the type falls
        // back to ENTERTAINMENT.
        viewType.value = if (userViewTypes?.isNotEmpty().orFalse()) {
            userViewTypes!![0].safeViewType
        } else {
            ViewType.ENTERTAINMENT
        }
        _coverUrl.value = room?.cover

        _canPublish.merge(_scheduledAt, _coverUrl, title, viewType) {
            // The selected book is not read by isPublishable, so picking a book never changes this
            // flag.
            _canPublish.value = isPublishable()
        }
        // true while the chosen cover is the room's current cover
        _publishEnabled.addSource(_coverUrl) {
            // The room cover is read again on every change. Example: room cover "a" and an
            // uploaded cover "b" give false; refreshCover restoring "a" gives true.
            _publishEnabled.value = !_coverUrl.value.isNullOrEmpty() &&
                    !mUserManager.getRoom()?.cover.isNullOrEmpty() &&
                    _coverUrl.value == mUserManager.getRoom()?.cover
        }
    }

    private fun isPublishable(): Boolean {
        // Only the cover matters here, and it must differ from the room's cover. This is the
        // opposite of publishEnabled, so choosing the current cover disables publishing.
        if (pageType == ForecastActivity.PageType.DEFAULT_COVER) {
            return !TextUtils.isEmpty(_coverUrl.value) &&
                    _coverUrl.value != mUserManager.getRoom()?.cover
        }
        // every page except a live show needs a scheduled time that is not in the past
        val needFcTime = pageType != ForecastActivity.PageType.LIVE_SHOW
        // Example: FORECAST with a cover and title but a time one minute ago returns false, while
        // LIVE_SHOW with the same values returns true.
        if (TextUtils.isEmpty(_coverUrl.value) ||
                TextUtils.isEmpty(title.value) ||
                (needFcTime && _scheduledAt.value == null) ||
                (needFcTime && _scheduledAt.value?.isBeforeNow == true)) {
            return false
        }
        return true
    }

    /**
     * When the room lists view types, the name is that of the matching entry, or empty if none
     * matches. Only without such a list does ENTERTAINMENT map to a string resource; every other
     * type gives "".
     */
    fun resolveViewTypeName(viewType: ViewType?): String {
        val viewTypes = mUserManager.getRoom()?.userViewTypes
        if (viewTypes != null && viewTypes.size > 0) {
            return viewTypes.find { it.safeViewType == viewType }?.name.orEmpty()
        }
        return when (viewType) {
            ViewType.ENTERTAINMENT -> {
                getApplication<Application>().resources.getString(R.string.live_section_entertainment)
            }
            else -> ""
        }
    }

    fun loadProgramInfo(): Single<List<BookInfo>> {
        val progId = programId
        // Only EDIT_FORECAST with a parsable pid loads the saved program; all other cases just
        // load the user's books.
        return if (null != progId && pageType == ForecastActivity.PageType.EDIT_FORECAST) {
            mZhiboApiService.getProgramInfo(progId)
                    .subscribeIoObserveMain()
                    .doOnSuccess {
                        // Replaces the room-derived defaults with the saved program's values.
                        _coverUrl.value = it.cover
                        viewType.value = it.safeViewType
                        _scheduledAt.value = it.scheduledAt
                        title.value = it.title
                    }.flatMap { measureProgram ->
                        fetchUserBooks {
                            val bookId = measureProgram.bookId
                            // A null or non-positive bookId leaves the current selection
                            // unchanged.
                            if (bookId != null && bookId > 0) {
                                // If several books share the id, the last one wins.
                                userBooks.forEach { book ->
                                    if (bookId == book.id) {
                                        _selectedBook.value = book
                                    }
                                }
                            }
                        }
                    }
        } else {
            fetchUserBooks(null)
        }
    }

    private fun fetchUserBooks(onDone: (() -> Unit)?) =
            mZhiboApiService.getUserBooks(mUserManager.getUserId())
                    .subscribeIoObserveMain()
                    .doOnSuccess {
                        _hasBooks.value = it.size > 0
                        // Clearing first keeps repeated loads from duplicating entries.
                        userBooks.clear()
                        userBooks.addAll(it)
                        onDone?.invoke()
                    }

    fun publish(): Single<Program> {
        // needNotice is true unless the room sets hasQtSource; with no room it is also true.
        // scheduledAt starts null, so LIVE_SHOW and DEFAULT_COVER send no time.
        val programBody = ProgramBody(
            title = title.value,
            cover = _coverUrl.value,
            viewType = viewType.value?.value,
            bookId = _selectedBook.value?.id,
            useQiniu = null, needNotice = !mUserManager.getRoom()?.hasQtSource.orFalse(),
            scheduledAt = null
        )
        return when (pageType) {
            ForecastActivity.PageType.LIVE_SHOW -> {
                mZhiboApiService.createProgram(programBody)
            }
            ForecastActivity.PageType.FORECAST -> {
                // Joda's DateTime.toString gives an ISO-8601 timestamp.
                programBody.scheduledAt = _scheduledAt.value?.toString()
                mZhiboApiService.createProgram(programBody)
            }
            ForecastActivity.PageType.EDIT_FORECAST -> {
                programBody.scheduledAt = _scheduledAt.value?.toString()
                // A missing programId is sent as 0.
                mZhiboApiService.updateProgramInfo(programId ?: 0L, programBody)
            }
            ForecastActivity.PageType.DEFAULT_COVER -> {
                // The default cover is stored against the room id, not a program id.
                mZhiboApiService.putDefaultCover(mUserManager.getRoomId(), programBody)
            }
        }.subscribeIoObserveMain()
    }

    /**
     * Only the observe thread is set here; the subscribe thread is left to the uploader.
     */
    fun uploadCover(path: String): Observable<UploadResponse> {
        return mUploader.uploadToUpyun(path)
                .observeOnMain()
                .doOnNext {
                    // Responses with an empty url leave the current cover unchanged.
                    if (!TextUtils.isEmpty(it.url)) {
                        _coverUrl.value = it.url
                    }
                }
    }

    fun refreshCover() {
        // A null or empty room cover keeps whatever cover is already chosen.
        if (!mUserManager.getRoom()?.cover.isNullOrEmpty()) {
            _coverUrl.value = mUserManager.getRoom()?.cover
        }
    }

    /**
     * Reads the room's cover directly, unlike coverUrl, which may hold an uploaded cover.
     */
    fun getCover() = mUserManager.getRoom()?.cover

    fun selectBook(book: BookInfo?) {
        // Passing null clears the choice, so publish then sends a null bookId.
        _selectedBook.value = book
    }

    fun setScheduledAt(time: DateTime) {
        _scheduledAt.value = time
    }

    fun setViewType(viewType: ViewType) {
        this.viewType.value = viewType
    }

}

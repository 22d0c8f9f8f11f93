/*
 * Holds the form state for a new album and sends it to the server. Label, description, cover URL
 * and category text live in LiveData, while the chosen category and attribute ids are plain
 * strings. A cover upload writes its returned URL into the cover data. The category list is
 * fetched once and cached, and can optionally preselect a category from a JSON string in the host
 * config. createAlbum checks text lengths and then posts the current values, so the setters and
 * selections must happen before it is called.
 */
package fm.qingting.live.page.album

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.PodcasterApi
import app.network.body.AlbumBody
import app.message2.AlbumClassifyInfo
import app.message2.AudioAlbumInfo
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import app.util5.HostConfig
import app.util5.UserManager
import org.json.JSONObject
import album.picker.AlbumAttrInfo
import app.upload2.UploadResponse
import app.rx2.observeOnMain
import app.upload3.Uploader

class CreateAlbumViewModel(
    application: Application,
    private val mUserManager: UserManager,
    private val mUploader: Uploader,
    private val mPapiApiService: PodcasterApi,
    private val globalConfigManager: HostConfig
) : AndroidViewModel(application) {

    //分类列表
    private var albumCategories: List<AlbumClassifyInfo>? = null

    private val labelData = MutableLiveData<String>()
    private val descriptionData = MutableLiveData<String>()
    private val titleResIdData = MutableLiveData<Int>()
    private val saveEnabledData = MutableLiveData<Boolean>()
    private val coverUrlData = MutableLiveData<String>()
    private val categoryTextData = MutableLiveData<String>()

    /**
     * An empty string means nothing is chosen; these ids are set by selectCategory or by the
     * preselection in getCategories and are sent unchanged by createAlbum.
     */
    private var radioCategoryId: String = ""

    private var attributeId: String = ""


    fun getCategoryText(): LiveData<String> = categoryTextData

    fun getCoverUrl(): LiveData<String> = coverUrlData

    /**
     * Returned as mutable so the view can write the user's input straight into it.
     */
    fun getDescription(): MutableLiveData<String> = descriptionData

    fun getLabel(): MutableLiveData<String> = labelData

    fun getTitleResId(): LiveData<Int> = titleResIdData

    fun getSaveEnabled(): LiveData<Boolean> = saveEnabledData

    fun uploadCoverImage(path: String): Observable<UploadResponse> {
        // The stream is moved to the main thread before doOnNext, because LiveData.setValue in
        // onImageUploaded must run on the main thread.
        return mUploader.uploadToUpyun(path).observeOnMain().doOnNext {
            onImageUploaded(it)
        }
    }

    private fun onImageUploaded(response: UploadResponse) {
        // A null or empty URL keeps the previous cover.
        if (!TextUtils.isEmpty(response.url)) {
            coverUrlData.value = response.url
        }
    }

    fun createAlbum(): Single<AudioAlbumInfo> {

        // A label over 20 characters fails the Single with a localized message and no request is
        // made; for example, 21 characters are rejected and 20 pass. Null or empty skips the
        // check.
        if (!TextUtils.isEmpty(labelData.value) && labelData.value!!.length > 20) {
            return Single.error(
                IllegalArgumentException(
                    getApplication<Application>().getString(
                        R.string.album_label_max_length
                    )
                )
            )
        }
        if (!TextUtils.isEmpty(descriptionData.value) && descriptionData.value!!.length > 200) {
            return Single.error(
                IllegalArgumentException(
                    getApplication<Application>().getString(
                        R.string.input_des_max_length_s
                    )
                )
            )
        }

        // Fields the user never set go as null, and the ids go as empty strings when no category
        // was chosen.
        return mPapiApiService.createAlbum(
            mUserManager.userId,
            AlbumBody(
                labelData.value,
                coverUrlData.value,
                descriptionData.value,
                radioCategoryId,
                attributeId
            )
        ).observeOnMain()
    }

    fun getCategories(refreshCategory: Boolean = false): Single<List<AlbumClassifyInfo>> {
        val categories = albumCategories
        // Once cached, calls get Single.just of the cached list, so refreshCategory has no effect
        // after the first successful fetch. The cache is only filled on success, so calls made
        // while a fetch is pending each start another fetch.
        return if (categories == null) {
            mPapiApiService.getClassifyList().doOnSuccess {
                it.forEach { i ->
                    val list = mutableListOf<AlbumAttrInfo>()
                    // Flattens each category's attributes map into listAttrs in map iteration
                    // order; a null map yields an empty list.
                    i.attributes?.let {
                        for (mutableEntry in it) {
                            list.add(AlbumAttrInfo(mutableEntry.key, mutableEntry.value))
                        }
                    }
                    i.listAttrs = list
                }
                albumCategories = it

                if (refreshCategory && globalConfigManager.getAlbumClassify().isNotEmpty()) {
                    // getString throws if either key is missing, which fails the returned Single.
                    // Preselection only happens when a category with that radio id exists and its
                    // attributes contain the attribute id.
                    val jsonObject = JSONObject(globalConfigManager.getAlbumClassify())

                    val aId = jsonObject.getString("attribute_id")
                    val rId = jsonObject.getString("radio_category_id")

                    val classifyInfo =
                        it.firstOrNull { classifyInfo -> classifyInfo.radioCategoryId == rId }
                    val attributes = classifyInfo?.attributes
                    if (classifyInfo != null && attributes != null) {
                        if (attributes.containsKey(aId)) {
                            radioCategoryId = rId
                            attributeId = aId
                            // postValue is used because this runs before observeOnMain, on
                            // whatever thread the API emits on.
                            categoryTextData.postValue(
                                "${classifyInfo.category ?: ""}/${attributes[aId]}"
                            )
                        }
                    }

                }
            }.observeOnMain()
        } else {
            Single.just(categories)
        }
    }

    fun selectCategory(category: AlbumClassifyInfo?, attributeInfo: AlbumAttrInfo?) {
        radioCategoryId = category?.radioCategoryId ?: ""
        attributeId = attributeInfo?.id ?: ""
        // For example, "Music" with attribute "Pop" gives "Music/Pop", "Music" with a null
        // attribute gives "Music", and two nulls give "".
        categoryTextData.value = (category?.category
                ?: "") + (if (attributeInfo != null) "/" else "") + (attributeInfo?.text ?: "")
    }

    fun setCoverUrl(path: String) {
        // Sets the URL directly without uploading, unlike uploadCoverImage.
        coverUrlData.value = path
    }

    fun setLabel(defaultTitle: String) {
        labelData.value = defaultTitle
    }

}

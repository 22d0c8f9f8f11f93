/*
 * Holds the quit-guild form: a reason text and a list of image entries that keeps a shared
 * placeholder entry after the filled ones. updateImage takes an image url and either inserts a new
 * entry before the placeholder or replaces an existing entry. restoreLastStatus refills the reason
 * and images from a saved status, adding each image the same way. submitQuit sends the reason and
 * every non-empty imgPath in a request body. uploadImage hands a local path to the uploader.
 */
package fm.qingting.live.page.guild.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import fm.qingting.live.page.guild.GuildEmptyIdentity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import app.model.LastQuitStatus
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import app.util5.UserManager

class GuildQuitViewModel(
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService,
    private val mUploader: Uploader
) : ViewModel() {
    /**
     * Starts with only the placeholder entry, so the first image is added in front of it.
     */
    private val images = MutableLiveData<MutableList<GuildEmptyIdentity>>(mutableListOf(GuildEmptyIdentity.emptyItem))
    private val quitReason = MutableLiveData("")
    fun getQuitReason(): MutableLiveData<String> {
        return quitReason
    }

    fun getImages(): LiveData<MutableList<GuildEmptyIdentity>> {
        return images
    }


    fun updateImage(img: GuildEmptyIdentity, url: String) {
        // The index is taken before the insert, so a new image lands where the placeholder was and
        // the placeholder moves one step down.
        val index = images.value!!.indexOf(img)
        if (img == GuildEmptyIdentity.emptyItem) {
            images.value?.add(index, GuildEmptyIdentity(url))
            // With four images plus the placeholder, adding a fifth makes six entries, and the
            // placeholder is removed to leave five images.
            if (images.value!!.size > 5) {
                images.value?.remove(GuildEmptyIdentity.emptyItem)
            }
        } else {
            // Any entry other than the placeholder is replaced in place, so the count stays the
            // same.
            images.value!![index] = GuildEmptyIdentity(url)
        }
        images.postValue(images.value)
    }

    fun restoreLastStatus(lastQuitStatus: LastQuitStatus) {
        lastQuitStatus.requestReason?.let {
            quitReason.value = it
        }
        // Each saved image goes through the placeholder branch, so images are added in their saved
        // order.
        lastQuitStatus.requestImgs?.forEach {
            updateImage(GuildEmptyIdentity.emptyItem, it)
        }
    }

    /**
     * 发起退会申请
     *
     * @param guildId 公会ID
     */
    fun submitQuit(guildId: String): Completable {
        val map = HashMap<String, Any>()
        val paths = arrayListOf<String?>()
        // Entries whose imgPath is null or empty are left out of request_imgs.
        getImages().value?.forEach{
            if (it.imgPath!=null && it.imgPath.isNotEmpty()) {
                paths.add(it.imgPath)
            }
        }
        // The reason is sent under request_reason and the paths under request_imgs in the body for
        // commitQuitGuild.
        map["request_reason"] = getQuitReason().value!!
        map["request_imgs"] = paths
        return mZhiboApiService
            .commitQuitGuild(guildId = guildId, userId = mUserManager.getUserId(), body = map)
            .observeOnMain()
    }

    /**
     * 上传照片
     * @param path 照片本地路径
     */
    fun uploadImage(path: String): Observable<UploadResponse> {
        // Upload results are delivered on the main thread.
        return mUploader.uploadToUpyun(path).observeOnMain()
    }
}

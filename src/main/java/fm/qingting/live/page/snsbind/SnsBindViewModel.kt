/*
 * Keeps the list of platform rows and updates their bound accounts from server replies.
 * buildBindItems creates the rows, all unbound. getBindings, bind and unbindSns each call the
 * podcaster API, switch to the main thread and pass the returned bindings to applyBindInfo, which
 * fills the rows and republishes the list. The log-off identity check goes to a second API and is
 * returned without a thread switch.
 */
package fm.qingting.live.page.snsbind

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.MessageApi
import api2.PodcasterApi
import app.share.PlatformMapper as SnsConverter
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.message2.BoundUserType
import app.message2.SnsAccount
import app.message2.SnsBindings
import app.network.body.SnsAuth
import app.rx2.observeOnMain
import sns.SnsAuthResponse
import sns.SnsPlatform
import app.sns.SnsPlatform as SnsType
import app.util5.UserManager
import javax.inject.Inject

@HiltViewModel
class SnsBindViewModel @Inject constructor(
  app: Application,
  private val mPapiApiService: PodcasterApi,
  private val mUserManager: UserManager,
  private val mPapiGoApiService: MessageApi
) : AndroidViewModel(app) {

  private val mBindItemList = MutableLiveData<List<SnsBindItem>>()
  private val mApp = getApplication<Application>()

  /**
   * Only the WeChat, QQ and Weibo rows are filled, and a platform without a row is skipped. A null
   * reply leaves the rows unchanged. For example, a reply with wx set and qq null shows the WeChat
   * account and marks the QQ row unbound. Requires buildBindItems to have run first, or value!!
   * throws.
   */
  private fun applyBindInfo(bindInfo: SnsBindings?) {
    if (bindInfo !== null) {
      mBindItemList.value!!.find { it.id == SnsType.WECHAT }
          ?.accountState
          ?.set(bindInfo.wx)

      mBindItemList.value!!.find { it.id == SnsType.QQ }
          ?.accountState
          ?.set(bindInfo.qq)

      mBindItemList.value!!.find { it.id == SnsType.WEIBO }
          ?.accountState
          ?.set(bindInfo.weibo)

      // Set the same list again so observers refresh.
      mBindItemList.value = mBindItemList.value
    }
  }

  fun getBindItems(): LiveData<List<SnsBindItem>> = mBindItemList

  fun bind(resp: SnsAuthResponse): Single<SnsBindings> {
    val snsName = SnsConverter.toSnsName(resp.snsPlatform)
    val snsAuth = SnsAuth(
        snsType = snsName,
        snsId = resp.snsId,
        bindCode = resp.snsId,
        accessToken = resp.snsToken
    )
    // The bindings returned by the bind call are applied directly, so no separate getBindings call
    // follows.
    return mPapiApiService.snsBind(
        id = mUserManager.getUserId(),
        snsAuth = snsAuth
    ).observeOnMain()
        .doOnSuccess { applyBindInfo(it) }
  }

  fun getBindings(): Completable =
      mPapiApiService.getSnsBindings(id = mUserManager.getUserId())
          .observeOnMain()
          .doOnSuccess { applyBindInfo(it) }
          .ignoreElement()


  fun buildBindItems(list: Set<SnsPlatform>) {
    val items = list.map { type ->
      SnsConverter.toSnsType(type).run {
        SnsBindItem(this, mApp.getString(snsNameId)).apply {
          accountState.set(null)
        }
      }
    }
    mBindItemList.value = items
  }

  /**
   * Missing id, type or token fields are sent as empty strings instead of failing locally.
   */
  fun unbindSns(snsAccount: SnsAccount): Completable =
      mPapiApiService.snsUnbind(
          id = mUserManager.getUserId(),
          snsId = snsAccount.snsId ?: "",
          snsType = snsAccount.snsType ?: "",
          snsToken = snsAccount.token ?: ""
      )
          .observeOnMain()
          .doOnSuccess { applyBindInfo(it) }
          .ignoreElement()

  fun checkLogoffIdentity(): Single<BoundUserType> {
    return mPapiGoApiService.checkIdentityForLogoff()
  }
}

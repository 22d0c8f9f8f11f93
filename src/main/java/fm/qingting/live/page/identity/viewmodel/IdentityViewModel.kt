/*
 * Holds the identity page's display state: the fetched UserIdentity, a title, a description and a
 * card-type label derived from the identity. updateIdentity or setIdentityInfo fills identityInfo,
 * and cardTypeText recomputes from it using labels registered through putTypeLabels, so labels
 * should be registered before the identity arrives.
 */
package fm.qingting.live.page.identity.viewmodel

import app.util5.UserManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.message2.UserIdentity
import app.message2.UserIdentity.IdentityType
import fm.qingting.live.page.identity.CardType
import io.reactivex.rxjava3.core.Single
import app.rx2.observeOnMain
import app.util2.orZero

class IdentityViewModel (application: Application, private val mUserManager: UserManager) :
    AndroidViewModel(application) {

    /**
     * Maps a card type to its display text; a type with no entry gives a null label.
     */
    private var typeLabels: HashMap<CardType, String> = HashMap()

    private val _identityInfo = MutableLiveData<UserIdentity>()
    val identityInfo: LiveData<UserIdentity> get() = _identityInfo
    fun getIdentity() = identityInfo

    private var identityType = IdentityType.PERSON

    // the string is loaded and set as the initial value
    private val _title = MutableLiveData<String>(application.getString(2131755373))
    val title: LiveData<String> get() = _title

    private val _description = MutableLiveData<String>(application.getString(2131755234))
    val description: LiveData<String> get() = _description

    /**
     * A null idCardType is turned into zero by orZero before CardType.fromCode picks the lookup
     * key.
     */
    val cardTypeText: LiveData<String?> = identityInfo.map {
        it.run {
            typeLabels[CardType.fromCode(idCardType.orZero())]
        }
    }

    fun updateIdentity(): Single<UserIdentity> {
        // doOnSuccess comes after observeOnMain, so the LiveData value is set on the main thread,
        // which setValue requires.
        return mUserManager.fetchIdentity().observeOnMain().doOnSuccess { _identityInfo.value = it }
    }

    fun setIdentityInfo(userIdentity: UserIdentity){
        _identityInfo.value = userIdentity
    }

    fun setIdentityType(type: IdentityType) {
        identityType = type
    }

    fun setDescription(text: String){
        _description.value = text
    }

    fun setTitle(title: String){
        _title.value = title
    }

    fun setPageTitle(title: String) = setTitle(title)

    fun putTypeLabels(vararg pairs: Pair<CardType, String>) {
        typeLabels.putAll(pairs)
    }

}

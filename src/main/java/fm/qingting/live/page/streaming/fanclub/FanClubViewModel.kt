/*
 * Exposes fan club state as LiveData: the member count, the club name, three top-member slots, and
 * a ranked list of the remaining members. The slots start on a shared placeholder whose name is a
 * hint string, and the name starts on a default string. loadFanClub posts the fetched values with
 * postValue, so it works from any thread. ruleUrl is a plain field and is only filled once that
 * load succeeds.
 */
package fm.qingting.live.page.streaming.fanclub

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import fm.qingting.live.R
import app.model.Fan as FanInfo
import app.rank.model.FanClubInfoItem
import app.util5.UserManager
import io.reactivex.rxjava3.core.Completable

class FanClubViewModel(
        app: Application,
        private val zhiboApiService: ApiService,
        private val userManager: UserManager
) : AndroidViewModel(app) {
    private val application = getApplication<Application>()

    private val memberCount = MutableLiveData<Int>()

    /**
     * Holds exactly three slots, created in init. loadFanClub and the three slot getters index
     * them as 0 to 2.
     */
    private val memberSlots = ArrayList<MutableLiveData<FanInfo>>()

    /**
     * The same instance fills every slot that has not been loaded, so comparing a slot's value to
     * it by identity shows that the slot is empty.
     */
    private val placeholder = FanInfo(name = application.getString(R.string.nobody_follow_hint))

    private val otherMembers = MutableLiveData<List<FanClubInfoItem>>()

    private val clubName = MutableLiveData<String>()

    /**
     * This is not LiveData. It stays empty until a load succeeds, so it must be read after
     * loadFanClub completes.
     */
    private var ruleUrl = ""

    init {
        memberCount.value = 0
        repeat(3) {
            memberSlots.add(MutableLiveData<FanInfo>().apply { value = placeholder })
        }
        clubName.value = application.getString(R.string.default_fan_club_name)
    }

    fun loadFanClub(): Completable {
        return zhiboApiService.getFanClub(userManager.userId)
                .doOnSuccess {
                    memberCount.postValue(it.total)
                    ruleUrl = it.ruleUrl ?: ""
                    // A null or empty name keeps the current club name, either the default or an
                    // earlier one.
                    if (!TextUtils.isEmpty(it.name)) {
                        clubName.postValue(it.name)
                    }
                    val others = ArrayList<FanClubInfoItem>()
                    // The first three members go into the slots, and later members are ranked by
                    // index + 1, so the fifth member (index 4) gets rank 5. With fewer than three
                    // members, the unused slots keep their earlier values. Null members means the
                    // list posted is empty.
                    it.members?.forEachIndexed { index, fanInfo ->
                        if (index < 3) {
                            memberSlots[index].postValue(fanInfo)
                        } else {
                            others.add(FanClubInfoItem(fanInfo, index + 1))
                        }
                    }
                    // The list is posted even when it is empty, which replaces any earlier list.
                    otherMembers.postValue(others)
                }
                .ignoreElement()
    }

    fun getPlaceholder() = placeholder

    fun getOtherMembers(): LiveData<List<FanClubInfoItem>> = otherMembers

    fun getClubName(): LiveData<String> = clubName

    fun getMemberCount(): LiveData<Int> = memberCount

    fun getFirstSlot(): LiveData<FanInfo> = memberSlots[0]

    fun getSecondSlot(): LiveData<FanInfo> = memberSlots[1]

    fun getThirdSlot(): LiveData<FanInfo> = memberSlots[2]

    fun getRuleUrl() = ruleUrl

}

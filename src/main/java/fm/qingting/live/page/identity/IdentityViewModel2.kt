/*
 * Holds an identity form's state: text inputs, the chosen card type, and up to five images, each
 * kept as an observable URL plus a plain key stored beside it. canSubmit is merged from all ten
 * observable inputs through util.merge, and each merge callback re-runs validate, so the submit
 * state follows the form as it changes. The card type also drives a localized label and an ID-card
 * flag, and that flag decides whether the back and handheld images are required. Positional
 * aliases at the end expose the same fields under slot names for another layout.
 */
package fm.qingting.live.page.identity

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import fm.qingting.live.R
import util.merge

class IdentityViewModel2(
    private val context: Context
) {

    val nameInput = MutableLiveData<String>()
    val firstNameInput = MutableLiveData<String>()
    val phoneInput = MutableLiveData<String>()
    val emailInput = MutableLiveData<String>()
    /**
     * Starts as ID_CARD, so the back and handheld images count as required until another type is
     * chosen.
     */
    private val mCardType = MutableLiveData<CardType>().apply { value = CardType.ID_CARD }
    val cardType: LiveData<CardType>
        get() = mCardType
    private val mFrontImageUrl = MutableLiveData<String>()
    val frontImageUrl: LiveData<String>
        get() = mFrontImageUrl
    private val mBackImageUrl = MutableLiveData<String>()
    val backImageUrl: LiveData<String>
        get() = mBackImageUrl
    private val mHandheldImageUrl = MutableLiveData<String>()
    val handheldImageUrl: LiveData<String>
        get() = mHandheldImageUrl
    private val mSelfieImageUrl = MutableLiveData<String>()
    val selfieImageUrl: LiveData<String>
        get() = mSelfieImageUrl
    private val mExtraImageUrl = MutableLiveData<String>()
    val extraImageUrl: LiveData<String>
        get() = mExtraImageUrl

    /**
     * Each key is written only by its image setter, in the same call as its URL. Keys are not
     * observable and validate never checks them.
     */
    var backImageKey: String? = null
        private set
    var frontImageKey: String? = null
        private set
    var handheldImageKey: String? = null
        private set
    var selfieImageKey: String? = null
        private set
    var extraImageKey: String? = null
        private set

    /**
     * init fills this with a label for each of the four CardType values, so getCardTypeText finds
     * an entry for any type.
     */
    private val cardTypeTexts = HashMap<CardType, String>()
    val cardTypeText: LiveData<String?> = cardType.map { getCardTypeText(it) }
    val isIdCardLiveData: LiveData<Boolean> = cardType.map { isIdCardType(it) }


    /**
     * Carries no value until a merged source triggers validate.
     */
    private val mCanSubmit = MediatorLiveData<Boolean>()
    val canSubmit: LiveData<Boolean>
        get() = mCanSubmit

    init {
        mCanSubmit.merge(
            nameInput,
            firstNameInput,
            cardType,
            frontImageUrl,
            backImageUrl,
            handheldImageUrl,
            selfieImageUrl,
            extraImageUrl,
            phoneInput,
            emailInput
        ) {
            // Re-checks the whole form on any change rather than only the field that changed.
            mCanSubmit.value = validate()
        }
        cardTypeTexts[CardType.ID_CARD] = context.getString(R.string.identity_id_card)
        cardTypeTexts[CardType.PASSPORT] = context.getString(R.string.identity_passport)
        cardTypeTexts[CardType.TAIWAN] = context.getString(R.string.identity_taiwan)
        cardTypeTexts[CardType.HONGKONG] = context.getString(R.string.identity_hongkong)
    }

    fun setCardType(cardType: CardType) {
        mCardType.value = cardType
    }

    fun setFrontImage(url: String, secureKey: String) {
        mFrontImageUrl.value = url
        frontImageKey = secureKey
    }

    fun setBackImage(url: String, secureKey: String) {
        mBackImageUrl.value = url
        backImageKey = secureKey
    }

    fun setHandheldImage(url: String, secureKey: String) {
        mHandheldImageUrl.value = url
        handheldImageKey = secureKey
    }

    fun setExtraImage(url: String, secureKey: String) {
        mExtraImageUrl.value = url
        extraImageKey = secureKey
    }

    fun setSelfieImage(url: String, secureKey: String) {
        mSelfieImageUrl.value = url
        selfieImageKey = secureKey
    }

    /**
     * Example: with PASSPORT and name, first name, front, selfie, extra, phone and email all
     * non-empty, this returns true even with no back or handheld image. Switching to ID_CARD makes
     * it false until both of those images are set. TextUtils.isEmpty treats both null and "" as
     * empty.
     */
    private fun validate(): Boolean {
        var inputValid = !TextUtils.isEmpty(nameInput.value)
                && !TextUtils.isEmpty(firstNameInput.value)
                && !TextUtils.isEmpty(frontImageUrl.value)
                && cardType.value != null
                && (!TextUtils.isEmpty(selfieImageUrl.value))
                && (!TextUtils.isEmpty(extraImageUrl.value))
                && !TextUtils.isEmpty(phoneInput.value)
                && !TextUtils.isEmpty(emailInput.value)
        if (cardType.value == CardType.ID_CARD) {
            inputValid = inputValid
                    //中国公民身份证需要底部
                    && !TextUtils.isEmpty(backImageUrl.value)
                    //中国公民身份证需要手持
                    && !TextUtils.isEmpty(handheldImageUrl.value)
        }
        return inputValid
    }

    /**
     * Returns null only if the map lacks the type, which init rules out for the four current
     * values.
     */
    private fun getCardTypeText(cardType: CardType) = cardTypeTexts[cardType]

    private fun isIdCardType(cardType: CardType) = cardType == CardType.ID_CARD

    // The organisation form (org_verify) reads the form under these names, one per slot as the
    // layout shows them: org name, credit code, holder name, card type, card number; images:
    // licence, authorization, card photo, then the ID card's front and back (its extra section).
    val firstInput get() = firstNameInput
    val secondInput get() = emailInput
    val thirdInput get() = phoneInput
    val fourthInput get() = nameInput
    val pickerValue get() = cardTypeText
    val submitEnabled get() = canSubmit
    val extraSectionVisible get() = isIdCardLiveData
    val firstImageUrl get() = extraImageUrl
    val secondImageUrl get() = selfieImageUrl
    val thirdImageUrl get() = frontImageUrl
    val fourthImageUrl get() = backImageUrl
    val fifthImageUrl get() = handheldImageUrl

    /**
     * These setters mirror the slot getters above. For example, setFirstImage writes the extra
     * image URL and key that firstImageUrl reads.
     */
    fun selectCardType(cardType: CardType) = setCardType(cardType)
    fun setFirstImage(url: String, secureKey: String) = setExtraImage(url, secureKey)
    fun setSecondImage(url: String, secureKey: String) = setSelfieImage(url, secureKey)
    fun setThirdImage(url: String, secureKey: String) = setFrontImage(url, secureKey)
    fun setFourthImage(url: String, secureKey: String) = setBackImage(url, secureKey)
    fun setFifthImage(url: String, secureKey: String) = setHandheldImage(url, secureKey)
}

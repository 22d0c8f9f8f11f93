/*
 * Binds a registration form to a RegisterViewModel and a RegisterClickListener. Seven LiveData
 * values of the view model are observed under local field ids 0 to 6; a change to one sets the
 * matching dirty bit through onFieldChange. setHandler and setViewModel set bits 7 and 8, and each
 * then requests a rebind. executeBindings takes and clears the bits, re-reads and re-registers
 * only the LiveData whose bits are set, pushes the values into four text inputs and other views,
 * and reattaches six reusable click adapters when the handler changes. Four
 * InverseBindingListeners copy edited text back into the view model's MutableLiveData, which makes
 * those inputs two-way.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.EditTextBindings;
import app.binding.click.ViewClickBindings;
import adapters.TextBindingAdapter;
import fm.qingting.live.page.register.RegisterClickListener;
import fm.qingting.live.page.register.RegisterViewModel;
import adapter.VisibilityBindingAdapter;

public class RegisterBinding extends RegisterBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Each entry pairs a view id with a slot of the bindings array, so mapBindings puts the
		// views it finds by id into slots 11 to 20.
		sViewsWithIds.put(2131298064, 11);
		sViewsWithIds.put(2131298059, 12);
		sViewsWithIds.put(2131296628, 13);
		sViewsWithIds.put(2131298013, 14);
		sViewsWithIds.put(2131296636, 15);
		sViewsWithIds.put(2131296630, 16);
		sViewsWithIds.put(2131296635, 17);
		sViewsWithIds.put(2131296629, 18);
		sViewsWithIds.put(2131296947, 19);
		sViewsWithIds.put(2131298010, 20);
	}

	// views
	private final ConstraintLayout mRoot;
	private final TextView mLoginText;
	private final TextView mPrivacyText;
	// click listeners, created lazily and reused
	private ShowPasswordListener mShowPasswordListener;
	private ToLoginListener mToLoginListener;
	private AgreementListener mAgreementListener;
	private PrivacyListener mPrivacyListener;
	private VerifyCodeListener mVerifyCodeListener;
	private RegisterListener mRegisterListener;
	// two-way binding: write edited text back into the view model
	private InverseBindingListener mPhoneAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String nickname = TextBindingAdapter.getTextString(nameInput);
			RegisterViewModel viewModel = RegisterBinding.this.viewModel;
			if (viewModel != null) {
				androidx.lifecycle.MutableLiveData<String> viewModelNickname = viewModel.getNickname();
				if (viewModelNickname != null) {
					viewModelNickname.setValue(nickname);
				}
			}
		}
	};
	/**
	 * Copies phoneInput's text into the verify-code LiveData. executeBindings writes that same
	 * value back into phoneInput, so the input and the value follow each other both ways.
	 */
	private InverseBindingListener mPasswordAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String verifyCode = TextBindingAdapter.getTextString(phoneInput);
			RegisterViewModel viewModel = RegisterBinding.this.viewModel;
			if (viewModel != null) {
				androidx.lifecycle.MutableLiveData<String> viewModelVerifyCode = viewModel.getVerifyCode();
				if (viewModelVerifyCode != null) {
					viewModelVerifyCode.setValue(verifyCode);
				}
			}
		}
	};
	/**
	 * Copies codeInput's text into the phone LiveData, which executeBindings in turn shows in
	 * codeInput.
	 */
	private InverseBindingListener mCodeAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String phone = TextBindingAdapter.getTextString(codeInput);
			RegisterViewModel viewModel = RegisterBinding.this.viewModel;
			if (viewModel != null) {
				androidx.lifecycle.MutableLiveData<String> viewModelPhone = viewModel.getPhone();
				if (viewModelPhone != null) {
					viewModelPhone.setValue(phone);
				}
			}
		}
	};
	/**
	 * Copies passwordInput's text into the password LiveData, the value executeBindings displays
	 * in passwordInput.
	 */
	private InverseBindingListener mConfirmAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String password = TextBindingAdapter.getTextString(passwordInput);
			RegisterViewModel viewModel = RegisterBinding.this.viewModel;
			if (viewModel != null) {
				androidx.lifecycle.MutableLiveData<String> viewModelPassword = viewModel.getPassword();
				if (viewModelPassword != null) {
					viewModelPassword.setValue(password);
				}
			}
		}
	};
	// bits 0-6: observed view model fields, bit 7: handler, bit 8: viewModel, bit 9: rebind all
	private long mDirtyFlags = -1L;

	public RegisterBinding(DataBindingComponent bindingComponent, View root) {
		// 21 slots: 0 is the root, 1 to 10 are views found by binding tag, and 11 to 20 come from
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
	}

	private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 7 is the number of observed local fields. It matches the registration ids 0 to 6
		// used in executeBindings and the cases handled in onFieldChange.
		super(bindingComponent, root, 7
			, (ImageView) bindings[6]
			, (View) bindings[13]
			, (View) bindings[18]
			, (View) bindings[16]
			, (View) bindings[17]
			, (View) bindings[15]
			, (EditText) bindings[1]
			, (EditText) bindings[5]
			, (EditText) bindings[2]
			, (EditText) bindings[3]
			, (LinearLayout) bindings[19]
			, (TextView) bindings[8]
			, (CheckBox) bindings[20]
			, (TextView) bindings[14]
			, (ImageView) bindings[7]
			, (TextView) bindings[12]
			, (TextView) bindings[11]
			, (TextView) bindings[4]
		);
		// Clears the tags mapBindings used to locate these views.
		this.avatarImage.setTag(null);
		this.nameInput.setTag(null);
		this.phoneInput.setTag(null);
		this.codeInput.setTag(null);
		this.passwordInput.setTag(null);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		this.mLoginText = (TextView) bindings[10];
		this.mLoginText.setTag(null);
		this.mPrivacyText = (TextView) bindings[9];
		this.mPrivacyText.setTag(null);
		this.submitText.setTag(null);
		this.hintIcon.setTag(null);
		this.errorText.setTag(null);
		setRootTag(root);
		// Sets only bit 9, narrowing the all-ones starting value; the first pass then refreshes
		// every view.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 9 (0x200) is part of every mask checked in executeBindings, so this single bit
			// forces a full refresh.
			mDirtyFlags = 0x200L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id passed to updateLiveDataRegistration in executeBindings, and each
		// case sets bit 1 << id; for example id 3, the verify code, sets 0x8. Returning true asks
		// the base to schedule a rebind, while an unknown id returns false and is ignored.
		switch (localFieldId) {
			case 0:
				return onChangeModelSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 1:
				return onChangeModelAccount((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 2:
				return onChangeModelAgreed((LiveData<Boolean>) object, fieldId);
			case 3:
				return onChangeModelPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 4:
				return onChangeModelCode((LiveData<String>) object, fieldId);
			case 5:
				return onChangeModelHint((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 6:
				return onChangeModelConfirm((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}

	/**
	 * fieldId 0 is what a LiveData reports when its value changes; any other fieldId is ignored.
	 * Bit 0 makes executeBindings re-read getAgreed.
	 */
	private boolean onChangeModelSelected(androidx.lifecycle.MutableLiveData<Boolean> ModelSelected, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 1 makes the next pass re-read getPhone and show it in codeInput.
	 */
	private boolean onChangeModelAccount(androidx.lifecycle.MutableLiveData<String> ModelAccount, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 2 makes the next pass re-read getVerifyCodeEnabled for hintIcon's enabled state.
	 */
	private boolean onChangeModelAgreed(LiveData<Boolean> ModelAgreed, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 3 makes the next pass re-read getVerifyCode, which drives phoneInput's text and
	 * avatarImage's gone state.
	 */
	private boolean onChangeModelPassword(androidx.lifecycle.MutableLiveData<String> ModelPassword, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 4 makes the next pass re-read getVerifyCodeText, which is shown in errorText.
	 */
	private boolean onChangeModelCode(LiveData<String> ModelCode, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 5 makes the next pass re-read getNickname into nameInput.
	 */
	private boolean onChangeModelHint(androidx.lifecycle.MutableLiveData<String> ModelHint, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 6 makes the next pass re-read getPassword into passwordInput.
	 */
	private boolean onChangeModelConfirm(androidx.lifecycle.MutableLiveData<String> ModelConfirm, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x40L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Ids 50 and 145 go to the two setters; any other id returns false.
		switch (variableId) {
			case 50:
				setHandler((RegisterClickListener) variable);
				break;
			case 145:
				setViewModel((RegisterViewModel) variable);
				break;
			default:
				return false;
		}
		return true;
	}

	@Override
	public void setHandler(RegisterClickListener Handler) {
		this.handler = Handler;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(50);
		// Bit 7 makes the next pass rebuild all six click adapters from this handler.
		super.requestRebind();
	}

	@Override
	public void setViewModel(RegisterViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(145);
		// Bit 8 is in every per-value mask from 0x301 to 0x340. A new view model therefore
		// re-reads and re-registers all seven LiveData, and each registration replaces the one
		// made for the old model.
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		RegisterClickListener handler = this.handler;
		RegisterViewModel viewModel = this.viewModel;
		// 0x280 is the handler bit (7) or the rebind-all bit (9).
		long handlerDirty = dirtyFlags & 0x280L;
		ShowPasswordListener handlerShowPassword;
		ToLoginListener handlerToLogin;
		AgreementListener handlerAgreement;
		PrivacyListener handlerPrivacy;
		VerifyCodeListener handlerVerifyCode;
		RegisterListener handlerRegister;
		// Each adapter object is created once and reused, with only its handler swapped. With a
		// null handler all six stay null, and every clickable view below is given null.
		if (handlerDirty != 0L && handler != null) {
			ShowPasswordListener showPasswordListener = this.mShowPasswordListener;
			if (showPasswordListener == null) {
				showPasswordListener = new ShowPasswordListener();
				this.mShowPasswordListener = showPasswordListener;
			}
			handlerShowPassword = showPasswordListener.setHandler(handler);
			ToLoginListener toLoginListener = this.mToLoginListener;
			if (toLoginListener == null) {
				toLoginListener = new ToLoginListener();
				this.mToLoginListener = toLoginListener;
			}
			handlerToLogin = toLoginListener.setHandler(handler);
			AgreementListener agreementListener = this.mAgreementListener;
			if (agreementListener == null) {
				agreementListener = new AgreementListener();
				this.mAgreementListener = agreementListener;
			}
			handlerAgreement = agreementListener.setHandler(handler);
			PrivacyListener privacyListener = this.mPrivacyListener;
			if (privacyListener == null) {
				privacyListener = new PrivacyListener();
				this.mPrivacyListener = privacyListener;
			}
			handlerPrivacy = privacyListener.setHandler(handler);
			VerifyCodeListener verifyCodeListener = this.mVerifyCodeListener;
			if (verifyCodeListener == null) {
				verifyCodeListener = new VerifyCodeListener();
				this.mVerifyCodeListener = verifyCodeListener;
			}
			handlerVerifyCode = verifyCodeListener.setHandler(handler);
			RegisterListener registerListener = this.mRegisterListener;
			if (registerListener == null) {
				registerListener = new RegisterListener();
				this.mRegisterListener = registerListener;
			}
			handlerRegister = registerListener.setHandler(handler);
		} else {
			handlerRegister = null;
			handlerShowPassword = null;
			handlerToLogin = null;
			handlerAgreement = null;
			handlerPrivacy = null;
			handlerVerifyCode = null;
		}
		boolean viewModelAgreedValue;
		String viewModelVerifyCodeValue;
		boolean viewModelVerifyCodeEnabledValue;
		String viewModelNicknameValue;
		String viewModelPhoneValue;
		boolean viewModelVerifyCodeEmpty;
		String viewModelVerifyCodeTextValue;
		String viewModelPasswordValue;
		// 0x37f covers bits 0 to 6, 8 and 9. When none of them is set, the values stay null or
		// false, and no view update that uses them runs, because each update checks its own mask.
		if ((dirtyFlags & 0x37fL) != 0L) {
			if ((dirtyFlags & 0x301L) != 0L) {
				LiveData<Boolean> viewModelAgreed;
				if (viewModel != null) {
					viewModelAgreed = viewModel.getAgreed();
				} else {
					viewModelAgreed = null;
				}
				// Registering under id 0 routes later changes of this LiveData to onFieldChange
				// case 0. Passing null when there is no view model drops the earlier registration.
				updateLiveDataRegistration(0, viewModelAgreed);
				// safeUnbox turns a null LiveData value into false, so agreed reads as false until
				// it has a value.
				viewModelAgreedValue = ViewDataBinding.safeUnbox(viewModelAgreed != null ? viewModelAgreed.getValue() : null);
			} else {
				viewModelAgreedValue = false;
			}
			if ((dirtyFlags & 0x302L) != 0L) {
				LiveData<String> viewModelPhone;
				if (viewModel != null) {
					viewModelPhone = viewModel.getPhone();
				} else {
					viewModelPhone = null;
				}
				updateLiveDataRegistration(1, viewModelPhone);
				if (viewModelPhone != null) {
					viewModelPhoneValue = viewModelPhone.getValue();
				} else {
					viewModelPhoneValue = null;
				}
			} else {
				viewModelPhoneValue = null;
			}
			if ((dirtyFlags & 0x304L) != 0L) {
				LiveData<Boolean> viewModelVerifyCodeEnabled;
				if (viewModel != null) {
					viewModelVerifyCodeEnabled = viewModel.getVerifyCodeEnabled();
				} else {
					viewModelVerifyCodeEnabled = null;
				}
				updateLiveDataRegistration(2, viewModelVerifyCodeEnabled);
				// Same unboxing: a verifyCodeEnabled with no value leaves hintIcon disabled.
				viewModelVerifyCodeEnabledValue = ViewDataBinding.safeUnbox(viewModelVerifyCodeEnabled != null ? viewModelVerifyCodeEnabled.getValue() : null);
			} else {
				viewModelVerifyCodeEnabledValue = false;
			}
			if ((dirtyFlags & 0x308L) != 0L) {
				LiveData<String> viewModelVerifyCode;
				if (viewModel != null) {
					viewModelVerifyCode = viewModel.getVerifyCode();
				} else {
					viewModelVerifyCode = null;
				}
				updateLiveDataRegistration(3, viewModelVerifyCode);
				if (viewModelVerifyCode != null) {
					viewModelVerifyCodeValue = viewModelVerifyCode.getValue();
				} else {
					viewModelVerifyCodeValue = null;
				}
				// isEmpty is true both for null and for an empty string. Example: no verify code
				// yet gives true, and a typed code such as 1234 gives false; the result feeds
				// setGone on avatarImage below.
				viewModelVerifyCodeEmpty = TextUtils.isEmpty(viewModelVerifyCodeValue);
			} else {
				viewModelVerifyCodeValue = null;
				viewModelVerifyCodeEmpty = false;
			}
			if ((dirtyFlags & 0x310L) != 0L) {
				LiveData<String> viewModelVerifyCodeText;
				if (viewModel != null) {
					viewModelVerifyCodeText = viewModel.getVerifyCodeText();
				} else {
					viewModelVerifyCodeText = null;
				}
				updateLiveDataRegistration(4, viewModelVerifyCodeText);
				if (viewModelVerifyCodeText != null) {
					viewModelVerifyCodeTextValue = viewModelVerifyCodeText.getValue();
				} else {
					viewModelVerifyCodeTextValue = null;
				}
			} else {
				viewModelVerifyCodeTextValue = null;
			}
			if ((dirtyFlags & 0x320L) != 0L) {
				LiveData<String> viewModelNickname;
				if (viewModel != null) {
					viewModelNickname = viewModel.getNickname();
				} else {
					viewModelNickname = null;
				}
				updateLiveDataRegistration(5, viewModelNickname);
				if (viewModelNickname != null) {
					viewModelNicknameValue = viewModelNickname.getValue();
				} else {
					viewModelNicknameValue = null;
				}
			} else {
				viewModelNicknameValue = null;
			}
			if ((dirtyFlags & 0x340L) != 0L) {
				LiveData<String> viewModelPassword;
				if (viewModel != null) {
					viewModelPassword = viewModel.getPassword();
				} else {
					viewModelPassword = null;
				}
				updateLiveDataRegistration(6, viewModelPassword);
				if (viewModelPassword != null) {
					viewModelPasswordValue = viewModelPassword.getValue();
				} else {
					viewModelPasswordValue = null;
				}
			} else {
				viewModelPasswordValue = null;
			}
		} else {
			viewModelNicknameValue = null;
			viewModelVerifyCodeValue = null;
			viewModelPasswordValue = null;
			viewModelVerifyCodeEmpty = false;
			viewModelAgreedValue = false;
			viewModelPhoneValue = null;
			viewModelVerifyCodeTextValue = null;
			viewModelVerifyCodeEnabledValue = false;
		}
		// Both updates come from the verify code: phoneInput shows its text, and avatarImage's
		// gone state follows whether it is empty.
		if ((dirtyFlags & 0x308L) != 0L) {
			VisibilityBindingAdapter.setGone(this.avatarImage, viewModelVerifyCodeEmpty);
			TextBindingAdapter.setText(this.phoneInput, viewModelVerifyCodeValue);
		}
		if ((dirtyFlags & 0x301L) != 0L) {
			// avatarImage's selected state follows the agreed value (bit 0).
			this.avatarImage.setSelected(viewModelAgreedValue);
		}
		// avatarImage calls onClickShowPassword, the login text onClickToLogin, the privacy text
		// onClickPrivacyAgreement, submitText onClickAgreement, hintIcon onClickRegister and
		// errorText onClickVerifyCode.
		if (handlerDirty != 0L) {
			ViewClickBindings.setThrottledClickListener(this.avatarImage, handlerShowPassword, null);
			ViewClickBindings.setThrottledClickListener(this.mLoginText, handlerToLogin, null);
			ViewClickBindings.setThrottledClickListener(this.mPrivacyText, handlerPrivacy, null);
			ViewClickBindings.setThrottledClickListener(this.submitText, handlerAgreement, null);
			ViewClickBindings.setThrottledClickListener(this.hintIcon, handlerRegister, null);
			ViewClickBindings.setThrottledClickListener(this.errorText, handlerVerifyCode, null);
		}
		if ((dirtyFlags & 0x320L) != 0L) {
			TextBindingAdapter.setText(this.nameInput, viewModelNicknameValue);
		}
		// Only bit 9 reaches this block, and only invalidateAll sets it. The cursor setting and
		// the four text watchers are therefore attached on a full refresh and not on every value
		// change.
		if ((dirtyFlags & 0x200L) != 0L) {
			EditTextBindings.bindCursorToEnd(this.nameInput, Boolean.TRUE);
			// Only the last argument, the inverse listener, is supplied, so each edit is written
			// back to the view model through that listener.
			TextBindingAdapter.setTextWatcher(this.nameInput, null, null, null, mPhoneAttrChanged);
			TextBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, mPasswordAttrChanged);
			TextBindingAdapter.setTextWatcher(this.codeInput, null, null, null, mCodeAttrChanged);
			TextBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, mConfirmAttrChanged);
		}
		if ((dirtyFlags & 0x302L) != 0L) {
			// codeInput shows the phone value, the same LiveData that mCodeAttrChanged fills from
			// this view.
			TextBindingAdapter.setText(this.codeInput, viewModelPhoneValue);
		}
		if ((dirtyFlags & 0x340L) != 0L) {
			TextBindingAdapter.setText(this.passwordInput, viewModelPasswordValue);
		}
		if ((dirtyFlags & 0x304L) != 0L) {
			// hintIcon also carries the register click, and its enabled state follows
			// verifyCodeEnabled.
			this.hintIcon.setEnabled(viewModelVerifyCodeEnabledValue);
		}
		if ((dirtyFlags & 0x310L) != 0L) {
			// errorText displays verifyCodeText and also carries the verify-code click.
			TextBindingAdapter.setText(this.errorText, viewModelVerifyCodeTextValue);
		}
	}

	/**
	 * Forwards a click to onClickShowPassword. setHandler returns null for a null handler, so no
	 * listener is attached; the five adapters below follow the same pattern.
	 */
	public static class ShowPasswordListener implements View.OnClickListener {
		private RegisterClickListener mHandler;

		public ShowPasswordListener setHandler(RegisterClickListener value) {
			this.mHandler = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.mHandler.onClickShowPassword(arg0);
		}
	}

	/**
	 * Forwards to onClickToLogin; it is attached to the login text view.
	 */
	public static class ToLoginListener implements View.OnClickListener {
		private RegisterClickListener mHandler;

		public ToLoginListener setHandler(RegisterClickListener value) {
			this.mHandler = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.mHandler.onClickToLogin(arg0);
		}
	}

	/**
	 * Forwards to onClickAgreement; it is attached to submitText.
	 */
	public static class AgreementListener implements View.OnClickListener {
		private RegisterClickListener mHandler;

		public AgreementListener setHandler(RegisterClickListener value) {
			this.mHandler = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.mHandler.onClickAgreement(arg0);
		}
	}

	/**
	 * Forwards to onClickPrivacyAgreement; it is attached to the privacy text view.
	 */
	public static class PrivacyListener implements View.OnClickListener {
		private RegisterClickListener mHandler;

		public PrivacyListener setHandler(RegisterClickListener value) {
			this.mHandler = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.mHandler.onClickPrivacyAgreement(arg0);
		}
	}

	/**
	 * Forwards to onClickVerifyCode; it is attached to errorText.
	 */
	public static class VerifyCodeListener implements View.OnClickListener {
		private RegisterClickListener mHandler;

		public VerifyCodeListener setHandler(RegisterClickListener value) {
			this.mHandler = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.mHandler.onClickVerifyCode(arg0);
		}
	}

	/**
	 * Forwards to onClickRegister; it is attached to hintIcon.
	 */
	public static class RegisterListener implements View.OnClickListener {
		private RegisterClickListener mHandler;

		public RegisterListener setHandler(RegisterClickListener value) {
			this.mHandler = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.mHandler.onClickRegister(arg0);
		}
	}
}

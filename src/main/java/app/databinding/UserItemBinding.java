/*
 * Binds one user row to a user model and an action listener. setViewModel and
 * setUserActionListener store into parent fields, set bits 0x8 and 0x10, and schedule a rebind.
 * executeBindings subscribes to three observable fields on the model, for elapsed time, speaking
 * and status, whose changes return through onFieldChange as bits 0x1, 0x2 and 0x4. Each group of
 * views is refreshed only when a bit it depends on is set. Two click handlers route taps on icon
 * and imageFour to onItemClick and onItemToggle.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import adapter.ImageBindingAdapter;
import app.model.HostInUser;
import resources.ResourceUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.R;
import hostin.ui.HostInDialog;

public class UserItemBinding extends DetailBinding implements callback.ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card, 9);
    sViewsWithIds.put(R.id.reasonGroup, 10);
    sViewsWithIds.put(R.id.iconGroup, 11);
  }

  // views
  private final RelativeLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;

  public UserItemBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root, eight tagged bound views in 1 to 8, and the id-only card,
    // reasonGroup and iconGroup in 9 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the count of observable fields this binding can register, matching local ids 0 to 2.
    super(bindingComponent, root, 3
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.icon.setTag(null);
    this.imageOne.setTag(null);
    this.imageThree.setTag(null);
    this.imageFour.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.divider.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.userItemCount.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new callback.ClickHandler(this, 2);
    // This handler reports id 1 and is attached to icon; the one above reports id 2 and goes on
    // imageFour.
    mCallback1 = new callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every refresh mask (0x2f, 0x29, 0x28, 0x2a, 0x2c), and it is the only bit
        // that attaches the click listeners.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (50 == variableId) {
      setUserActionListener((HostInDialog.HostInActionListener) variable);
    }
    else if (64 == variableId) {
      setViewModel((HostInUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUserActionListener(HostInDialog.HostInActionListener UserActionListener) {
    // Only bit 0x10 is set, and no refresh mask contains it, so the rebind changes no view;
    // onClick reads the listener when tapped.
    super.userActionListener = UserActionListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }
  public void setViewModel(HostInUser ViewModel) {
    // Bit 0x8 lies in masks 0x29, 0x28, 0x2a and 0x2c. A new user therefore rereads every value
    // and moves all three field registrations to the new model.
    super.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches updateRegistration: 0 is elapsed time, 1 speaking and 2 status. Each
    // handler sets its bit only for fieldId 0 and returns true to request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelElapsedTime((ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSpeaking((ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelStatus((ObservableField<HostInUser.ConnectStatus>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelElapsedTime(ObservableField<java.lang.String> ViewModelElapsedTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSpeaking(ObservableField<java.lang.Boolean> ViewModelSpeaking, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatus(ObservableField<HostInUser.ConnectStatus> ViewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HostInUser viewModel = super.viewModel;
    java.lang.String viewModelElapsedTime = null;
    java.lang.String viewModelReason = null;
    ObservableField<java.lang.String> viewModelElapsedTimeGet = null;
    android.graphics.drawable.Drawable viewModelStatusIcon = null;
    java.lang.String viewModelAvatar = null;
    ObservableField<java.lang.Boolean> viewModelSpeaking = null;
    boolean viewModelStatusWait = false;
    ObservableField<HostInUser.ConnectStatus> viewModelStatus = null;
    java.lang.Boolean viewModelSpeakingGet = null;
    boolean viewModelReasonNull = false;
    boolean viewModelRecoOne = false;
    boolean viewModelReasonEmpty = false;
    boolean viewModelReasonNotEmpty = false;
    java.lang.Integer viewModelReco = null;
    java.lang.String viewModelName = null;
    java.lang.String viewModelReasonJavaLangStringEmpty = null;
    HostInUser.ConnectStatus viewModelStatusGet = null;

    // 0x2f covers the three field bits, the model bit and full rebind, leaving out the listener
    // bit 0x10.
    if ((dirtyFlags & 0x2fL) != 0) {


        // 0x29 joins the elapsed-time field, the model and full rebind. A change to that field
        // alone therefore refreshes only titleText.
        if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                  // read viewModel.elapsedTimeString
                  viewModelElapsedTimeGet = viewModel.getElapsedTimeString();
                }
                this.updateRegistration(0, viewModelElapsedTimeGet);


                if (viewModelElapsedTimeGet != null) {
                  // read viewModel.elapsedTimeString.get()
                  viewModelElapsedTime = viewModelElapsedTimeGet.get();
                }
        }
        // 0x28 (model or full rebind) drives the plain getters. Their values are not observed, so
        // avatar, reason, reco and name refresh only when the model is set again.
        if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                  // read viewModel.avatar
                  viewModelAvatar = viewModel.getAvatar();
                  // read viewModel.reason
                  viewModelReason = viewModel.getReason();
                  // read viewModel.reco
                  viewModelReco = viewModel.getReco();
                  // read viewModel.name
                  viewModelName = viewModel.getName();
                }

                // read TextUtils.isEmpty(viewModel.reason)
                viewModelReasonEmpty = TextUtils.isEmpty(viewModelReason);
                // read viewModel.reason == null
                viewModelReasonNull = (viewModelReason) == (null);
                // safeUnbox turns a null reco into 0, so only a reco of exactly 1 makes imageThree
                // visible.
                int viewModelRecoValue = ViewDataBinding.safeUnbox(viewModelReco);
                if((dirtyFlags & 0x28L) != 0) {
                  if(viewModelReasonNull) {
                          // Bits 0x200 and 0x100 live only in this local copy and record which
                          // branch of the reason expression applies.
                          dirtyFlags |= 0x200L;
                        }
                        else {
                          dirtyFlags |= 0x100L;
                        }
                }
                viewModelReasonNotEmpty = !viewModelReasonEmpty;
                viewModelRecoOne = viewModelRecoValue == 1;
        }

        if((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                  // read viewModel.speaking
                  viewModelSpeaking = viewModel.isSpeaking();
                }
                // Registration runs even with a null field, which unregisters a previous model's
                // speaking field.
                this.updateRegistration(1, viewModelSpeaking);


                if (viewModelSpeaking != null) {
                  // read viewModel.speaking.get()
                  viewModelSpeakingGet = viewModelSpeaking.get();
                }
        }

        if((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                  // read viewModel.status
                  viewModelStatus = viewModel.getStatus();
                }
                this.updateRegistration(2, viewModelStatus);


                if (viewModelStatus != null) {
                  // read viewModel.status.get()
                  viewModelStatusGet = viewModelStatus.get();
                }


                // read viewModel.status.get() == ConnectStatus.WAIT
                viewModelStatusWait = (viewModelStatusGet) == (HostInUser.ConnectStatus.WAIT);
                if((dirtyFlags & 0x2cL) != 0) {
                  if(viewModelStatusWait) {
                          dirtyFlags |= 0x80L;
                        }
                        else {
                          dirtyFlags |= 0x40L;
                        }
                }

                // A null status compares unequal to WAIT, so it picks the same drawable as any
                // non-waiting state.
                viewModelStatusIcon = ResourceUtils.getDrawable(this.icon.getContext(), viewModelStatusWait ? 2131231097 : 2131231102);
        }
    }
    // read viewModel.reason == null ? "" : viewModel.reason
    viewModelReasonJavaLangStringEmpty = (dirtyFlags & 0x28L) != 0 ? ((viewModelReasonNull) ? ("") : (viewModelReason)) : null;

    if ((dirtyFlags & 0x28L) != 0) {

            ImageBindingAdapter.loadImage(this.imageOne, viewModelAvatar, ResourceUtils.getDrawable(this.imageOne.getContext(), 2131231026), null, null, true, null, null, null, null, null, false, null);
            ViewBindingAdapters.bindVisible(this.imageThree, viewModelRecoOne);
            TextBindingAdapter.setText(this.subtitleText, viewModelName);
            // Example: reason null becomes "", which is empty, so the count view is hidden; reason
            // "x" is shown as "x". Outside mask 0x28 the text value is null but unused.
            ViewBindingAdapters.bindVisible(this.userItemCount, viewModelReasonNotEmpty);
            TextBindingAdapter.setText(this.userItemCount, viewModelReasonJavaLangStringEmpty);
    }
    if ((dirtyFlags & 0x29L) != 0) {

            TextBindingAdapter.setText(this.titleText, viewModelElapsedTime);
    }
    if ((dirtyFlags & 0x2aL) != 0) {

            // The Boolean is passed without unboxing and is null when the model or field is
            // missing.
            ViewBindingAdapters.bindInvisible(this.divider, viewModelSpeakingGet);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

            DrawableBindingAdapter.setDrawable(this.icon, viewModelStatusIcon);
            // The word over the state button says what a tap does: answer while waiting, else hang up.
            ((android.widget.TextView) ((android.view.ViewGroup) this.icon.getParent()).getChildAt(1)).setText(viewModelStatusWait ? R.string.room_pk_mic_accept : R.string.room_pk_mic_hang_up);
            // imageFour is visible only while the status is WAIT, and it carries the toggle click.
            ViewBindingAdapters.bindVisible(this.imageFour, viewModelStatusWait);
    }
    if ((dirtyFlags & 0x20L) != 0) {

            // These are set once per full rebind; the handlers read the listener and the model at
            // tap time.
            ViewClickBindings.setOnClick(this.icon, mCallback1, null);
            ViewClickBindings.setOnClick(this.imageFour, mCallback2, null);
    }
  }

  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
    switch(callbackArg_0) {
      // Case 1 (icon) passes the tapped view and the current model to onItemClick; case 2
      // (imageFour) passes only the model to onItemToggle. Neither does anything without a
      // listener.
      case 1 : {
        // userActionListener
        HostInDialog.HostInActionListener userActionListener = super.userActionListener;
        // viewModel
        HostInUser viewModel = super.viewModel;
        // userActionListener != null
        boolean userActionListenerJavaLangObjectNull = false;



        userActionListenerJavaLangObjectNull = (userActionListener) != (null);
        if (userActionListenerJavaLangObjectNull) {
          userActionListener.onItemClick(callbackArg_1, viewModel);
        }
        break;
      }
      case 2 : {
        // userActionListener
        HostInDialog.HostInActionListener userActionListener = super.userActionListener;
        // viewModel
        HostInUser viewModel = super.viewModel;
        // userActionListener != null
        boolean userActionListenerJavaLangObjectNull = false;



        userActionListenerJavaLangObjectNull = (userActionListener) != (null);
        if (userActionListenerJavaLangObjectNull) {
          userActionListener.onItemToggle(viewModel);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.elapsedTimeString
      flag 1 (0x2L): viewModel.speaking
      flag 2 (0x4L): viewModel.status
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): userActionListener
      flag 5 (0x20L): invalidateAll
      flag 6 (0x40L): viewModel.status.get() == ConnectStatus.WAIT ? drawable 2131231097 : drawable 2131231102
      flag 7 (0x80L): viewModel.status.get() == ConnectStatus.WAIT ? drawable 2131231097 : drawable 2131231102
      flag 8 (0x100L): viewModel.reason == null ? "" : viewModel.reason
      flag 9 (0x200L): viewModel.reason == null ? "" : viewModel.reason
    flag mapping end*/
}

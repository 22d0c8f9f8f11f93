/*
 * Binds a conversation-settings layout to a ConversationSettingViewModel. Setting the view model
 * sets a dirty bit and schedules a rebind. executeBindings then observes the view model's
 * setting-item LiveData and disables the title bar's right layout while that item's value is null.
 * Later changes to the LiveData arrive through onFieldChange, which sets its own bit so the base
 * class rebinds. Every method reads and writes the shared dirty-flag word only while holding the
 * object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.live.page.im.ConversationSettingViewModel;
import fm.qingting.live.view.TitleBarView;
import app.report.ReportViewModel;

public class ConversationSettingBindingImpl extends ConversationSettingBinding3 {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // This id keeps its view in slot 2 of the bindings array, which the constructor passes to the
    // superclass as the FrameLayout.
    viewsWithIds.put(2131296715, 2);
  }

  private final LinearLayout rootLayout;

  /**
   * Bits: 0x1 means the setting-item LiveData changed, 0x2 means the view model was set, and 0x4
   * means full invalidation. The initial -1 holds only until the constructor's invalidateAll
   * replaces it with 0x4.
   */
  private long dirtyFlags = -1;

  public ConversationSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root layout, 1 the title bar and 2 the id-mapped frame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ConversationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (FrameLayout) bindings[2]
      , (TitleBarView) bindings[1]
      );
    this.titleBar.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onSettingChanged(androidx.lifecycle.MutableLiveData<ReportViewModel.ReportItem> settingItem, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(ConversationSettingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(145);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during binding
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ConversationSettingViewModel viewModel = this.viewModel;
    boolean settingItemValueIsNull = false;

    if ((dirtyFlags & 0x7L) != 0) {
        ReportViewModel.ReportItem settingItemValue = null;
        LiveData settingItem = null;
        if (viewModel != null) {
            settingItem = viewModel.getSettingItem();
        }
        // Registering under local id 0 moves the observer to the current LiveData. When the view
        // model or its LiveData is null, the observer is dropped.
        updateLiveDataRegistration(0, settingItem);
        if (settingItem != null) {
            settingItemValue = (ReportViewModel.ReportItem) settingItem.getValue();
        }
        settingItemValueIsNull = settingItemValue == null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.titleBar.setDisableRightLayout(settingItemValueIsNull);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onSettingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (145 == variableId) {
      setViewModel((ConversationSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}

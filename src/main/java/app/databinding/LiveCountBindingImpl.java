/*
 * Binds a row that shows an avatar, a clickable name and a formatted count. The nickname, a
 * refresh listener and a LiveData<Integer> count are set as variables, and executeBindings writes
 * each view only when the dirty bits it depends on are set. The count LiveData is observed under
 * local id 0, so its updates reach onCountChanged and schedule a rebind. Clicks on the name view
 * go through a ClickHandler back to onClick, which calls the current refresh listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import adapter.ImageBindingAdapter;
import podhostin.RandomCallDialog;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;

public class LiveCountBindingImpl extends NicknameBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Views with these ids are kept in slots 4 and 5 of the bindings array and passed to the
    // superclass as a plain View and a TextView.
    viewsWithIds.put(2131296409, 4);
    viewsWithIds.put(2131297143, 5);
  }

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;
  // Dirty bits: 0x1 count, 0x2 handler, 0x4 nickname, 0x8 invalidate all
  private long dirtyFlags = -1;

  public LiveCountBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root, slots 1 to 3 are the tagged bound views, and slots 4 and 5 are the
    // id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private LiveCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (ImageView) bindings[3]
      , (View) bindings[4]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[5]
      );
    this.avatarView.setTag(null);
    this.nameView.setTag(null);
    this.countView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Source id 1 comes back to onClick. The listener is created once and reattached only on a
    // full invalidation.
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  private boolean onCountChanged(LiveData<Integer> count, int fieldId) {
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
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // The handler is read at click time, so a listener set after binding is still used. A null
    // listener makes the click do nothing.
    final RandomCallDialog.RefreshListener handler = mHandler;
    if (handler != null) {
        handler.onRefresh();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (50 == variableId) {
      setHandler((RandomCallDialog.RefreshListener) variable);
    }
    else if (4 == variableId) {
      setNickname((String) variable);
    }
    else if (133 == variableId) {
      setCount((LiveData) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setNickname(String nickname) {
    this.mNickname = nickname;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setHandler(RandomCallDialog.RefreshListener handler) {
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void setCount(LiveData<Integer> count) {
    // Registering before storing the field moves observation to the new LiveData and away from the
    // old one. Passing null stops observing.
    updateLiveDataRegistration(0, count);
    this.mCount = count;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final String nickname = mNickname;
    final LiveData<Integer> count = mCount;
    String countText;

    if ((dirtyFlags & 0x9L) != 0) {
        Integer countValue = count != null ? count.getValue() : null;
        // Runs when the count changed or on full invalidation. A null LiveData or an unset value
        // passes null to String.format along with the resource pattern.
        countText = String.format(countView.getResources().getString(2131755843), countValue);
    } else {
        countText = null;
    }
    // Mask 0xc reloads the avatar when the nickname changes or on full invalidation, using a
    // placeholder drawable, a dimension and a color from resources.
    if ((dirtyFlags & 0xcL) != 0) {
        ImageView avatar = this.avatarView;
        ImageBindingAdapter.loadImage(avatar, nickname, ResourceUtils.getDrawable(avatar.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, this.avatarView.getResources().getDimension(2131165714), getColorFromResource(this.avatarView, 2131100055), null, false, null);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Only full invalidation reattaches the click listener, because that listener object never
        // changes and reads the handler itself.
        ViewClickBindings.setOnClick(this.nameView, this.clickListener, null);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextBindingAdapter.setText(this.countView, countText);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onCountChanged((LiveData) object, fieldId);
  }

}

/*
 * Binds one playlist row to a music item and an actions listener. The setters store into the
 * parent's mViewModel and mPresenter, set bits 0x4 and 0x8, and schedule a rebind. executeBindings
 * also subscribes to the item's playing and selected observable fields, so later changes to them
 * arrive through onFieldChange as bits 0x1 and 0x2. titleText shows a fixed string resource while
 * playing and the formatted duration otherwise. arrowImage swaps between two drawables by
 * selection, and subtitleText shows the name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.playmusic.PlayMusicItem;
import resources.ResourceUtils;
import app.util5.DateUtils;
import fm.qingting.live.R;
import playlist.PlaylistEditorFragment;

public class ToggleItemBinding extends ListItemBinding implements callback.ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.subText, 4);
    sViewsWithIds.put(R.id.playing, 5);
  }

  // views
  private final RelativeLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;

  public ToggleItemBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root, three tagged bound views, and the id-only subText and playing views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable fields this binding can register, matching local ids 0 and
    // 1 used by updateRegistration.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.arrowImage.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new callback.ClickHandler(this, 2);
    // mCallback1 carries id 2 and is set on arrowImage; mCallback2 carries id 1 and is set on the
    // row root. onClick switches on these ids, not on the field names.
    mCallback2 = new callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies in every refresh mask (0x17, 0x15, 0x16, 0x14), so a full rebind recomputes
        // every view. It is also the only bit that attaches the two click listeners.
        mDirtyFlags = 0x10L;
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
    if (64 == variableId) {
      setViewModel((PlayMusicItem) variable);
    }
    else if (50 == variableId) {
      setToggleListener((PlaylistEditorFragment.PlaylistItemActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setToggleListener(PlaylistEditorFragment.PlaylistItemActions ToggleListener) {
    // Only bit 0x8 is set, and no mask in executeBindings tests it, so the rebind changes no view;
    // onClick picks up the listener at tap time.
    super.mPresenter = ToggleListener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }
  public void setViewModel(PlayMusicItem ViewModel) {
    // Bit 0x4 lies in masks 0x15, 0x16 and 0x14. The next pass therefore rereads playing, selected
    // and name, and moves both registrations to the new item's fields.
    super.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // localFieldId is the slot given to updateRegistration: 0 for playing and 1 for selected.
        return onChangeViewModelChecked((ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelEnabled((ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelChecked(ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
    // Only a whole-value notification (fieldId 0) sets bit 0x1; returning true asks for a rebind,
    // and any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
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
    PlayMusicItem viewModel = super.mViewModel;
    boolean viewModelCheckedGet = false;
    java.lang.String viewModelName = null;
    android.graphics.drawable.Drawable viewModelSelectedToggleImage = null;
    ObservableField<java.lang.Boolean> viewModelChecked = null;
    ObservableField<java.lang.Boolean> viewModelSelected = null;
    boolean viewModelSelectedGet = false;
    java.lang.String viewModelTimeText = null;

    // 0x17 is the union of every bit the three derived values depend on (playing, selected, item,
    // full rebind); a listener-only change skips the whole block.
    if ((dirtyFlags & 0x17L) != 0) {


        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                  // read viewModel.playing
                  viewModelChecked = viewModel.getPlaying();
                }
                // Registration runs even when viewModelChecked is null, which drops the listener
                // on a previous item's field.
                this.updateRegistration(0, viewModelChecked);


                // safeUnbox turns a null field or null value into false, so a missing item counts
                // as not playing.
                viewModelCheckedGet = ViewDataBinding.safeUnbox(viewModelChecked != null ? viewModelChecked.get() : null);
                if((dirtyFlags & 0x15L) != 0) {
                  if(viewModelCheckedGet) {
                          // Bits 0x40 and 0x20 live only in this local copy. They record which
                          // branch of the title expression is needed, so the duration is formatted
                          // only when not playing.
                          dirtyFlags |= 0x40L;
                        }
                        else {
                          dirtyFlags |= 0x20L;
                        }
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                  // read viewModel.selected
                  viewModelSelected = viewModel.getSelected();
                }
                this.updateRegistration(1, viewModelSelected);

                viewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);
                if((dirtyFlags & 0x16L) != 0) {
                  if(viewModelSelectedGet) {
                          dirtyFlags |= 0x100L;
                        }
                        else {
                          dirtyFlags |= 0x80L;
                        }
                }

                // The selected flag picks one of two drawable resources; a null selection counts
                // as unselected.
                viewModelSelectedToggleImage = ResourceUtils.getDrawable(this.arrowImage.getContext(), viewModelSelectedGet ? 2131231366 : 2131231365);
        }
        if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.getName();
        }
    }
    // Bit 0x20 is set only above, when the playing mask matched and playing was false. A null item
    // formats 0L.
    if ((dirtyFlags & 0x20L) != 0) {
        // read DateUtils.formatTime(viewModel.duration)
        viewModelTimeText = DateUtils.formatTime(viewModel != null ? viewModel.getDuration() : 0L);
    }
    // Example: a playing item gives the fixed string, and a non-playing item with duration d gives
    // the formatted d from above. When the mask does not match, the local becomes null, but
    // setText below is skipped by the same mask.
    if ((dirtyFlags & 0x15L) != 0) {
        if (viewModelCheckedGet) {
            viewModelTimeText = this.titleText.getResources().getString(2131755795);
        }
    }
    else {
        viewModelTimeText = null;
    }
    if ((dirtyFlags & 0x10L) != 0) {

            // The listeners are attached once per full rebind and read mPresenter and mViewModel
            // when tapped, so swapping either needs no rebinding.
            ViewClickBindings.setOnClick(this.mboundView0, mCallback2, null);
            ViewClickBindings.setOnClick(this.arrowImage, mCallback1, null);
    }
    if ((dirtyFlags & 0x15L) != 0) {

            TextBindingAdapter.setText(this.titleText, viewModelTimeText);
    }
    if ((dirtyFlags & 0x16L) != 0) {

            DrawableBindingAdapter.setDrawable(this.arrowImage, viewModelSelectedToggleImage);
    }
    if ((dirtyFlags & 0x14L) != 0) {

            TextBindingAdapter.setText(this.subtitleText, viewModelName);
    }
  }

  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
    switch(callbackArg_0) {
      // Both cases make the same call: the current item, possibly null, goes to onItemClick, and
      // nothing happens without a listener.
      case 2 : {
        // presenter
        PlaylistEditorFragment.PlaylistItemActions presenter = super.mPresenter;
        // viewModel
        PlayMusicItem viewModel = super.mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onItemClick(viewModel);
        }
        break;
      }
      case 1 : {
        // presenter
        PlaylistEditorFragment.PlaylistItemActions presenter = super.mPresenter;
        // viewModel
        PlayMusicItem viewModel = super.mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onItemClick(viewModel);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.playing
      flag 1 (0x2L): viewModel.selected
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): toggleListener
      flag 4 (0x10L): invalidateAll
      flag 5 (0x20L): viewModel.playing.get() ? string 2131755795 : DateUtils.formatTime(viewModel.duration)
      flag 6 (0x40L): viewModel.playing.get() ? string 2131755795 : DateUtils.formatTime(viewModel.duration)
      flag 7 (0x80L): viewModel.selected.get() ? drawable 2131231366 : drawable 2131231365
      flag 8 (0x100L): viewModel.selected.get() ? drawable 2131231366 : drawable 2131231365
    flag mapping end*/
}

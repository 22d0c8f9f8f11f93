/*
 * Binds a music player panel to a PlayMusicViewModel and a PlayMusicFragment.Listener. From the
 * view model it observes the playing flag, the track list, the play mode and the volume. These
 * drive view visibility, a selected state, the mode icon, the volume icon, seek bar progress and
 * the list's data, and the seek bar writes its progress back to the volume LiveData. The listener
 * is wrapped in five reusable click adapters, each forwarding some views' clicks to one handler
 * method. Each change sets a bit in mDirtyFlags, and executeBindings rebuilds only the outputs
 * whose masks contain a set bit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eightbitlab.com.blurview.BlurView;

import app.binding.adapter.DrawableBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.playmusic.PlayMusicFragment;
import app.playmusic.PlayMusicItem;
import resources.ResourceUtils;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.R;
import fm.qingting.live.page.streaming.playmusic.PlayMusicViewModel;

import java.util.List;

public class PlayMusicControlsBinding extends PlayMusicBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 12 to 15. Slots 1 to 11 hold the expression-bound views and slot 0
    // holds the root.
    sViewsWithIds.put(R.id.mPrevImage, 12);
    sViewsWithIds.put(R.id.mProgressText, 13);
    sViewsWithIds.put(R.id.mTotalText, 14);
    sViewsWithIds.put(R.id.mBlurLayout, 15);
  }

  private final RelativeLayout rootLayout;

  /**
   * Slot 4, held only by this class; it shows the volume icon chosen from the volume value.
   */
  private final ImageView ivCover;

  private PlayMusicViewModel.PlayMode mPlayerHandler;

  // Writes the seek bar position back into the view model's progress value
  private InverseBindingListener progressCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on seek bar changes once the listener has been attached. The value is dropped when
      // the view model or its volume LiveData is null.
      int progress = mSeekBar.getProgress();
      PlayMusicViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<Integer> viewModelProgress = viewModel.getVolume();
        if (viewModelProgress != null) {
          viewModelProgress.setValue(progress);
        }
      }
    }
  };
  /**
   * Click adapters are created on first use and kept, then rebound to each new handler instead of
   * being reallocated.
   */
  private MoreClickListener actionListener;
  private BackClickListener backListener;
  private CallbackClickListener callbackListener;
  private AddClickListener addListener;
  private ActionClickListener moreListener;
  /**
   * Bit map: 0x1 and 0x4 the playing LiveData under local ids 0 and 2, 0x2 track list, 0x8 play
   * mode, 0x10 volume, 0x40 handler, 0x80 view model, 0x100 full invalidation. Bits from 0x200 up
   * are set only inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public PlayMusicControlsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots: the root, eleven expression-bound views at 1 to 11 and four id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PlayMusicControlsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the number of observed LiveData fields, local ids 0 to 4, matching onFieldChange.
    super(bindingComponent, root, 5
        , (FrameLayout) bindings[15]
        , (ImageView) bindings[8]
        , (TextView) bindings[1]
        , (ImageView) bindings[10]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[9]
        , (RelativeLayout) bindings[12]
        , (LinearLayout) bindings[2]
        , (SeekBar) bindings[5]
        , (TextView) bindings[14]
        , (BlurView) bindings[13]
        , (View) bindings[11]
        , (DataBindingRecyclerView) bindings[3]
        );
    // Tags on the expression-bound views are cleared after mapBindings has found them.
    this.mCoverImage.setTag(null);
    this.mTitleText.setTag(null);
    this.mPlayImage.setTag(null);
    this.mPrevImage.setTag(null);
    this.mNextImage.setTag(null);
    this.mModeLayout.setTag(null);
    this.mProgressLayout.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ivCover = (ImageView) bindings[4];
    this.ivCover.setTag(null);
    this.mSeekBar.setTag(null);
    this.mDivider.setTag(null);
    this.mRecyclerView.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x100 is set, and every mask in executeBindings includes it. A full invalidation
      // therefore recomputes every output and reattaches the seek bar listener.
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 86 goes to the play mode setter, 50 to the handler and 145 to the view model. Any other id
    // returns false.
    if (86 == variableId) {
      setPlayMode((PlayMusicViewModel.PlayMode) variable);
    }
    else if (50 == variableId) {
      setHandler((PlayMusicFragment.Listener) variable);
    }
    else if (145 == variableId) {
      setViewModel((PlayMusicViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPlayMode(@Nullable PlayMusicViewModel.PlayMode PlayMusicStatus) {
    this.mPlayerHandler = PlayMusicStatus;
  }
  @Override
  public void setHandler(@Nullable PlayMusicFragment.Listener HandlerStatus) {
    this.mHandler = HandlerStatus;
    synchronized(this) {
      // 0x40 reaches the click wiring (mask 0x140) and the list binding (mask 0x1c2), which also
      // receives the handler.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PlayMusicViewModel PlayMusicViewModel) {
    this.mViewModel = PlayMusicViewModel;
    synchronized(this) {
      // 0x80 is in every LiveData mask, so a new view model re-reads and re-registers all five
      // values. The click wiring is not reapplied, because 0x140 lacks this bit.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(145);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taken and cleared under the lock, so updates during this pass mark the next one.
      mDirtyFlags = 0;
    }
    PlayMusicFragment.Listener handler = mHandler;
    PlayMusicViewModel viewModel = mViewModel;
    long musicListFlags = dirtyFlags & 0x1c2L;
    MoreClickListener handlerOnEditClick;
    BackClickListener handlerOnCloseClick;
    CallbackClickListener handlerOnRefreshClick;
    AddClickListener handlerOnAddClick;
    ActionClickListener handlerOnShareClick;
    // Adapters are filled only when the handler or full-invalidation bit is set and a handler
    // exists. Otherwise all five stay null, which removes the clicks when the handler has been
    // cleared to null.
    if (musicListFlags != 0L && (dirtyFlags & 0x140L) != 0L && handler != null) {
      MoreClickListener editListener = this.actionListener;
      if (editListener == null) {
        editListener = new MoreClickListener();
        this.actionListener = editListener;
      }
      handlerOnEditClick = editListener.setHandler(handler);
      BackClickListener closeListener = this.backListener;
      if (closeListener == null) {
        closeListener = new BackClickListener();
        this.backListener = closeListener;
      }
      handlerOnCloseClick = closeListener.setHandler(handler);
      CallbackClickListener refreshListener = this.callbackListener;
      if (refreshListener == null) {
        refreshListener = new CallbackClickListener();
        this.callbackListener = refreshListener;
      }
      handlerOnRefreshClick = refreshListener.setHandler(handler);
      AddClickListener addClickListener = this.addListener;
      if (addClickListener == null) {
        addClickListener = new AddClickListener();
        this.addListener = addClickListener;
      }
      handlerOnAddClick = addClickListener.setHandler(handler);
      ActionClickListener shareListener = this.moreListener;
      if (shareListener == null) {
        shareListener = new ActionClickListener();
        this.moreListener = shareListener;
      }
      handlerOnShareClick = shareListener.setHandler(handler);
    } else {
      handlerOnAddClick = null;
      handlerOnShareClick = null;
      handlerOnEditClick = null;
      handlerOnCloseClick = null;
      handlerOnRefreshClick = null;
    }
    boolean loading;
    boolean isListMode;
    Drawable volumeDrawable;
    boolean notPlaying;
    Boolean playing;
    PlayMusicViewModel.PlayMode playMode;
    List<PlayMusicItem> musicList;
    int progress;
    // 0x1df covers every source bit plus full invalidation. When none is set, every value keeps
    // its default and the masks below leave all views untouched.
    if ((dirtyFlags & 0x1dfL) != 0L) {
      if ((dirtyFlags & 0x181L) != 0L) {
        LiveData<Boolean> viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.getPlaying();
        } else {
          viewModelLoading = null;
        }
        // The getPlaying() value is registered here as local id 0 and used as the selected state
        // of mNextImage; getPlaying() is read again below for local id 2.
        updateLiveDataRegistration(0, viewModelLoading);
        loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
      } else {
        loading = false;
      }
      if (musicListFlags != 0L) {
        LiveData<List<PlayMusicItem>> viewModelMusicList;
        if (viewModel != null) {
          viewModelMusicList = viewModel.getMusicList();
        } else {
          viewModelMusicList = null;
        }
        // A null list is passed on to the list binding as is.
        updateLiveDataRegistration(1, viewModelMusicList);
        if (viewModelMusicList != null) {
          musicList = viewModelMusicList.getValue();
        } else {
          musicList = null;
        }
      } else {
        musicList = null;
      }
      if ((dirtyFlags & 0x184L) != 0L) {
        LiveData<Boolean> viewModelPlaying;
        if (viewModel != null) {
          viewModelPlaying = viewModel.getPlaying();
        } else {
          viewModelPlaying = null;
        }
        updateLiveDataRegistration(2, viewModelPlaying);
        if (viewModelPlaying != null) {
          playing = viewModelPlaying.getValue();
        } else {
          playing = null;
        }
        // safeUnbox turns a null value into false, which makes notPlaying true and shows the title
        // and progress layouts. The mode layout receives the raw, possibly null, Boolean.
        notPlaying = !ViewDataBinding.safeUnbox(playing);
      } else {
        playing = null;
        notPlaying = false;
      }
      long playModeFlags = dirtyFlags & 0x188L;
      if (playModeFlags != 0L) {
        LiveData<PlayMusicViewModel.PlayMode> viewModelPlayMode;
        if (viewModel != null) {
          viewModelPlayMode = viewModel.getPlayMode();
        } else {
          viewModelPlayMode = null;
        }
        updateLiveDataRegistration(3, viewModelPlayMode);
        if (viewModelPlayMode != null) {
          playMode = viewModelPlayMode.getValue();
        } else {
          playMode = null;
        }
        // Any mode other than LIST, including null, sets 0x2000, so the SINGLE-or-other choice
        // below runs only then.
        isListMode = playMode == PlayMusicViewModel.PlayMode.LIST;
        if (playModeFlags != 0L) {
          if (isListMode) {
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x2000L;
          }
        }
      } else {
        playMode = null;
        isListMode = false;
      }
      long progressFlags = dirtyFlags & 0x190L;
      if (progressFlags != 0L) {
        LiveData<Integer> viewModelProgress;
        if (viewModel != null) {
          viewModelProgress = viewModel.getVolume();
        } else {
          viewModelProgress = null;
        }
        updateLiveDataRegistration(4, viewModelProgress);
        progress = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
        // A volume of exactly 0 selects the first icon of the pair and any other value selects the
        // second. For example, a null volume unboxes to 0 and shows the first icon.
        boolean progressZero = progress == 0;
        if (progressFlags != 0L) {
          dirtyFlags |= progressZero ? 1024L : 512L;
        }
        volumeDrawable = ResourceUtils.getDrawable(this.ivCover.getContext(), progressZero ? 2131231243 : 2131231244);
      } else {
        progress = 0;
        volumeDrawable = null;
      }
    } else {
      playMode = null;
      playing = null;
      progress = 0;
      notPlaying = false;
      volumeDrawable = null;
      loading = false;
      isListMode = false;
      musicList = null;
    }
    // Example: mode SINGLE set 0x2000 above and picks the first icon here. A mode that is neither
    // LIST nor SINGLE, or null, picks the second.
    long notListFlags = dirtyFlags & 0x2000L;
    Drawable playModeDrawable;
    if (notListFlags != 0L) {
      boolean isSingleMode = playMode == PlayMusicViewModel.PlayMode.SINGLE;
      if (notListFlags != 0L) {
        dirtyFlags |= isSingleMode ? 4096L : 2048L;
      }
      playModeDrawable = ResourceUtils.getDrawable(this.mPrevImage.getContext(), isSingleMode ? 2131231204 : 2131231203);
    } else {
      playModeDrawable = null;
    }
    // LIST replaces the icon with its own. When 0x188 is clear the drawable is reset to null, but
    // the same mask guards the setter, so that null is never applied.
    long playModeImageFlags = dirtyFlags & 0x188L;
    if (playModeImageFlags != 0L) {
      if (isListMode) {
        playModeDrawable = ResourceUtils.getDrawable(this.mPrevImage.getContext(), 2131231201);
      }
    } else {
      playModeDrawable = null;
    }
    if ((dirtyFlags & 0x140L) != 0L) {
      // The cover and the play image both call onAddClick. The title calls onEditClick, mPrevImage
      // onShareClick, mNextImage onRefreshClick and the divider onCloseClick.
      ViewClickBindings.setOnClick(this.mCoverImage, handlerOnAddClick, null);
      ViewClickBindings.setOnClick(this.mTitleText, handlerOnEditClick, null);
      ViewClickBindings.setOnClick(this.mPlayImage, handlerOnAddClick, null);
      ViewClickBindings.setOnClick(this.mPrevImage, handlerOnShareClick, null);
      ViewClickBindings.setOnClick(this.mNextImage, handlerOnRefreshClick, null);
      ViewClickBindings.setOnClick(this.mDivider, handlerOnCloseClick, null);
    }
    if ((dirtyFlags & 0x184L) != 0L) {
      ViewBindingAdapters.setVisible(this.mTitleText, notPlaying);
      ViewBindingAdapters.setVisible(this.mModeLayout, playing);
      ViewBindingAdapters.setVisible(this.mProgressLayout, notPlaying);
    }
    if (playModeImageFlags != 0L) {
      DrawableBindingAdapter.setImageDrawable(this.mPrevImage, playModeDrawable);
    }
    if ((dirtyFlags & 0x181L) != 0L) {
      this.mNextImage.setSelected(loading);
    }
    if ((dirtyFlags & 0x190L) != 0L) {
      DrawableBindingAdapter.setImageDrawable(this.ivCover, volumeDrawable);
      // Sets the seek bar position from the volume. Writing back goes through progressCallback,
      // which is attached below only on full invalidation.
      SeekBarBindingAdapter.setProgress(this.mSeekBar, progress);
    }
    if ((0x100L & dirtyFlags) != 0L) {
      SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mSeekBar, null, null, null, progressCallback);
    }
    if ((dirtyFlags & 0x1c2L) != 0L) {
      // Rebinds the list whenever the list, the handler or the view model changes, and passes the
      // handler along with the data.
      DataBindingRecyclerView.bindData(this.mRecyclerView, musicList, handler);
    }
  }

  /**
   * Forwards clicks to onRefreshClick and is wired to mNextImage. setHandler returns this for a
   * non-null handler and null otherwise, so a cleared handler leaves the view with no click
   * listener.
   */
  public static class CallbackClickListener implements View.OnClickListener{
    private PlayMusicFragment.Listener handler;

    public CallbackClickListener setHandler(PlayMusicFragment.Listener value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.handler.onRefreshClick(arg0); 
    }
  }
  /**
   * Forwards clicks to onCloseClick and is wired to the divider view, with the same null rule in
   * setHandler.
   */
  public static class BackClickListener implements View.OnClickListener{
    private PlayMusicFragment.Listener handler;

    public BackClickListener setHandler(PlayMusicFragment.Listener value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.handler.onCloseClick(arg0); 
    }
  }



  /**
   * Forwards clicks to onEditClick and is wired to the title text.
   */
  public static class MoreClickListener implements View.OnClickListener{
    private PlayMusicFragment.Listener handler;

    public MoreClickListener setHandler(PlayMusicFragment.Listener value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.handler.onEditClick(arg0); 
    }
  }
  /**
   * Forwards clicks to onAddClick and is wired to both the cover image and the play image.
   */
  public static class AddClickListener implements View.OnClickListener{
    private PlayMusicFragment.Listener handler;

    public AddClickListener setHandler(PlayMusicFragment.Listener value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.handler.onAddClick(arg0); 
    }
  }


  /**
   * Forwards clicks to onShareClick and is wired to mPrevImage.
   */
  public static class ActionClickListener implements View.OnClickListener{
    private PlayMusicFragment.Listener handler;

    public ActionClickListener setHandler(PlayMusicFragment.Listener value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.handler.onShareClick(arg0); 
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the registrations: 0 and 2 the playing LiveData, 1 the track list, 3 the
    // play mode, 4 the volume.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LiveData) object, fieldId);
      case 1 :
        return onGroupsChanged((LiveData) object, fieldId);
      case 2 :
        return onPlayingChanged((LiveData) object, fieldId);
      case 3 :
        return onPlayModeChanged((LiveData) object, fieldId);
      case 4 :
        return onProgressChanged((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
    // Only field id 0, a whole-value change as LiveData reports it, sets the bit. Returning true
    // tells the caller that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onGroupsChanged(LiveData<List<PlayMusicItem>> Groups, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onPlayingChanged(LiveData<Boolean> Playing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onPlayModeChanged(LiveData<PlayMusicViewModel.PlayMode> PlayMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onProgressChanged(MutableLiveData<Integer> Progress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
}

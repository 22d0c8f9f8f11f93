/*
 * Binds one emotion entry to a row made of an image, a name label and a clickable root layout.
 * Setting the item or the listener stores it, raises a dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits and writes only the views whose inputs
 * changed. Taps on the root go through a ClickHandler back to onClick, which reads the current
 * listener and item at tap time, so replacing the listener needs no view update.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import emotion.EmotionItem;
import fm.qingting.lib.zhibo.api.response.BaseEmotion;
import fm.qingting.lib.zhibo.view.emotion.EmotionListView;

public class EmotionItemBinding extends EmotionItemBaseBinding implements callback.ClickHandler.ClickCallback {
  

  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   
  private static final SparseIntArray sViewsWithIds = null;
   
  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;
   
  /**
   * Bit 0x1 marks the listener, 0x2 the emotion item and 0x4 a full refresh; the start value -1 is
   * replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;
   

  public EmotionItemBinding(DataBindingComponent bindingComponent, View root) {
     // mapBindings fills three slots from the inflated root: slot 0 is the root layout, slot 1 the
     // image and slot 2 the name label, all taken from binding tags since the id table is null.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 3 , sIncludes, sViewsWithIds));
  }
  private EmotionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    
    // The binding tags have served their purpose once the views are found, so they are cleared.
    this.emotionImageView.setTag(null);
    
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    this.nameView.setTag(null);
    
    this.setRootTag(root);
     
    // Source id 1 is the only one created here, and onClick does not look at it.
    clickListener = new callback.ClickHandler(this, 1);
    this.invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (fm.qingting.live.BR.listener == variableId) {
      setListener((EmotionListView.OnEmotionItemClickHandler) variable);
    }
    else if (fm.qingting.live.BR.emotionItem == variableId) {
      setEmotionItem((EmotionItem) variable);
    }
    else {
      // An unknown variable id returns false so the caller knows this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  public void setListener(EmotionListView.OnEmotionItemClickHandler Listener) {
    this.listener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.listener);
    super.requestRebind();
  }
  public void setEmotionItem(EmotionItem EmotionItem) {
    this.emotionItem = EmotionItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.emotionItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String emotionItemEmotionName = null;
    EmotionItem emotionItem = this.emotionItem;
    String emotionItemEmotionImgUrl = null;
    int emotionItemColor = 0;
    Drawable emotionItemDrawable = null;
    BaseEmotion emotionItemEmotion = null;
    // Mask 0x6 means the item changed or a full refresh is pending; with a null item the color
    // stays 0, so setTextColor makes the name fully transparent, and the name, URL and drawable
    // stay null.
    if ((dirtyFlags & 0x6L) != 0) {
        if (emotionItem != null) {
          // read emotionItem.color
          emotionItemColor = emotionItem.getColor();
          // read emotionItem.emotion
          emotionItemEmotion = emotionItem.getEmotion();
          // read emotionItem.drawable
          emotionItemDrawable = emotionItem.getDrawable();
        }

        if (emotionItemEmotion != null) {
          // read emotionItem.emotion.name
          emotionItemEmotionName = emotionItemEmotion.getName();
          // read emotionItem.emotion.imgUrl
          emotionItemEmotionImgUrl = emotionItemEmotion.getImgUrl();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      adapter.ImageBindingAdapter.loadImage(emotionImageView, emotionItemEmotionImgUrl, emotionItemDrawable, null, null, null, null, null, null, null, null, false, null);

      adapters.TextBindingAdapter.setText(nameView, emotionItemEmotionName);

      nameView.setTextColor(emotionItemColor);
    }
    // The click listener is attached only on a full refresh, which the constructor triggers,
    // because the same listener object is used for the life of the binding.
    if ((dirtyFlags & 0x4L) != 0) {

        adapter.VisibilityBindingAdapter.setOnClick(rootLayout, clickListener, null);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    EmotionListView.OnEmotionItemClickHandler listener = this.listener;
    EmotionItem emotionItem = this.emotionItem;
    // A null listener makes the tap a no-op; the item passed on may itself be null.
    boolean listenerNotNull_0 = (listener != null);
    // listener.onEmotionItemClick(emotionItem)
    if (listenerNotNull_0) {
      listener.onEmotionItemClick(emotionItem);
    }
  }
}

/*
 * Binds one card of a classification list to a ClassifyItem: the item's info supplies a cover
 * image and a title, and a tap on the card reports the item to a listener. Each setter stores its
 * item or listener, sets a bit in dirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * The listener is never pushed into a view; handleClick reads the current fields at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.message2.AudioAlbumInfo;
import album.picker.AlbumClassifyDialog;
import album.picker.ClassifyItem;
import adapters.TextBindingAdapter;
import adapter.ImageBindingAdapter;
import app.binding.click.ClickHandler;
import app.binding.click.ViewClickBindings;
import resources.ResourceUtils;

public class ItemCardBindingImpl extends ClassifyItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views from the inflated tree: index 0 is the root layout, 1
        // the icon and 2 the label. The private constructor then casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this layout observes no LiveData or observable fields,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // There is a single click source with id 1; handleClick receives this id but does not
        // branch on it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is set, and every block in executeBindings tests a mask that
                // contains 0x4, so a full pass runs. The bits are 0x1 handler, 0x2 item and 0x4
                // everything.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setHandler((AlbumClassifyDialog.ClassifyListener) variable);
        }
        else if (65 == variableId) {
            setItem((ClassifyItem) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for ids this layout does not declare, so the caller can tell the
            // variable was not taken.
            return variableSet;
    }

    public void setHandler(AlbumClassifyDialog.ClassifyListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setItem(ClassifyItem Item) {
        this.model = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of having its bits wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // itemInfoTitle
        String itemInfoTitle = null;
        // item
        ClassifyItem item = this.model;
        // itemInfoCover
        String itemInfoCover = null;

        // 0x6 means item or full refresh. A handler change alone (0x1) skips both blocks, because
        // the listener is read at click time. A null item or null info leaves title and cover
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            // item.getInfo()
            AudioAlbumInfo itemInfo = null;
            if (item != null) {
                itemInfo = item.getInfo();
            }

            if((itemInfo) != (null)) {


                // read item.getInfo().getTitle()
                itemInfoTitle = itemInfo.getTitle();
                // read item.getInfo().getCover()
                itemInfoCover = itemInfo.getCover();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The image load runs even with a null cover, and is given a drawable looked up
                // from a fixed resource id along with a fixed argument list.
                ImageBindingAdapter.loadImage(this.iconView, itemInfoCover, ResourceUtils.getDrawable(this.iconView.getContext(), 2131231026), null, 8.0f, null, null, null, null, null, null, false, null);
                TextBindingAdapter.setText(this.labelText, itemInfoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The listener is attached once per full refresh. Its object is fixed at
                // construction, so later handler or item changes need no re-attach.
                ViewClickBindings.setThrottledClickListener(this.rootLayout, this.clickListener, null);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // item
        ClassifyItem item = this.model;
        // handler
        AlbumClassifyDialog.ClassifyListener handler = this.handler;
            if(handler != null) {


                // Passes the item as it is at tap time, which may be null; with no handler the tap
                // is dropped.
                handler.onItemSelected(item);
            }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

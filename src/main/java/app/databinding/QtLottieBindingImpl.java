/*
 * Binds one bottom bar item to a BottomBarState and a listener. The constructor maps the child
 * views, installs a click listener on the root and marks everything dirty. executeBindings then
 * sets the icon and animation visibility when the data changes, and sets the root's visibility
 * from the data's observable visible flag. That flag is watched as local field 0, so a change to
 * it triggers another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bottombar.BottomBarState;
import bottombar.BottomBarView;
import fm.qingting.live.BR;
import fm.qingting.live.R;

/**
 * Binds item_bottom_bar: the item's icon, the item shown only while its state is visible, and a
 * click on the item handed to the handler with the item.
 */
public class QtLottieBindingImpl extends QtLottieBinding {

    /**
     * The four child views are looked up by id into slots 1 to 4 of the five-slot array handed to
     * the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_bar, 1);
        sViewsWithIds.put(R.id.lottie, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.label, 4);
    }

    // 0x1 data.visible, 0x2 data, 0x4 handler
    private long mDirtyFlags = -1L;

    public QtLottieBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * The local field count of 1 is the single observed field, the visible observable registered
     * in executeBindings.
     */
    private QtLottieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1],
                (fm.qingting.lib.ui.view.QTLottieAnimationView) bindings[2], (View) bindings[3],
                (android.widget.TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        // The listener reads mData and mHandler when the click happens, so a later setHandler
        // takes effect without a rebind; a click while either is null does nothing.
        root.setOnClickListener(v -> {
            BottomBarState data = mData;
            BottomBarView.BottomBarListener handler = mHandler;
            if (data != null && handler != null) {
                handler.onBottomBarClick(data.getBottomBar());
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 sets all three bits, so the next pass redoes the icon and the visibility.
            mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data == variableId) {
            setData((BottomBarState) variable);
        } else if (BR.handler == variableId) {
            setHandler((BottomBarView.BottomBarListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setData(BottomBarState data) {
        mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        requestRebind();
    }

    @Override
    public void setHandler(BottomBarView.BottomBarListener handler) {
        mHandler = handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change reported by slot 0, whatever its fieldId, marks only the visible bit.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BottomBarState data = mData;
        // A pass where only the handler bit 0x4 is set, or where data is null, returns before
        // touching any view.
        if ((dirtyFlags & 0x3L) == 0L || data == null) {
            return;
        }
        // Registering on every pass keeps slot 0 on the current data's visible observable when the
        // data is replaced.
        updateRegistration(0, data.getVisible());
        if ((dirtyFlags & 0x2L) != 0L) {
            imgBar.setImageResource(data.getBottomBar().getUnactiveResId());
            // An item with an animation shows it in the icon's place (BottomBarView brings the icon back if it fails).
            boolean hasLottie = !data.getBottomBar().getLottie().isEmpty();
            imgBar.setVisibility(hasLottie ? View.GONE : View.VISIBLE);
            lottie.setVisibility(hasLottie ? View.VISIBLE : View.GONE);
        }
        // A null flag unboxes to false and hides the item; for example, a change to visible alone
        // sets 0x1, skips the icon block and only updates this visibility.
        Boolean visible = data.getVisible().get();
        getRoot().setVisibility(safeUnbox(visible) ? View.VISIBLE : View.GONE);
    }
}

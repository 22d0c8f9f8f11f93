/*
 * Binds a privacy-info screen layout whose five icons forward taps to a PrivacyCollectListener
 * handler. The constructor takes views from an eight-slot bindings array, hands five of them to
 * StatusBarBinding, builds one ClickHandler per icon and requests the first binding pass.
 * executeBindings attaches the listeners only when the full-rebind bit is pending. setHandler just
 * stores the handler, because handleClick reads it again on every tap and maps the tap's id to
 * onClose or to one PrivacyPageType page. Dirty bits live in mDirtyFlags and are read and written
 * under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.binding.click.ClickHandler;
import app.privacy.PrivacyCollectListener;
import app.privacy.PrivacyPageType;

public class AccountInfoBinding extends StatusBarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Two views are found by resource id rather than by binding tag, and they go to slots 6 and 7
     * of the eight-slot array that mapBindings fills for the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297750, 6);
        sViewsWithIds.put(2131296983, 7);
    }

    private final ConstraintLayout layoutRoot;
    private final ImageView ivBack;
    private final ImageView ivDeviceInfo;
    /**
     * Each listener carries the number it was built with, and handleClick switches on that number;
     * listener5 leads to DEVICE_INFO whichever view holds it.
     */
    private final View.OnClickListener listener5;

    private final View.OnClickListener listener3;

    private final View.OnClickListener listener4;

    private final View.OnClickListener listener2;

    private final View.OnClickListener listener1;
    /**
     * Bit 0x1 records a handler change and bit 0x2 a full rebind request. Any nonzero value makes
     * hasPendingBindings report true.
     */
    private long mDirtyFlags;

    public AccountInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange never has anything to
        // handle. Slots 7, 6, 3, 4 and 2 become the superclass views, including backIcon,
        // shareIcon and moreIcon that executeBindings reads later.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (fm.qingting.live.view.StatusBarPlaceHolder) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped: on the root, on the two icons kept here and
        // on the three inherited ones.
        this.layoutRoot.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivDeviceInfo = (android.widget.ImageView) bindings[5];
        this.ivDeviceInfo.setTag(null);
        this.backIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.moreIcon.setTag(null);
        setRootTag(root);

        // All five listeners exist before invalidateAll runs, so the first executeBindings never
        // attaches a null listener.
        this.listener5 = new ClickHandler(this, 5);

        this.listener3 = new ClickHandler(this, 3);

        this.listener4 = new ClickHandler(this, 4);

        this.listener2 = new ClickHandler(this, 2);

        this.listener1 = new ClickHandler(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending handler bit. This is harmless because
            // executeBindings tests only 0x2, and 0x2 makes it attach every listener.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setHandler((PrivacyCollectListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable PrivacyCollectListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No branch in executeBindings tests 0x1, so the rebind requested here only clears the
            // flags. The new handler still takes effect at once because handleClick reads
            // this.handler on each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a flag set while bindings run for the next
            // pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.ivBack, this.listener1, null);
            ViewClickBindings.setThrottledClickListener(this.ivDeviceInfo, this.listener5, null);
            ViewClickBindings.setThrottledClickListener(this.backIcon, this.listener3, null);
            ViewClickBindings.setThrottledClickListener(this.shareIcon, this.listener4, null);
            ViewClickBindings.setThrottledClickListener(this.moreIcon, this.listener2, null);
        }
    }

    @Override
    public final void handleClick(int callbackArg_0, View callbackArg_1) {

        // Example: a tap on shareIcon reaches listener4, which arrives here as 4, so the handler
        // opens PrivacyPageType.USER_INFO; ivBack uses 1 and calls onClose.
        switch (callbackArg_0) {
            case 1: {
                // handler
                PrivacyCollectListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                // With no handler set, the tap is dropped without error.
                if (handlerJavaLangObjectNull) {
                    handler.onClose();
                }
                break;
            }
            case 2: {
                // handler
                PrivacyCollectListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onOpenPage(PrivacyPageType.BASE_INFO);
                }
                break;
            }
            case 3: {
                // handler
                PrivacyCollectListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onOpenPage(PrivacyPageType.TRADE_INFO);
                }
                break;
            }
            case 4: {
                // handler
                PrivacyCollectListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onOpenPage(PrivacyPageType.USER_INFO);
                }
                break;
            }
            case 5: {
                // handler
                PrivacyCollectListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onOpenPage(PrivacyPageType.DEVICE_INFO);
                }
                break;
            }
        }
    }
}

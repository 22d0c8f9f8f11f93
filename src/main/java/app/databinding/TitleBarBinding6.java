/*
 * Binds a title bar layout to two variables, a click handler (id 50) and a showBack flag (id 32),
 * and applies them to the left and right containers and the subtitle. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings then takes and clears all bits
 * under the lock and refreshes only the views whose bits are set. Bit 0x1 marks the handler, 0x2
 * the flag and 0x4 a full rebind, so masks 0x5 and 0x6 both include the full-rebind bit. Two
 * reusable nested listeners forward clicks to the handler's left or right method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import fm.qingting.live.view.TitleBarView.TitleBarClickListener;

import io.rong.imkit.R;

public class TitleBarBinding6 extends TitleBarBinding5 {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable

    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();

        // Maps seven view ids to slots 4 to 10 of the eleven-slot bindings array.
        sViewsWithIds.put(2131296411, 4);

        sViewsWithIds.put(2131296832, 5);

        sViewsWithIds.put(2131298049, 6);

        sViewsWithIds.put(2131296848, 7);

        sViewsWithIds.put(2131297845, 8);

        sViewsWithIds.put(2131298080, 9);

        sViewsWithIds.put(R.id.divider, 10);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets only the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;


    public TitleBarBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Created on the first bind that has a handler and reused after that, so a rebind swaps the
     * wrapped handler instead of allocating a new listener.
     */
    private TitleBarLeftListener mLeftListener;

    private TitleBarRightListener mRightListener;

    private TitleBarBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {

        super(bindingComponent, view, 0, (View) bindings[4], (LinearLayout) bindings[0], (View) bindings[10], (ImageView) bindings[5], (ImageView) bindings[7], (FrameLayout) bindings[1], (FrameLayout) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[9]);

        this.leftLayout.setTag(null);

        this.leftContainer.setTag(null);

        this.rightContainer.setTag(null);

        this.subtitleText.setTag(null);

        setRootTag(view);

        invalidateAll();
    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x4L;
        }

        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // These ids match the ones the setters pass to notifyPropertyChanged; a value of the wrong
        // type throws ClassCastException at the cast.
        if (50 == variableId) {

            setTitleBarHandler((TitleBarClickListener) variable);
        } else if (32 == variableId) {

            setShowBack((Boolean) variable);
        } else {

            variableSet = false;
        }

        return variableSet;
    }


    @Override

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }


    @Override

    public void setShowBack(@Nullable Boolean ShowBack) {

        this.showBack = ShowBack;

        synchronized (this) {

            // Bit 0x2 is read through mask 0x6, so only the enabled state is refreshed.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(32);

        super.requestRebind();
    }


    @Override

    public void setTitleBarHandler(@Nullable TitleBarClickListener TitleBarHandler) {

        this.titleBarHandler = TitleBarHandler;

        synchronized (this) {

            // Bit 0x1 is read through mask 0x5, so only the two click listeners are refreshed.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(50);

        super.requestRebind();
    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Copying and then zeroing under the lock means a setter that runs during the bind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        boolean booleanVar2 = (false);

        TitleBarClickListener titleBarHandler = this.titleBarHandler;

        Boolean showBack = this.showBack;

        TitleBarBinding6.TitleBarLeftListener titleBarHandlerClass1 = null;

        TitleBarBinding6.TitleBarRightListener titleBarHandlerClass = null;

        boolean dataBindingUtilbooleanboolean = false;


        if ((dirtyFlags & 0x5L) != 0) {

            // A null handler leaves both wrappers null, so both containers receive a null
            // listener.
            if (titleBarHandler != null) {

                if (mLeftListener == null) {

                    mLeftListener = new TitleBarBinding6.TitleBarLeftListener();
                }

                titleBarHandlerClass1 = mLeftListener.setListener(titleBarHandler);

                if (mRightListener == null) {

                    mRightListener = new TitleBarBinding6.TitleBarRightListener();
                }

                titleBarHandlerClass = mRightListener.setListener(titleBarHandler);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Inverts the flag: null unboxes to false and gives true, so the views stay enabled,
            // while showBack true gives false and disables them.
            booleanVar2 = !ViewDataBinding.safeUnbox(showBack);

            dataBindingUtilbooleanboolean = ViewDataBinding.safeUnbox(booleanVar2);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            ViewClickBindings.setThrottledClickListener(this.leftContainer, titleBarHandlerClass1, null);

            ViewClickBindings.setThrottledClickListener(this.rightContainer, titleBarHandlerClass, null);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.rightContainer.setEnabled(dataBindingUtilbooleanboolean);

            this.subtitleText.setEnabled(dataBindingUtilbooleanboolean);
        }
    }


    public static class TitleBarRightListener implements View.OnClickListener {

        private TitleBarClickListener listener;


        public TitleBarRightListener setListener(TitleBarClickListener value) {

            this.listener = value;

            // Returns null for a null handler, so the caller installs no listener at all.
            return (value == null) ? null : this;
        }


        @Override

        public void onClick(View view) {
            // Forwards to the handler's right-click method; setListener must already have stored a
            // non-null handler.
            listener.onRightClick(view);
        }

    }

    public static class TitleBarLeftListener implements View.OnClickListener {

        private TitleBarClickListener listener;


        public TitleBarLeftListener setListener(TitleBarClickListener value) {

            this.listener = value;

            return (value == null) ? null : this;
        }


        @Override

        public void onClick(View view) {
            // Works like the right listener but calls the left-click method.
            listener.onLeftClick(view);
        }

    }

}

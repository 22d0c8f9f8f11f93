/*
 * Binds a web-view dialog's text views to a WebViewDialog.ButtonClickListener and a title.
 * executeBindings wraps the handler in two reusable listener stubs: titleText clicks go to
 * onPositiveClick and subtitleText clicks go to onNegativeClick. It also shows the title in
 * footerText. Setters set bits in mDirtyFlags, and executeBindings rebinds only the views whose
 * masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.dialog.WebViewDialog;
import fm.qingting.live.R;
import fm.qingting.live.view.QtWebView;

public class ProgramIntroBinding extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.close, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private PrimaryClickListener primaryClickListener;
    private SecondaryClickListener secondaryClickListener;

    public ProgramIntroBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: four tagged views plus title_layout and close at slots 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgramIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[5]
            , (QtWebView) bindings[4]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is a full refresh, since it is contained in both masks 0x9 and 0xc.
                mDirtyFlags = 0x8L;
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
        // 50, 142 and 134 route to setHandler, setTitle2 and setTitle; other ids return false.
        if (50 == variableId) {
            setHandler((WebViewDialog.ButtonClickListener) variable);
        }
        else if (142 == variableId) {
            setTitle2((String) variable);
        }
        else if (134 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(WebViewDialog.ButtonClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x1 matches only mask 0x9, so it rebuilds the two click listeners and leaves the
            // footer text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // 0x4 matches only mask 0xc, so just footerText is updated.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setTitle2(String Title2) {
        // Only stores the value in url: no dirty bit, notification or rebind, and executeBindings
        // does not read url.
        this.url = Title2;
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
        final WebViewDialog.ButtonClickListener Handler = this.handler;
        final String Title = this.title;
        ProgramIntroBinding.SecondaryClickListener secondaryClickListenerWithListener = null;
        ProgramIntroBinding.PrimaryClickListener primaryClickListenerWithListener = null;
        // With a null handler both wrappers stay null, and null is what the next block passes for
        // both views.
        if ((dirtyFlags & 0x9L) != 0 && Handler != null) {
            // Stubs are created once and reused; each rebind only swaps the handler they forward
            // to.
            if(secondaryClickListener == null) {
                    secondaryClickListener = new SecondaryClickListener();
            }
            secondaryClickListenerWithListener = secondaryClickListener.withListener(Handler);
            if(primaryClickListener == null) {
                    primaryClickListener = new PrimaryClickListener();
            }
            primaryClickListenerWithListener = primaryClickListener.withListener(Handler);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.titleText, secondaryClickListenerWithListener, null);
            ViewClickBindings.setThrottledClickListener(this.subtitleText, primaryClickListenerWithListener, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, Title);
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements View.OnClickListener{
        private WebViewDialog.ButtonClickListener listener;

        public SecondaryClickListener withListener(WebViewDialog.ButtonClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so no stub is handed out without a target to call.
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Clicks on titleText are reported as positive clicks.
            listener.onPositiveClick(view);
        }
    }
    public static class PrimaryClickListener implements View.OnClickListener{
        private WebViewDialog.ButtonClickListener listener;

        public PrimaryClickListener withListener(WebViewDialog.ButtonClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Clicks on subtitleText are reported as negative clicks.
            listener.onNegativeClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binding for a web loading page with no variables: it wires the root refresh layout, a button, an
 * animation view and a web view into the base class fields and binds no data. The dirty flags
 * exist only to follow the rebind protocol, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.live.view.QtWebView;

public class LoadingPageBinding extends WebLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three view ids are mapped to slots 1 to 3, which the constructor casts to the button,
        // the animation view and the web view; slot 0 is the root refresh layout.
        sViewsWithIds.put(2131296454, 1);
        sViewsWithIds.put(2131297029, 2);
        sViewsWithIds.put(2131298286, 3);
    }

    // Bit set of the bindings that still have to be executed.
    private long dirtyFlags = -1L;

    public LoadingPageBinding(DataBindingComponent bindingC, final View view) {
        this(bindingC, view,ViewDataBinding.mapBindings(bindingC, view, 4, sIncludes, sViewsWithIds));
    }

    private LoadingPageBinding(DataBindingComponent bindingC, View view, Object[] objArr) {
        super(bindingC, view, 0, (Button) objArr[1], (LottieAnimationView) objArr[2], (SmartRefreshLayout) objArr[0], (QtWebView) objArr[3]);

        this.refreshLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; after any executeBindings pass, hasPendingBindings returns
            // false.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, while nothing is stored.
        boolean handled = true;
        return handled;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

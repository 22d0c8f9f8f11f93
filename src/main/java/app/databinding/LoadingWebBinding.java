/*
 * Binds a layout that has no variables. The constructor maps the root FrameLayout and four
 * id-tagged views (a button, a Lottie animation view, a frame layout and a web view) into the
 * parent binding's fields. A binding pass does no view work. It only clears the single dirty bit
 * that invalidateAll sets, so hasPendingBindings reports true only between an invalidation and the
 * next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.live.R;
import fm.qingting.live.view.QtWebView;

public class LoadingWebBinding extends LottieWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // these four views take slots 1 to 4, and the private constructor casts them from those
        // slots.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.loading_web_layout, 3);
        sViewsWithIds.put(R.id.webview_layout, 4);
    }

    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LoadingWebBinding(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // Five slots: the root plus the four id-tagged views. There are no included layouts, so
        // the include table is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoadingWebBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The 0 tells the parent that no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (LottieAnimationView) bindings[3]
                , (FrameLayout) bindings[1]
                , (QtWebView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id while storing nothing, since no variable feeds any view here.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is the entire binding pass; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

// Stands in for the unserved data-binding runtime (androidx.databinding:databinding-runtime):
// holds a ViewStub of a binding and, once the stub is inflated, the binding of the inflated layout.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                binding = DataBindingUtil.bind(containingBinding.bindingComponent, inflated, stub.getLayoutResource());
                ViewStubProxy.this.viewStub = null;
                // The containing binding binds the new layout on its next pass.
                containingBinding.invalidateAll();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The stub, or null once it has been inflated (its place is then taken by the layout). */
    public ViewStub getViewStub() {
        return viewStub;
    }

    /** The binding of the inflated layout, or null before the stub is inflated. */
    public ViewDataBinding getBinding() {
        return binding;
    }
}

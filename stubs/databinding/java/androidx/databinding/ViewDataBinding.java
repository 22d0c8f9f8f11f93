// Stands in for the unserved data-binding runtime (androidx.databinding:databinding-runtime):
// the base of every binding class. It finds a layout's views by tag and id, binds included layouts,
// watches the observable fields and LiveData a binding reads, and runs the binding again on change.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.library.R;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final String LAYOUT_TAG = "layout/";
    private static final String BINDING_TAG = "binding_";

    final DataBindingComponent bindingComponent;
    private final View root;
    private final FieldListener[] fieldListeners;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startObserver;
    private boolean rebindPosted;
    private boolean executing;
    private boolean registeringLiveData;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            if (!root.isAttachedToWindow()) {
                // Bound when the root is shown.
                root.removeOnAttachStateChangeListener(attachListener);
                root.addOnAttachStateChangeListener(attachListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    /** Writes the bound values into the views for the flags that are dirty, and clears them. */
    protected abstract void executeBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** Returns true when the change of the watched field numbered localFieldId needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public View getRoot() {
        return root;
    }

    /** Binds now what is pending, on the outermost binding when this one is included in another. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs an included binding's pending work as part of its container's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Schedules a pass on the main thread. With a lifecycle owner that is not started yet, the
     * pass waits for ON_START.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        MAIN_HANDLER.post(rebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }
    }

    /**
     * LiveData read by the binding is watched for this owner's lifecycle, and pending bindings run
     * when it starts.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_START) {
                            executePendingBindings();
                        }
                    }
                };
            }
            owner.getLifecycle().addObserver(startObserver);
        }
        for (FieldListener listener : fieldListeners) {
            if (listener != null) {
                listener.setLifecycleOwner(owner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Watches observable for the binding's field localFieldId, in place of what it watched before. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    /** Watches liveData for the binding's field localFieldId while the lifecycle owner is started. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        registeringLiveData = true;
        try {
            return register(localFieldId, liveData);
        } finally {
            registeringLiveData = false;
        }
    }

    private boolean register(int localFieldId, Object target) {
        FieldListener listener = fieldListeners[localFieldId];
        if (listener != null && listener.target == target) {
            return false;
        }
        if (listener == null) {
            if (target == null) {
                return false;
            }
            listener = new FieldListener(this, localFieldId);
            fieldListeners[localFieldId] = listener;
        }
        listener.setTarget(target, lifecycleOwner);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData hands its current value on observe(); the pass that registers it reads it itself.
        if (registeringLiveData) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Watches one field for a binding, holding the binding weakly so a long-lived field does not keep it. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private LifecycleOwner owner;
        Object target;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        void setTarget(Object newTarget, LifecycleOwner newOwner) {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (target instanceof LiveData) {
                ((LiveData<?>) target).removeObserver(this);
            }
            target = newTarget;
            owner = newOwner;
            if (newTarget instanceof Observable) {
                ((Observable) newTarget).addOnPropertyChangedCallback(this);
            } else if (newTarget instanceof LiveData && newOwner != null) {
                observe((LiveData<?>) newTarget, newOwner);
            }
        }

        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (target instanceof LiveData) {
                LiveData<?> liveData = (LiveData<?>) target;
                if (owner != null) {
                    liveData.removeObserver(this);
                }
                if (newOwner != null) {
                    observe(liveData, newOwner);
                }
            }
            owner = newOwner;
        }

        @SuppressWarnings("unchecked")
        private void observe(LiveData<?> liveData, LifecycleOwner lifecycleOwner) {
            ((LiveData<Object>) liveData).observe(lifecycleOwner, this);
        }

        private ViewDataBinding bindingOrRelease() {
            ViewDataBinding bound = binding.get();
            if (bound == null) {
                setTarget(null, null);
            }
            return bound;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding bound = bindingOrRelease();
            if (bound != null && sender == target) {
                bound.handleFieldChange(localFieldId, sender, fieldId);
            }
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding bound = bindingOrRelease();
            if (bound != null && target != null) {
                bound.handleFieldChange(localFieldId, target, 0);
            }
        }
    }

    /** The layouts included in a binding's layout: for a parent view's slot, their names, slots and ids. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Collects a layout's views into slots: the root by its tag "layout/NAME_N" (slot N), a view
     * tagged "binding_N" into slot N, a view with an id of viewsWithIds into its slot, and each
     * included layout, as its own binding, into the slot given by includes.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(R.id.dataBinding) instanceof ViewDataBinding) {
            // Already bound by another binding.
            return;
        }
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith(LAYOUT_TAG)) {
                index = parseIndex(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith(BINDING_TAG)) {
                index = parseIndex(text, BINDING_TAG.length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 && index < includes.layouts.length
                ? includes.layouts[index] : null;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            String name = included != null ? layoutName(child) : null;
            int which = name != null ? indexOf(included, name) : -1;
            if (which < 0) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                continue;
            }
            // An included merge layout leaves several roots tagged with its name side by side.
            int end = i + 1;
            while (end < count && name.equals(layoutName(group.getChildAt(end)))
                    && !(LAYOUT_TAG + name + "_0").equals(group.getChildAt(end).getTag())) {
                end++;
            }
            int slot = includes.indexes[index][which];
            int layoutId = includes.layoutIds[index][which];
            if (end - i == 1) {
                bindings[slot] = DataBindingUtil.bind(bindingComponent, child, layoutId);
            } else {
                View[] roots = new View[end - i];
                for (int k = 0; k < roots.length; k++) {
                    roots[k] = group.getChildAt(i + k);
                }
                bindings[slot] = DataBindingUtil.bind(bindingComponent, roots, layoutId);
            }
            i = end - 1;
        }
    }

    /** NAME of a view tagged "layout/NAME_N", else null. */
    private static String layoutName(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith(LAYOUT_TAG)) {
            return null;
        }
        String text = (String) tag;
        int underscore = text.lastIndexOf('_');
        return underscore > LAYOUT_TAG.length() ? text.substring(LAYOUT_TAG.length(), underscore) : null;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    private static int parseIndex(String text, int start) {
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressWarnings("deprecation")
    protected static int getColorFromResource(View view, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return view.getContext().getColor(resourceId);
        }
        return view.getResources().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    protected static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }
}

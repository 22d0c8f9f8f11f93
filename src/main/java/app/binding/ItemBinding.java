package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fansrank.RegulationPanel;

/**
 * Base for bindings that show a RegulationPanel entry with a title. Subclasses implement the setters
 * and decide how dividerView and labelView are refreshed.
 */
public abstract class ItemBinding extends ViewDataBinding {

    public final View dividerView;
    public final TextView labelView;
    protected RegulationPanel item;
    protected String title;


    protected ItemBinding(Object bindingComponent, View root, int localFieldCount, View divider, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = divider;
        this.labelView = label;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setItem(@Nullable RegulationPanel item);
}

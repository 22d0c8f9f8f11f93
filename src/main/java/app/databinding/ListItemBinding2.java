/*
 * Exposes an icon, a label and a divider for an expansion bar item, plus a protected item model
 * and listener that subclasses bind through two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.expansion.ExpansionBarFragment;
import app.expansion.ExpansionBarItem;

public abstract class ListItemBinding2 extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView labelText;
    public final View dividerView;

    protected ExpansionBarItem viewModel;

    protected ExpansionBarFragment.ExpansionItemListener handler;

    public abstract void setItemModel(ExpansionBarItem item);

    public abstract void setItemHandler(ExpansionBarFragment.ExpansionItemListener listener);

    /**
     * Views come in the order icon, divider, label, which differs from the field order.
     */
    protected ListItemBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageView iconImage, View dividerView,
            TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.labelText = labelText;
    }
}

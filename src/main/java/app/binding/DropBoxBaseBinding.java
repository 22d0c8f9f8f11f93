/*
 * Base for the drop box binding. It holds three public final view references and six protected
 * variables, among them the ClaimDetailCallback listener and the ClaimItem list. DropBoxBinding's
 * setters write these variables, and its executeBindings and onClick read them. The constructor
 * forwards to ViewDataBinding and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import dropbox.ClaimDetailCallback;
import dropbox.ClaimItem;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import java.util.List;

public abstract class DropBoxBaseBinding extends ViewDataBinding {
    protected ClaimDetailCallback listener;
    protected String subtitle;
    protected String title;
    protected String content;
    protected Boolean selected;
    protected List<ClaimItem> items;
    public final ImageView closeButton;
    public final ImageView iconView;
    public final DataBindingRecyclerView recyclerView;

    protected DropBoxBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, ImageView iconView, DataBindingRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }
}

/*
 * Base binding for a layout with a loading animation and a DataBindingRecyclerView, exposing both
 * views as final fields and leaving the item-list and classify-listener setters to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import album.picker.AlbumClassifyDialog;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    /**
     * Protected so subclass setters can store the values they receive.
     */
    protected AlbumClassifyDialog.ClassifyListener handler;
    protected List<DataBindingRecyclerView.BindingItem> items;
    public final LottieAnimationView loadingAnimation;
    public final DataBindingRecyclerView recyclerView;

    protected RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount
        , LottieAnimationView loadingAnimation
        , DataBindingRecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
    }

    public abstract void setItems(List<DataBindingRecyclerView.BindingItem> Items);

    public abstract void setHandler(AlbumClassifyDialog.ClassifyListener Handler);
}

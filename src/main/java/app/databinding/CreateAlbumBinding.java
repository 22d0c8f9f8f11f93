/*
 * Holds the views and two bindable variables for the album creation layout. A concrete subclass
 * passes every view to the constructor and implements both setters. The views are public and final
 * so the fragment can reach them directly, while the view model and click listener stay protected
 * for the subclass's binding code.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.album.CreateAlbumFragment;
import fm.qingting.live.page.album.CreateAlbumViewModel;

public abstract class CreateAlbumBinding extends ViewDataBinding {

    public final Button submitButton;
    public final View progressView;
    public final View overlayView;
    public final View emptyView;
    public final EditText titleInput;
    public final EditText descriptionInput;
    public final ImageView coverImage;
    /**
     * Null until a setter implementation assigns it.
     */
    protected CreateAlbumViewModel viewModel;
    public final TextView tagText;
    public final TextView countText;
    public final RelativeLayout rootLayout;
    public final TextView titleCount;
    public final NestedScrollView scrollContainer;
    public final TextView errorText;
    protected CreateAlbumFragment.AlbumClickListener handler;

    /**
     * Declared abstract, so each concrete binding decides how a new model marks itself dirty and
     * triggers a rebind.
     */
    public abstract void setViewModel(CreateAlbumViewModel contextModel);

    public abstract void setHandler(CreateAlbumFragment.AlbumClickListener listener);

    /**
     * Arguments come in a different order from the field declarations, so a subclass must pass
     * views in this parameter order.
     */
    protected CreateAlbumBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button submitButton,
            View progressView,
            View overlayView,
            View emptyView,
            EditText titleInput,
            EditText descriptionInput,
            ImageView coverImage,
            RelativeLayout contentLayout,
            NestedScrollView scrollContainer,
            TextView tagText,
            TextView countText,
            TextView hintText,
            TextView errorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.progressView = progressView;
        this.overlayView = overlayView;
        this.emptyView = emptyView;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.coverImage = coverImage;
        // The contentLayout argument is stored in the field named rootLayout.
        this.rootLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.tagText = tagText;
        this.countText = countText;
        // The hintText argument is stored in the field named titleCount.
        this.titleCount = hintText;
        this.errorText = errorText;
    }
}

/*
 * Holds the views of a search page: a back button, a clear button, the search input and its
 * layout, a search action view, a result list and a Lottie loading animation. Three bindable
 * variables, a list handler, an item click handler and a view model, get their setters from
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.garbenia.PodHostInSearchViewModel;
import podhostin.PodHostInListItem;
import podhostin.PodHostInSearchFragment;

public abstract class PodHostSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView backButton;

    /**
     * Item-level click handler, kept separate from listHandler, which comes from the search
     * fragment.
     */
    @Bindable
    protected podhostin.PodHostInListItem.ClickHandler handler;

    @Bindable
    protected podhostin.PodHostInSearchFragment.ListHandler listHandler;

    @NonNull
    public final ImageView clearButton;

    @Bindable
    protected fm.qingting.live.page.streaming.garbenia.PodHostInSearchViewModel viewModel;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextView searchView;

    @NonNull
    public final DataBindingRecyclerView resultList;

    @NonNull
    public final LottieAnimationView loadingView;

    /**
     * cancelView is stored as backButton and clearView as clearButton, while the other five keep
     * their names; the argument order fixes which view each field holds.
     */
    protected PodHostSearchBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , TextView cancelView, ImageView clearView, EditText searchInput, LinearLayout searchLayout, TextView searchView, DataBindingRecyclerView resultList, LottieAnimationView loadingView) {

        super(bindingComponent, root, localFieldCount);

        this.backButton = cancelView;
        this.clearButton = clearView;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.searchView = searchView;
        this.resultList = resultList;
        this.loadingView = loadingView;
    }

    public abstract void setListHandler(@Nullable PodHostInSearchFragment.ListHandler ListHandler);

    public abstract void setHandler(@Nullable PodHostInListItem.ClickHandler Handler);

    public abstract void setViewModel(@Nullable PodHostInSearchViewModel ViewModel);
}

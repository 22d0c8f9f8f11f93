/*
 * Declares a fans-rank item layout with four image views, four text views and a Lottie animation
 * view, along with an item, a callback and a selected flag as variables. A subclass constructor
 * passes the views in, and they are kept as public finals for direct access. setItem and
 * setSelected are abstract, so binding those values to the views is left to the subclass.
 * getSelected returns the selected field as last stored, which is null until a subclass assigns
 * it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fansrank.BaseCallback;
import fansrank.FansRankItem;

public abstract class LottieItemBinding extends ViewDataBinding{
    protected FansRankItem item;
    protected BaseCallback detail;
    protected Boolean selected;
    public final android.widget.ImageView imageFirst;
    @NonNull
    public final android.widget.ImageView imageSecond;
    @NonNull
    public final android.widget.ImageView imageThird;
    @NonNull
    public final android.widget.ImageView imageFourth;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final android.widget.TextView textFirst;
    @NonNull
    public final android.widget.TextView textSecond;
    @NonNull
    public final android.widget.TextView textThird;
    @NonNull
    public final android.widget.TextView textFourth;

    protected LottieItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.ImageView imageFirst
        , android.widget.ImageView imageSecond
        , android.widget.ImageView imageThird
        , android.widget.ImageView imageFourth
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.TextView textFirst
        , android.widget.TextView textSecond
        , android.widget.TextView textThird
        , android.widget.TextView textFourth
        ) {
        // The base binding keeps the root view and localFieldCount, the number of observable slots
        // the subclass may register. The views are then stored exactly as passed in, in parameter
        // order.
        super(bindingComponent, root, localFieldCount);
            this.imageFirst = imageFirst;
            this.imageSecond = imageSecond;
            this.imageThird = imageThird;
            this.imageFourth = imageFourth;
            this.animationView = animationView;
            this.textFirst = textFirst;
            this.textSecond = textSecond;
            this.textThird = textThird;
            this.textFourth = textFourth;
    }

    public abstract void setItem(@Nullable FansRankItem Item);
    public abstract void setSelected(@Nullable Boolean Selected);
    public Boolean getSelected() {
        return selected;
    }
}

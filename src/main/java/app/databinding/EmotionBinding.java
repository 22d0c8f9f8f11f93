/*
 * Declares three bindable variables, a handler, an index and a view model, each with an abstract
 * setter; it holds no view fields of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.emotion.EmotionDialog;
import fm.qingting.live.page.streaming.emotion.EmotionViewModel;

public abstract class EmotionBinding extends ViewDataBinding {

    @Bindable
    protected app.emotion.EmotionDialog.EmotionDialogListener handler;

    /**
     * Boxed Integer, so it stays null until setIndex assigns it.
     */
    @Bindable
    protected Integer index;

    @Bindable
    protected fm.qingting.live.page.streaming.emotion.EmotionViewModel viewModel;

    /**
     * Only forwards to ViewDataBinding, since there are no views to store.
     */
    protected EmotionBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHandler(@Nullable EmotionDialog.EmotionDialogListener Handler);

    public abstract void setIndex(@Nullable Integer Index);

    public abstract void setViewModel(@Nullable EmotionViewModel ViewModel);
}

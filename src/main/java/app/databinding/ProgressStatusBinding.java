/*
 * Keeps two icons, a progress bar and a message text, plus four nullable variables: a visibility
 * flag and three strings. A subclass implements the four abstract setters; the constructor just
 * forwards the root to ViewDataBinding and keeps the view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressStatusBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;
    // variables
    @Nullable
    protected Boolean visible;
    @Nullable
    protected String actionText;
    @Nullable
    protected String title;
    @Nullable
    protected String subtitle;

    protected ProgressStatusBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , ProgressBar progressBar
        , TextView messageText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setVisible(@Nullable Boolean visible);
    public abstract void setActionText(@Nullable String actionText);

    /**
     * The boxed flag comes back as stored, so callers must handle null as well as true and false;
     * unboxing it straight into a boolean throws NullPointerException while it is null.
     */
    @Nullable
    public Boolean getVisible() {
        return visible;
    }

}

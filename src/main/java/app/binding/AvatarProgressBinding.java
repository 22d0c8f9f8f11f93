/*
 * Abstract data-binding base for a layout with an avatar image, a background image, a progress bar
 * and a title text. It exposes those views as final fields and keeps four bound values, name,
 * checked, tag and description, for a subclass to apply.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarProgressBinding extends ViewDataBinding {
  
  
   
  protected String name; 
   
  protected Boolean checked; 
   
  protected String tag; 
   
  protected String description; 
 
  public final ImageView avatarView;
 
  public final ProgressBar progressView;
 
  public final ImageView backgroundView;
 
  public final TextView titleView;
 
  /**
   * Subclasses must pass the views in this parameter order (avatar, background, progress, title),
   * which differs from the order the fields are declared in.
   */
  protected AvatarProgressBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView avatarView
      , ImageView backgroundView
      , ProgressBar progressView
      , TextView titleView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
    this.backgroundView = backgroundView;
    this.progressView = progressView;
    this.titleView = titleView;
  }
 
}

/*
 * Abstract data-binding base for a reward or emotion row that holds five views and two bound
 * values, an item and its listener, for a subclass to read when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reward.RewardPackageItem;

public abstract class EmotionBaseBinding extends ViewDataBinding {
  
  
   
  protected RewardPackageItem.Listener infoListener; 
   
  protected RewardPackageItem emotionInfo; 
 
  public final ImageView badgeView;
 
  public final TextView subtitleView;
 
  public final TextView tagView;
 
  public final ImageView iconView;
  
  public final TextView titleView;
 
  /**
   * Views arrive in the order title, icon, subtitle, tag, badge, and the root and local field
   * count go to the superclass constructor unchanged.
   */
  protected EmotionBaseBinding(Object bindingComponent, View root, int localFieldCount
      , TextView titleView
      , ImageView iconView
      , TextView subtitleView
      , TextView tagView
      , ImageView badgeView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.tagView = tagView;
    this.badgeView = badgeView;
  }
 
}

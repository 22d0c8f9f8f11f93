/*
 * Holds the single icon view of a guild image layout and a guild identity variable, mguildModel,
 * for a concrete subclass to bind; no setter or getter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.guild.GuildTextIdentity;

public abstract class GuildImageBinding extends ViewDataBinding {
  public final ImageView iconView;

  protected GuildTextIdentity mguildModel;

  protected GuildImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }
}

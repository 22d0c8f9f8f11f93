/*
 * Declares the binding holder for a guild member row with a container and two text views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.guild.GuildQuitRequestItem;
import guild.quit.HistoryItemClickListener;

public abstract class GuildMemberBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView nameText;

  public final TextView countText;

  /**
   * This class declares no setter or getter for guild or for member, so only subclasses can reach
   * either field.
   */
  protected GuildQuitRequestItem guild;

  protected HistoryItemClickListener member;

  protected GuildMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView nameText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameText = nameText;
    this.countText = countText;
  }
}

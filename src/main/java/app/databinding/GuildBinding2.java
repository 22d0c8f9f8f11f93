package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.guild.GuildProrationItem;
import guild.quit.GuildFragment;

/**
 * Guild row binding with start and end panels, dates and an action barrier. item and viewModel
 * have no setters declared here.
 */
public abstract class GuildBinding2 extends ViewDataBinding {

  public final Barrier actionBarrier;

  public final ImageView endIcon;

  public final ConstraintLayout leftPanel;

  public final TextView proposedEndText;

  public final ConstraintLayout rightPanel;

  public final ImageView startIcon;

  public final TextView titleText;

  public final TextView endDateText;

  public final TextView actionText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView startDateText;

  protected GuildFragment.GuildEventListener item;

  public final TextView footerText;

  public final View divider;

  protected GuildProrationItem viewModel;

  /**
   * Eight TextView arguments appear in this list. Any two can be swapped without a compile error,
   * so match them by name against the caller.
   */
  protected GuildBinding2(Object _bindingComponent, View _root, int localFieldCount,
      ImageView startIcon, ImageView endIcon, Barrier actionBarrier, TextView titleText,
      TextView dateText, TextView statusText, TextView footerText, View divider,
      TextView actionText, ConstraintLayout leftPanel, ConstraintLayout rightPanel,
      TextView startDateText, TextView endDateText, TextView proposedEndText) {
    super(_bindingComponent, _root, localFieldCount);
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.actionBarrier = actionBarrier;
    this.titleText = titleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.divider = divider;
    this.actionText = actionText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.proposedEndText = proposedEndText;
  }
}

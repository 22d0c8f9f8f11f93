/*
 * Abstract data-binding base for a guild entry layout, exposing two images, a Barrier, two
 * ConstraintLayout panels, a divider and eight text views, among them start, end and proposed-end
 * date texts, as public final fields. A guild event listener and a proration item are held as
 * protected binding variables with no setters or getters declared here, so only subclasses fill
 * and read them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.guild.GuildProrationItem;
import guild.quit.GuildFragment;

public abstract class GuildBinding2 extends ViewDataBinding {

  /**
   * A constraint-layout Barrier sits at the outer edge of the furthest of its referenced views, so
   * views constrained to it shift when those views change size.
   */
  public final Barrier barrier;

  public final ImageView infoImage;

  public final ConstraintLayout detailsLayout;

  public final TextView proposedEndText;

  public final ConstraintLayout placeholderLayout;

  public final ImageView badgeImage;

  public final TextView titleText;

  public final TextView endDateText;

  public final TextView guildNameText;

  public final TextView editText;

  public final TextView cardLabel;

  public final TextView startDateText;

  protected GuildFragment.GuildEventListener item;

  public final TextView removeText;

  public final View divider;

  protected GuildProrationItem viewModel;

  protected GuildBinding2(Object _bindingComponent, View _root, int localFieldCount,
      ImageView startIcon, ImageView endIcon, Barrier actionBarrier, TextView titleText,
      TextView dateText, TextView statusText, TextView footerText, View divider,
      TextView actionText, ConstraintLayout leftPanel, ConstraintLayout rightPanel,
      TextView startDateText, TextView endDateText, TextView proposedEndText) {
    // After the base arguments reach ViewDataBinding, the fourteen view arguments are stored one
    // per field; most argument names differ from the field they fill, so map layout changes by the
    // assignments rather than by the names.
    super(_bindingComponent, _root, localFieldCount);
    this.badgeImage = startIcon;
    this.infoImage = endIcon;
    this.barrier = actionBarrier;
    this.editText = titleText;
    this.cardLabel = dateText;
    this.titleText = statusText;
    this.removeText = footerText;
    this.divider = divider;
    this.guildNameText = actionText;
    this.detailsLayout = leftPanel;
    this.placeholderLayout = rightPanel;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.proposedEndText = proposedEndText;
  }
}

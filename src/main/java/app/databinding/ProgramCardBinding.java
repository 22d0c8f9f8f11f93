/*
 * Binds a program card: a linear root with left and right relative panels, plus title, time and
 * count text views. An audio draft item and a program item listener sit in protected fields with
 * no setter in this class, so subclasses or same-package code fill them. The constructor hands the
 * root view to ViewDataBinding before storing the six views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.program.AudioDraftItem;
import fm.qingting.live.page.program.ProgramItemListener;

public abstract class ProgramCardBinding extends ViewDataBinding {
  /**
   * Stored separately from the _root passed to the base constructor; this class does not check
   * that the two are the same view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  protected AudioDraftItem programModel;

  protected ProgramItemListener statusModel;

  protected ProgramCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RelativeLayout leftPanel, RelativeLayout rightPanel, TextView titleText,
      TextView timeText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.timeText = timeText;
    this.countText = countText;
  }
}

/*
 * Binds HostInView's annotated fields to views in the inflated panel and wires two click handlers.
 * A click on the content area calls ignore, and a click on the collapse button calls hide. The two
 * clicked views are kept in fields so unbind can detach their listeners as well as clear the view
 * fields. unbind works only once: after target has been cleared, a second call throws
 * IllegalStateException.
 */
package fm.qingting.live.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.qingting.live.R;
import fm.qingting.live.ui.views.blurview.BlurView;

public class HostInView_ViewBinding implements Unbinder {
  private HostInView target;

  /**
   * Kept only so unbind can remove its click listener; the target has no field for this view.
   */
  private View contentView;

  private View collapseView;

  public HostInView_ViewBinding(final HostInView target, View source) {
    this.target = target;

    View view;
    target.mIvBackground = Utils.a(source, R.id.iv_bg, "field 'mIvBackground'", BlurView.class);
    target.mTvGuestCnt = Utils.a(source, R.id.tv_guest_cnt, "field 'mTvGuestCnt'", TextView.class);
    target.mGuestEmptyImage = Utils.a(source, R.id.iv_guest_empty, "field 'mGuestEmptyImage'", ImageView.class);
    target.mGuestEmptyTip = Utils.a(source, R.id.tv_guest_empty, "field 'mGuestEmptyTip'", TextView.class);
    target.mRvGuests = Utils.a(source, R.id.rv_guests, "field 'mRvGuests'", QtRecyclerView.class);
    target.mCbEnabled = Utils.a(source, R.id.sw_enabled, "field 'mCbEnabled'", CheckBox.class);
    target.mSortBtn = Utils.a(source, R.id.sw_sort, "field 'mSortBtn'", RoundRadioGroup.class);
    // The content view is bound only for its click handler, which makes taps inside the panel
    // content reach ignore.
    view = Utils.a(source, R.id.content, "method 'ignore'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ignore();
      }
    });
    view = Utils.a(source, R.id.ic_collapse, "method 'hide'");
    collapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hide();
      }
    });
  }

  @Override
  public void unbind() {
    HostInView target = this.target;
    // The guard makes a second unbind fail loudly instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackground = null;
    target.mTvGuestCnt = null;
    target.mGuestEmptyImage = null;
    target.mGuestEmptyTip = null;
    target.mRvGuests = null;
    target.mCbEnabled = null;
    target.mSortBtn = null;

    // The listeners are removed so the clicked views no longer call into the released target.
    contentView.setOnClickListener(null);
    contentView = null;
    collapseView.setOnClickListener(null);
    collapseView = null;
  }
}

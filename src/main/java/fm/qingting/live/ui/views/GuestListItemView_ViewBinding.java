/*
 * Copies the row's child views out of the inflated hierarchy into GuestListItemView's annotated
 * fields, and unbind clears those fields again. The constructor runs when ButterKnife.bind is
 * called from initView, so the fields are set before any click handler or setGuest uses them.
 */
package fm.qingting.live.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class GuestListItemView_ViewBinding implements Unbinder {
  private GuestListItemView target;

  public GuestListItemView_ViewBinding(GuestListItemView target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.a(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvAction = Utils.a(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mIvReco = Utils.a(source, R.id.iv_reco, "field 'mIvReco'", ImageView.class);
    target.mTvTitle = Utils.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLevel = Utils.a(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvElapsed = Utils.a(source, R.id.tv_elapsed, "field 'mTvElapsed'", TextView.class);
    // No class argument is passed here because the field is a plain View.
    target.mSpeakingIndicator = Utils.a(source, R.id.speaking_indicator, "field 'mSpeakingIndicator'");
  }

  @Override
  public void unbind() {
    GuestListItemView target = this.target;
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // view.
    this.target = null;

    target.mIvAvatar = null;
    target.mIvAction = null;
    target.mIvReco = null;
    target.mTvTitle = null;
    target.mIvLevel = null;
    target.mTvElapsed = null;
    target.mSpeakingIndicator = null;
  }
}

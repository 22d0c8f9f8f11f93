/*
 * Connects RedPacketSliderDialog to its layout: the constructor assigns the view pager and the
 * IndefinitePagerIndicator found in the source view, and fails if either one is missing or has
 * another type. unbind nulls both fields and the target, so calling it twice throws
 * IllegalStateException.
 */
package fm.qingting.live.ui.dialogs;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import fm.qingting.live.R;

public class RedPacketSliderDialog_ViewBinding implements Unbinder {
    private RedPacketSliderDialog target;

    public RedPacketSliderDialog_ViewBinding(RedPacketSliderDialog target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IndefinitePagerIndicator.class);
    }

    @Override
    public void unbind() {
        RedPacketSliderDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}

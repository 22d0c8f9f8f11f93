/*
 * Abstract binding base that exposes a title TextView and a ViewPager as public fields, handed in
 * by subclasses with their observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ViewPager viewPager;

  protected TabPagerBaseBinding(Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}

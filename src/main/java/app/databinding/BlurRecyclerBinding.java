/*
 * Abstract data-binding base that exposes two views of its layout, a BlurView and a RecyclerView.
 * The subclass passes both in once at construction, and the class declares no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

public abstract class BlurRecyclerBinding extends ViewDataBinding {
  public final BlurView blurView;

  public final RecyclerView recyclerView;

  protected BlurRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.recyclerView = recyclerView;
  }
}

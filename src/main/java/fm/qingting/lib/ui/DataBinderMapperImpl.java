/*
 * Maps the three layouts this module binds to their binding classes. A static table turns each
 * layout resource id into a small index from 1 to 3. The single-view getDataBinder uses that index
 * to pick a binding after confirming that the root view's tag names the expected layout; unmapped
 * ids return null. collectDependencies adds the base adapters mapper.
 */
package fm.qingting.lib.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityImageCroppingBinding;
import app.databinding.AreaCodeItemBinding;
import app.databinding.AreaCodeItemBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  private static final int LAYOUT_ACTIVITYIMAGECROPPING = 1;

  private static final int LAYOUT_LISTITEMAREACODE = 2;

  private static final int LAYOUT_LISTITEMAREACODESECTION = 3;

  /**
   * Index 0 stays unused because SparseIntArray.get returns 0 for absent keys, and getDataBinder
   * reads 0 as not mapped.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_image_cropping, LAYOUT_ACTIVITYIMAGECROPPING);
    layoutIds.put(R.layout.list_item_area_code, LAYOUT_LISTITEMAREACODE);
    layoutIds.put(R.layout.list_item_area_code_section, LAYOUT_LISTITEMAREACODESECTION);
  }
  
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from list_item_area_code with the tag
      // layout/list_item_area_code_0 maps to index 2 and returns an AreaCodeItemBinding. The same
      // layout with any other tag throws IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMAGECROPPING: {
          if ("layout/activity_image_cropping_0".equals(tag)) {
            return new ActivityImageCroppingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_cropping is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAREACODE: {
          if ("layout/list_item_area_code_0".equals(tag)) {
            return new AreaCodeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_area_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAREACODESECTION: {
          if ("layout/list_item_area_code_section_0".equals(tag)) {
            // The section layout is bound with AreaCodeItemBinding2, not with a class named after
            // the layout.
            return new AreaCodeItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_area_code_section is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a mapped layout the array overload only checks the first view's tag; it builds no
    // binding and returns null in every case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

/*
 * Data Binding mapper for this module that supplies no bindings of its own: it lists two
 * dependency mappers and returns null for every layout lookup, after a tag check that the empty
 * tag table never triggers.
 */
package fm.qingting.lib.paging;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray requiredTagLayouts = new SparseIntArray(0);


    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below, which are returned for lookups this
        // mapper does not answer.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new fm.qingting.lib.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and this table is empty, so the branch
        // is skipped and null follows.
        if (requiredTagLayouts.get(layoutId) > 0) {
            final Object tagObj = view.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] view, int layoutId) {
        // Guards the view[0] access below against null or empty arrays.
        if (view == null || view.length == 0) {
            return null;
        }
        if (requiredTagLayouts.get(layoutId) > 0) {
            final Object tagObj = view[0].getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }
}

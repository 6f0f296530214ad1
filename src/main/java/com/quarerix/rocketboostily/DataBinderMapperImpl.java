/*
 * Maps the activity_main layout to its generated binding class for the data-binding runtime.
 * getDataBinder turns a framework layout id into a local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag and builds ActivityMainBindingImpl. getLayoutId and
 * convertBrIdToString do the reverse lookups by tag and by property id. collectDependencies adds
 * the base-adapters mapper alongside this one.
 */
package com.quarerix.rocketboostily;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerix.rocketboostily.databinding.ActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends  DataBinderMapper {
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    /**
     * SparseIntArray.get returns 0 for an id that was never put, which is why callers treat only
     * values above zero as known layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_ACTIVITYMAIN: {
                    // The tag must match this exact string; a tagged root with any other tag is
                    // rejected with IllegalArgumentException rather than returning null.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * With no views it returns null; for a known layout it only requires a tag on the first view,
     * and it returns null in every case that does not throw.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag that is not in the map gives 0, the same not-found value used by
        // INTERNAL_LAYOUT_ID_LOOKUP.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
        }
    }
}

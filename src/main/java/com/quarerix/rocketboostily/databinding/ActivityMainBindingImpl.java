/*
 * Builds the activity_main binding. A static table maps each view id to a slot, and mapBindings
 * walks the inflated root to fill an 11-slot array: the root goes in slot 0 and the ten named
 * views in slots 1 to 10. The private constructor then casts those slots into the parent's fields.
 * A single dirty flag tracks whether a rebind is pending, and executeBindings only clears it.
 */
package com.quarerix.rocketboostily.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.quarerix.rocketboostily.R;

/**
 * Finds the views of activity_main by their ids. The layout has no variables, so there is
 * nothing to bind.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Slot numbers start at 1 because slot 0 holds the root view, so the 11 passed to mapBindings
     * is this table's ten entries plus the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbSetView, 1);
        sViewsWithIds.put(R.id.rbReportView, 2);
        sViewsWithIds.put(R.id.rbNodeContain, 3);
        sViewsWithIds.put(R.id.rbConnectView, 4);
        sViewsWithIds.put(R.id.rbConnectImageView, 5);
        sViewsWithIds.put(R.id.rbProgressView, 6);
        sViewsWithIds.put(R.id.rbStatusTextView, 7);
        sViewsWithIds.put(R.id.rbNodeImageView, 8);
        sViewsWithIds.put(R.id.rbNodeNameView, 9);
        sViewsWithIds.put(R.id.rbTimeView, 10);
    }

    private long mDirtyFlags;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings must run before the super constructor, so it is called in the argument of
        // this() and its array reaches the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5],
                (ProgressBar) bindings[6], (TextView) bindings[7], (ImageView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets the data binding library find this binding again from its root
        // view.
        setRootTag(root);
        // Marking everything dirty at construction makes the requested rebind run executeBindings
        // once, and that run clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag is synchronized on this, so invalidateAll,
        // hasPendingBindings and executeBindings see one consistent value.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

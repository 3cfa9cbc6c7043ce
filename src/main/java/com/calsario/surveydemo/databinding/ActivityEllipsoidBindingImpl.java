/*
 * Concrete binding for activity_ellipsoid that finds its views once and runs an empty refresh
 * cycle. The public constructor maps the view tree into a 12-slot array. The private constructor
 * hands the slots to the parent, tags the root and marks the binding dirty. The dirty flag is set
 * in invalidateAll, read in hasPendingBindings and cleared in executeBindings. With no variables
 * or observed fields, clearing the flag is all that executeBindings does.
 */
package com.calsario.surveydemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityEllipsoidBindingImpl extends ActivityEllipsoidBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 11; slot 0 is the root RelativeLayout. That gives the 12 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l1, 1);
        sViewsWithIds.put(R.id.etEllipsoid, 2);
        sViewsWithIds.put(R.id.iblist, 3);
        sViewsWithIds.put(R.id.etradius, 4);
        sViewsWithIds.put(R.id.etflattening, 5);
        sViewsWithIds.put(R.id.lltarget, 6);
        sViewsWithIds.put(R.id.llazimuth, 7);
        sViewsWithIds.put(R.id.tvNorth, 8);
        sViewsWithIds.put(R.id.llpositiveDirection, 9);
        sViewsWithIds.put(R.id.tvdirection, 10);
        sViewsWithIds.put(R.id.button2, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEllipsoidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument so its array can be forwarded through this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEllipsoidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked in the parent's alphabetical order. button2 comes first, so it is
        // bindings[11], its slot above; l1 is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root. Its tag is cleared after mapping, and setRootTag stores this binding
        // on the root so it can be found from the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; the lock pairs this write with the reads in the other two
                // methods.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the value is 1, so this returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so any id gets true and the argument is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields no case can match, so no field change requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the lock, so later hasPendingBindings calls return
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

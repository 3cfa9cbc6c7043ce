/*
 * Fills the two-points view holder from an inflated tree. mapBindings puts the root in slot 0 and
 * 24 views with ids in slots 1 to 24 of a 25-slot array. The private constructor casts each slot
 * into the matching parent field. A dirty-flag word guarded by the instance lock marks a pending
 * rebind. The constructor sets it through invalidateAll, and executeBindings zeroes it without
 * changing any view.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityTwoPointsBindingImpl extends ActivityTwoPointsBinding {

    /**
     * Null because no other layout is included, so only id and tag lookups fill the array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot. For example, R.id.amap goes to slot 3 and R.id.etp_Name to
        // slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibCurrent, 1);
        sViewsWithIds.put(R.id.iblist, 2);
        sViewsWithIds.put(R.id.amap, 3);
        sViewsWithIds.put(R.id.etp_Name, 4);
        sViewsWithIds.put(R.id.tvN, 5);
        sViewsWithIds.put(R.id.northing, 6);
        sViewsWithIds.put(R.id.tvE, 7);
        sViewsWithIds.put(R.id.easting, 8);
        sViewsWithIds.put(R.id.tvZ, 9);
        sViewsWithIds.put(R.id.elevation, 10);
        sViewsWithIds.put(R.id.ibCurrents, 11);
        sViewsWithIds.put(R.id.iblists, 12);
        sViewsWithIds.put(R.id.etpointName, 13);
        sViewsWithIds.put(R.id.north, 14);
        sViewsWithIds.put(R.id.east, 15);
        sViewsWithIds.put(R.id.elev, 16);
        sViewsWithIds.put(R.id.azimuth, 17);
        sViewsWithIds.put(R.id.hdist, 18);
        sViewsWithIds.put(R.id.distance, 19);
        sViewsWithIds.put(R.id.vdist, 20);
        sViewsWithIds.put(R.id.h, 21);
        sViewsWithIds.put(R.id.x, 22);
        sViewsWithIds.put(R.id.y, 23);
        sViewsWithIds.put(R.id.compute, 24);
    }

    public ActivityTwoPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the top slot, 24 for compute, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityTwoPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked case: the parent's first view parameter is amap, so bindings[3], where R.id.amap
        // was placed, is cast to ImageButton and passed first. compute is the third parameter and
        // comes from slot 24.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // llContainer received bindings[0], the root, so this clears the root's layout tag once
        // mapping is done.
        this.llContainer.setTag(null);
        // Stores this binding in the root's tag so it can be found from the view.
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 0 is the only flag and nothing else
                // needs keeping.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores no variable and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting happen as one locked step. A concurrent invalidateAll is either
        // seen here or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the binding for activity_add_site_calibration. A static table assigns each of seventeen
 * view ids a slot, and mapBindings fills an eighteen-slot array whose slot 0 is the root. The
 * private constructor reorders and casts those slots into the parent's fields. A single dirty bit,
 * guarded by this object's monitor, marks a pending rebind: invalidateAll sets it and
 * executeBindings clears it. No variables or observable fields exist, so setVariable and
 * onFieldChange change nothing.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityAddSiteCalibrationBindingImpl extends ActivityAddSiteCalibrationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot mapBindings fills for that id. Slots run in table order from
        // rgchoose at 1 to save at 17, and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgchoose, 1);
        sViewsWithIds.put(R.id.rbNeZ, 2);
        sViewsWithIds.put(R.id.rbBLH, 3);
        sViewsWithIds.put(R.id.etpointName, 4);
        sViewsWithIds.put(R.id.iblist, 5);
        sViewsWithIds.put(R.id.ibCurrent, 6);
        sViewsWithIds.put(R.id.tvN, 7);
        sViewsWithIds.put(R.id.northing, 8);
        sViewsWithIds.put(R.id.tvE, 9);
        sViewsWithIds.put(R.id.easting, 10);
        sViewsWithIds.put(R.id.tvZ, 11);
        sViewsWithIds.put(R.id.elevation, 12);
        sViewsWithIds.put(R.id.iblocallist, 13);
        sViewsWithIds.put(R.id.north, 14);
        sViewsWithIds.put(R.id.east, 15);
        sViewsWithIds.put(R.id.elev, 16);
        sViewsWithIds.put(R.id.save, 17);
    }

    public ActivityAddSiteCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slots 0 through 17, that is the root plus seventeen mapped views, and it must
        // cover the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAddSiteCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are rearranged here into the parent's field-name order. For example, east is the
        // first argument and comes from slot 15, while iblocallist sits in slot 13 and is the
        // eighth view argument. Each cast throws ClassCastException if the view under that id has
        // another class.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the root's tag after matching, and setRootTag then links the root to this
        // binding.
        this.llContainer.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this turns the all-ones start value into just
        // 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Once set, hasPendingBindings stays true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so every id gets true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false and nothing is rebound.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the same lock as invalidateAll means an invalidate racing with this pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

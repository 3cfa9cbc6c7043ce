/*
 * Fills ActivityIntersectionBinding's view fields for the intersection screen. A static table
 * assigns each view id a slot, mapBindings gathers the views into a 23-slot array, and the private
 * constructor passes them to the parent in its parameter order. The root in slot 0 is itself a
 * parent field, llContainer, so no separate root field is kept. No variables or observable fields
 * exist, so the dirty-flag methods only record a pending rebind and executeBindings clears it.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityIntersectionBindingImpl extends ActivityIntersectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 22 view ids to slots 1 through 22; slot 0 stays for the root layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aibCurrent, 1);
        sViewsWithIds.put(R.id.aiblist, 2);
        sViewsWithIds.put(R.id.amap, 3);
        sViewsWithIds.put(R.id.tvN, 4);
        sViewsWithIds.put(R.id.anorthing, 5);
        sViewsWithIds.put(R.id.tvE, 6);
        sViewsWithIds.put(R.id.aeasting, 7);
        sViewsWithIds.put(R.id.bibCurrents, 8);
        sViewsWithIds.put(R.id.biblists, 9);
        sViewsWithIds.put(R.id.bnorth, 10);
        sViewsWithIds.put(R.id.beast, 11);
        sViewsWithIds.put(R.id.cibCurrent, 12);
        sViewsWithIds.put(R.id.ciblist, 13);
        sViewsWithIds.put(R.id.cnorth, 14);
        sViewsWithIds.put(R.id.ceast, 15);
        sViewsWithIds.put(R.id.dibCurrent, 16);
        sViewsWithIds.put(R.id.diblist, 17);
        sViewsWithIds.put(R.id.dnorth, 18);
        sViewsWithIds.put(R.id.deast, 19);
        sViewsWithIds.put(R.id.llbottom, 20);
        sViewsWithIds.put(R.id.save, 21);
        sViewsWithIds.put(R.id.compute, 22);
    }

    public ActivityIntersectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the array length: slots 1 to 22 for mapped views, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityIntersectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent's parameters, not the slots. aeasting comes first but takes
        // bindings[7] because R.id.aeasting was put at 7, and llContainer takes bindings[0], the
        // root.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.Button) bindings[22]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // llContainer was assigned by the parent constructor above, so it is non-null here and
        // refers to the root layout.
        this.llContainer.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit and schedules a first pass before the binding is returned to the
        // caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is guarded by this object's monitor in every method that reads or
                // writes it.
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
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags here makes hasPendingBindings return false afterwards. With no
        // expressions bound, nothing reads the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

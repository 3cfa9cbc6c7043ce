/*
 * Binds activity_add_datum, which has no variables or expressions. sViewsWithIds maps each view id
 * to a slot in a 13-slot array, mapBindings fills the array from the inflated tree, and the
 * private constructor casts the slots into the parent's fields. The dirty-flag methods keep the
 * ViewDataBinding protocol: invalidateAll sets flag 0x1 and requests a rebind, hasPendingBindings
 * reports whether any flag is set, and executeBindings only clears the flags.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityAddDatumBindingImpl extends ActivityAddDatumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null means no included layouts need their own bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor. The constructor arguments
        // follow the parent's field order, not slot order: llSeven is slot 9 but the third view
        // argument.
        sViewsWithIds.put(R.id.datum, 1);
        sViewsWithIds.put(R.id.etDatum, 2);
        sViewsWithIds.put(R.id.llSource, 3);
        sViewsWithIds.put(R.id.tvSource, 4);
        sViewsWithIds.put(R.id.lltarget, 5);
        sViewsWithIds.put(R.id.llprojection, 6);
        sViewsWithIds.put(R.id.llhrms, 7);
        sViewsWithIds.put(R.id.llvrms, 8);
        sViewsWithIds.put(R.id.llSeven, 9);
        sViewsWithIds.put(R.id.llgeoid, 10);
        sViewsWithIds.put(R.id.llgrid, 11);
        sViewsWithIds.put(R.id.store, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddDatumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root in slot 0 plus the twelve views with ids in slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddDatumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 always holds the root view, whether or not it has an id.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, as the flag mapping below shows.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set and the constructor narrows it to 0x1, so a new
            // binding reports pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so a flag that invalidateAll sets on
            // another thread is either taken here or left for the next pass.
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

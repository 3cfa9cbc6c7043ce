/*
 * Binds a layout of twelve id'd views under a RelativeLayout root. The static table gives each id
 * a slot, mapBindings fills a 13-entry array with slot 0 for the root, and the constructor casts
 * the slots into the superclass's typed fields. No variables or observable fields exist, so
 * setVariable and onFieldChange store nothing and executeBindings only clears the dirty flags.
 * invalidateAll and hasPendingBindings share mDirtyFlags under the object's lock.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityResectionBindingImpl extends ActivityResectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 12 and slot 0
        // is left for the root, which is why mapBindings is asked for 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aiblist, 1);
        sViewsWithIds.put(R.id.aibCurrent, 2);
        sViewsWithIds.put(R.id.amap, 3);
        sViewsWithIds.put(R.id.anorthing, 4);
        sViewsWithIds.put(R.id.aeasting, 5);
        sViewsWithIds.put(R.id.biblists, 6);
        sViewsWithIds.put(R.id.bibCurrents, 7);
        sViewsWithIds.put(R.id.bnorth, 8);
        sViewsWithIds.put(R.id.beast, 9);
        sViewsWithIds.put(R.id.etL1, 10);
        sViewsWithIds.put(R.id.etL2, 11);
        sViewsWithIds.put(R.id.compute, 12);
    }

    public ActivityResectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityResectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so
        // bindings[5] comes first. Each cast must match the view type placed at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.llContainer.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The read and the reset happen together under the lock, so a flag set by another thread
        // in between is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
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

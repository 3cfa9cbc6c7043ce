/*
 * Gives ActivityProjectDetailsBinding its views: the root LinearLayout in slot 0, button2 in slot
 * 1 and nine TextViews, tvCTime to tvradius, in slots 2 to 10. mapBindings finds each id from the
 * static table in the root's view tree and stores the view at its slot. The private constructor
 * casts slots 1 to 10 for the parent in ascending order and keeps slot 0 as mboundView0. No text
 * is bound from a variable, so the dirty flag set by invalidateAll is simply cleared in
 * executeBindings.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityProjectDetailsBindingImpl extends ActivityProjectDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in the same order as the casts in the private constructor, so inserting an id
        // shifts every later slot and its cast.
        sViewsWithIds.put(R.id.button2, 1);
        sViewsWithIds.put(R.id.tvCTime, 2);
        sViewsWithIds.put(R.id.tvCodeName, 3);
        sViewsWithIds.put(R.id.tvComment, 4);
        sViewsWithIds.put(R.id.tvOnef, 5);
        sViewsWithIds.put(R.id.tvdatum, 6);
        sViewsWithIds.put(R.id.tvoperator, 7);
        sViewsWithIds.put(R.id.tvpName, 8);
        sViewsWithIds.put(R.id.tvpath, 9);
        sViewsWithIds.put(R.id.tvradius, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProjectDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 equals the root slot plus the ten ids, and it must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityProjectDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag next attaches the binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first executeBindings sees a complete binding.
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
            // Returns true for every id without storing anything.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags so hasPendingBindings returns false; dirtyFlags itself is not used.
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

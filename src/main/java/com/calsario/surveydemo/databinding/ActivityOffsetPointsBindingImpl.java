/*
 * Connects the activity_offset_points views to ActivityOffsetPointsBinding's fields. A static
 * table assigns view IDs to slots 1 to 17. mapBindings collects the views into an 18-slot array
 * with the root at slot 0, and the private constructor casts each slot and passes it to the
 * parent. With no layout variables, the dirty-flag methods only record whether the first binding
 * pass is still pending.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityOffsetPointsBindingImpl extends ActivityOffsetPointsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A slot here must equal the bindings index cast in the constructor: aeasting is entered
        // as 7, and bindings[7] is cast to EditText as the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aibCurrent, 1);
        sViewsWithIds.put(R.id.aiblist, 2);
        sViewsWithIds.put(R.id.amap, 3);
        sViewsWithIds.put(R.id.tvN, 4);
        sViewsWithIds.put(R.id.anorthing, 5);
        sViewsWithIds.put(R.id.tvE, 6);
        sViewsWithIds.put(R.id.aeasting, 7);
        sViewsWithIds.put(R.id.bibCurrent, 8);
        sViewsWithIds.put(R.id.biblists, 9);
        sViewsWithIds.put(R.id.bMap, 10);
        sViewsWithIds.put(R.id.bnorth, 11);
        sViewsWithIds.put(R.id.beast, 12);
        sViewsWithIds.put(R.id.etstation, 13);
        sViewsWithIds.put(R.id.etoffset, 14);
        sViewsWithIds.put(R.id.llbottom, 15);
        sViewsWithIds.put(R.id.save, 16);
        sViewsWithIds.put(R.id.compute, 17);
    }

    public ActivityOffsetPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers the root at slot 0 plus the 17 table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityOffsetPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root at slot 0 is the RelativeLayout stored as llContainer, so its tag is cleared
        // through that field before setRootTag records this binding on root.
        this.llContainer.setTag(null);
        setRootTag(root);
        // Overwrites the field's all-ones start value with 0x1 and requests a rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the views of activity_bitmaplayer into the fields of ActivityBitmaplayerBinding.
 * mapBindings fills a 16-slot array using the 15 id-to-slot entries in sViewsWithIds plus the root
 * in slot 0. The private constructor casts each slot, passes it to the superclass and keeps the
 * root RelativeLayout in mboundView0. No variables or observed fields are handled, so binding work
 * reduces to a dirty flag guarded by the object's lock.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityBitmaplayerBindingImpl extends ActivityBitmaplayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 15, each used once. Slot 0 is left for the root, which is why
        // the array length passed below is 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivmap, 1);
        sViewsWithIds.put(R.id.ibright, 2);
        sViewsWithIds.put(R.id.llbutton, 3);
        sViewsWithIds.put(R.id.reset, 4);
        sViewsWithIds.put(R.id.snap, 5);
        sViewsWithIds.put(R.id.clear, 6);
        sViewsWithIds.put(R.id.undo, 7);
        sViewsWithIds.put(R.id.idBtnToggle, 8);
        sViewsWithIds.put(R.id.btnLineExtension, 9);
        sViewsWithIds.put(R.id.compute, 10);
        sViewsWithIds.put(R.id.vCode, 11);
        sViewsWithIds.put(R.id.llcode, 12);
        sViewsWithIds.put(R.id.llcodesub, 13);
        sViewsWithIds.put(R.id.stklist, 14);
        sViewsWithIds.put(R.id.ibleft, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Builds the slot array; 16 must stay one more than the highest slot in sViewsWithIds.
     */
    public ActivityBitmaplayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the superclass constructor, not slot order: slot 9
     * (btnLineExtension) comes first and slot 1 (ivmap) seventh.
     */
    private ActivityBitmaplayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ToggleButton) bindings[8]
            , (com.ortiz.touchview.TouchImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[11]
            );
        // The root is held here because it has no entry in sViewsWithIds and no field in the
        // superclass. Its tag is cleared, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 1 under the lock, then schedules a rebind.
     */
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

    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registered no observed fields (count 0), so every change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags in one locked step; afterwards hasPendingBindings returns false.
     */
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

/*
 * Fills the element list item binding from an inflated view. A static table assigns each view id a
 * slot, and mapBindings collects the views into an array by that table. The private constructor
 * passes the slots to the parent in its parameter order. No variables or observable fields are
 * bound, so the single dirty flag only marks a pending rebind. Each rebind clears that flag and
 * sets no view.
 */
package com.calsario.surveydemo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class LayoutElementAdapterBindingImpl extends LayoutElementAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so the nine ids take slots 1 through 9.
        sViewsWithIds.put(R.id.llelements, 1);
        sViewsWithIds.put(R.id.p_name, 2);
        sViewsWithIds.put(R.id.north, 3);
        sViewsWithIds.put(R.id.east, 4);
        sViewsWithIds.put(R.id.zone, 5);
        sViewsWithIds.put(R.id.code, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.checkBox, 8);
        sViewsWithIds.put(R.id.ivFlag, 9);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits start set so the binding is pending before the constructor narrows the value to
     * flag 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutElementAdapterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root slot plus the nine id slots in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutElementAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's alphabetical parameter order. For example, checkBox
        // at slot 8 goes first, and R.id.p_name at slot 2 lands in the pName parameter seventh.
        // Slot 7 is cast to plain View to match the view field's type.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (ImageView) bindings[9],
                (LinearLayout) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (View) bindings[7],
                (TextView) bindings[5]);
        // Slot 0 is the root RelativeLayout itself.
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        // Attaches this binding to the root so a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that executeBindings also takes, so the set and the clear
            // never interleave.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A later invalidateAll therefore sets them
        // again rather than being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_edit_point. A static table maps seventeen view ids to slots 1 to
 * 17. mapBindings fills an eighteen-slot array from the tree, and the private constructor casts
 * the slots into the parent's fields, keeping the root ScrollView in slot 0 for itself. With no
 * variables or observed fields, the remaining methods only manage a dirty flag that marks a rebind
 * as pending until executeBindings clears it.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityEditPointBindingImpl extends ActivityEditPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so id slots start at 1; each value is the index the
        // constructor later reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.code, 2);
        sViewsWithIds.put(R.id.rgattribute, 3);
        sViewsWithIds.put(R.id.rbinput, 4);
        sViewsWithIds.put(R.id.rbcontrol, 5);
        sViewsWithIds.put(R.id.rbstake, 6);
        sViewsWithIds.put(R.id.sourceelip, 7);
        sViewsWithIds.put(R.id.gridcortext, 8);
        sViewsWithIds.put(R.id.wgsb, 9);
        sViewsWithIds.put(R.id.north, 10);
        sViewsWithIds.put(R.id.wgsl, 11);
        sViewsWithIds.put(R.id.east, 12);
        sViewsWithIds.put(R.id.wgsh, 13);
        sViewsWithIds.put(R.id.zone, 14);
        sViewsWithIds.put(R.id.tvzone, 15);
        sViewsWithIds.put(R.id.etZone, 16);
        sViewsWithIds.put(R.id.ok, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityEditPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is root slot 0 plus 17 id slots; the count must grow with the table, or a new slot
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityEditPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order. code is slot 2, so
        // bindings[2] comes first, and name, slot 1, is passed fifth. Local field count is 0 since
        // nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[17]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[14]
            );
        // The parent class has no field for the root ScrollView in slot 0, so this class holds it
        // privately.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the flag drops from all ones to 0x1 and a
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; only bit 0x1 is used.
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor the writers hold, so a clear in executeBindings is seen
        // consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist: every id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; hasPendingBindings then stays false until
        // invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_element_input that finds its views once and keeps the refresh
 * cycle with nothing to bind. The public constructor walks the view tree with mapBindings into an
 * 18-slot array. The private constructor then gives those slots to the abstract parent and tags
 * the root. The dirty-flag methods follow the base-class protocol: invalidateAll marks work
 * pending and requestRebind schedules executeBindings, which clears the flags. No variables or
 * observable fields exist, so clearing the flags is the only work a rebind does.
 */
package com.calsario.surveydemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityElementInputBindingImpl extends ActivityElementInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root ScrollView,
        // so ids use slots 1 to 17; that is why mapBindings is asked for 18 slots.
        sViewsWithIds = new SparseIntArray();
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

    public ActivityElementInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument so its result can be forwarded through this(...) before
        // any field is set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityElementInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants alphabetical field order, so slots are taken out of order. The first
        // argument, code, is bindings[2] because R.id.code was put at 2 above. The second, east,
        // is bindings[12].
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
        // Slot 0 is the root itself. Its tag is cleared after mapping, and setRootTag then records
        // this binding on the root so it can be found again from the view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Writing it under this monitor keeps it consistent
                // with hasPendingBindings and executeBindings, which lock the same object.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After construction the value is 1, so this returns
            // true until executeBindings has cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variable fields, so every id is answered with true and the argument
        // is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no case exists and no field change ever requests
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step, so hasPendingBindings reports false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

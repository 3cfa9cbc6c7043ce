/*
 * Ties the views of the activity_new_import layout to the typed fields of
 * ActivityNewImportBinding. A static table gives each view ID a slot number. mapBindings fills a
 * 20-slot array from the root view using that table, and the private constructor casts each slot
 * to its widget type and passes them to the parent in its parameter order. The layout has no
 * variables, so the dirty-flag methods only track whether a first binding pass is pending.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityNewImportBindingImpl extends ActivityNewImportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so IDs take slots 1 to 19. A slot here must match the
        // bindings index cast in the constructor: acZone gets 10, and bindings[10] becomes the
        // first Spinner argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llimport, 1);
        sViewsWithIds.put(R.id.input_type, 2);
        sViewsWithIds.put(R.id.inputType_spinner, 3);
        sViewsWithIds.put(R.id.headerSelect, 4);
        sViewsWithIds.put(R.id.headerDropdown, 5);
        sViewsWithIds.put(R.id.zoneChk, 6);
        sViewsWithIds.put(R.id.chkZone, 7);
        sViewsWithIds.put(R.id.tvZone, 8);
        sViewsWithIds.put(R.id.relAddZone, 9);
        sViewsWithIds.put(R.id.acZone, 10);
        sViewsWithIds.put(R.id.tvDirectory, 11);
        sViewsWithIds.put(R.id.ibfolder, 12);
        sViewsWithIds.put(R.id.fname, 13);
        sViewsWithIds.put(R.id.filename, 14);
        sViewsWithIds.put(R.id.importOutputType, 15);
        sViewsWithIds.put(R.id.importOutputSpin, 16);
        sViewsWithIds.put(R.id.llProject, 17);
        sViewsWithIds.put(R.id.checkBoxProject, 18);
        sViewsWithIds.put(R.id.save, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNewImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot, 19, which leaves room for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityNewImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[10]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Slot 0 holds the root RelativeLayout, which has no entry in the ID table and is kept
        // only in this private field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the slot-0 layout; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and requests a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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

    /**
     * The layout declares no variables: the value is ignored and true comes back for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so a field change never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the same lock as invalidateAll; afterwards no view is
        // changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

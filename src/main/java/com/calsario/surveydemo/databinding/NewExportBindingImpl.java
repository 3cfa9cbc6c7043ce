/*
 * Concrete binding for the new_export layout. A static table maps each view id to a slot, and
 * mapBindings walks the inflated tree into a 25-entry array using that table. The private
 * constructor then passes the slots to NewExportBinding in that class's parameter order. No
 * expressions are bound here, so the dirty-flag methods only record and clear a pending rebind,
 * and executeBindings writes no view values.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class NewExportBindingImpl extends NewExportBinding  {

    /**
     * Null, so no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because mapBindings puts the root view, which has no entry here, in
        // slot 0. The highest slot is 24, which gives the 25 entries passed in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.l1, 2);
        sViewsWithIds.put(R.id.filename, 3);
        sViewsWithIds.put(R.id.tvDirectory, 4);
        sViewsWithIds.put(R.id.ibfolder, 5);
        sViewsWithIds.put(R.id.headerSelect, 6);
        sViewsWithIds.put(R.id.headerDropdown, 7);
        sViewsWithIds.put(R.id.dataFormat, 8);
        sViewsWithIds.put(R.id.exportOutputType, 9);
        sViewsWithIds.put(R.id.chkBox, 10);
        sViewsWithIds.put(R.id.allFiles, 11);
        sViewsWithIds.put(R.id.csvfile, 12);
        sViewsWithIds.put(R.id.dxffile, 13);
        sViewsWithIds.put(R.id.kmlfile, 14);
        sViewsWithIds.put(R.id.shpfile, 15);
        sViewsWithIds.put(R.id.headerType, 16);
        sViewsWithIds.put(R.id.headerSelection, 17);
        sViewsWithIds.put(R.id.default_type, 18);
        sViewsWithIds.put(R.id.rd_NE, 19);
        sViewsWithIds.put(R.id.rd_LatLong, 20);
        sViewsWithIds.put(R.id.headerDetails, 21);
        sViewsWithIds.put(R.id.headerCount, 22);
        sViewsWithIds.put(R.id.headerFormat, 23);
        sViewsWithIds.put(R.id.btExport, 24);
    }

    public NewExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with id allFiles goes to slot 11 and is then passed as bindings[11],
        // the first view argument of the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private NewExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // _localFieldCount is 0 because no observable fields are tracked. Each cast matches the
        // type NewExportBinding declares for that parameter, so a view of another type under that
        // id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's layout tag used during mapping; setRootTag then records this binding
        // on the root view so a later bind on it can find it.
        this.llimport.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit; any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so the check sees the value they last stored.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                return true;
    }

    /**
     * No observable fields are registered (the count passed above is 0), so no field change ever
     * asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change made after this point
            // sets a new flag rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_export_file that finds its 22 named views once and runs an empty
 * refresh cycle. The public constructor maps the view tree into a 23-slot array with mapBindings.
 * The private constructor passes the slots to the parent, tags the root and marks the binding
 * dirty. invalidateAll sets the flag and requestRebind schedules executeBindings, which clears it.
 * No variables or observable fields exist, so nothing else is evaluated.
 */
package com.calsario.surveydemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityExportFileBindingImpl extends ActivityExportFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root RelativeLayout, so ids fill slots 1 to 22. The ScrollView at slot 1
        // is a child, not the root. Field names drop the underscores of three ids: default_type
        // becomes defaultType, rd_NE becomes rdNE and rd_LatLong becomes rdLatLong.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.l1, 2);
        sViewsWithIds.put(R.id.filename, 3);
        sViewsWithIds.put(R.id.tvDirectory, 4);
        sViewsWithIds.put(R.id.ibfolder, 5);
        sViewsWithIds.put(R.id.dataFormat, 6);
        sViewsWithIds.put(R.id.exportOutputType, 7);
        sViewsWithIds.put(R.id.chkBox, 8);
        sViewsWithIds.put(R.id.allFiles, 9);
        sViewsWithIds.put(R.id.csvfile, 10);
        sViewsWithIds.put(R.id.dxffile, 11);
        sViewsWithIds.put(R.id.kmlfile, 12);
        sViewsWithIds.put(R.id.shpfile, 13);
        sViewsWithIds.put(R.id.headerType, 14);
        sViewsWithIds.put(R.id.headerSelection, 15);
        sViewsWithIds.put(R.id.default_type, 16);
        sViewsWithIds.put(R.id.rd_NE, 17);
        sViewsWithIds.put(R.id.rd_LatLong, 18);
        sViewsWithIds.put(R.id.headerDetails, 19);
        sViewsWithIds.put(R.id.headerCount, 20);
        sViewsWithIds.put(R.id.headerFormat, 21);
        sViewsWithIds.put(R.id.btExport, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExportFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 id slots plus slot 0 for the root; mapBindings runs as an argument so its
        // array can pass through this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityExportFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen in the parent's alphabetical order. For example, defaultType is
        // bindings[16] because R.id.default_type was put at 16 above. rdLatLong, slot 18, precedes
        // rdNE, slot 17, since the order follows field names rather than slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root. Its tag is cleared after mapping, and setRootTag records this
        // binding on the root so it can be found from the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It is written under the same monitor that
                // hasPendingBindings and executeBindings lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending. After construction the value is 1, so this returns true
            // until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so every id gets true and the argument is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no case can match and no field change triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so hasPendingBindings then returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the import-file screen's views to the typed fields of its abstract parent. A static table
 * gives each view id a slot, and the public constructor fills an array of views by those slots.
 * The private constructor then hands the views to the parent in the parent's parameter order. No
 * variables or observable fields are bound, so the dirty-flag methods only record that a rebind is
 * pending, and executeBindings just clears that state.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityImportfileBindingImpl extends ActivityImportfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so these 23
     * entries fill slots 1 through 23.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llimport, 1);
        sViewsWithIds.put(R.id.input_type, 2);
        sViewsWithIds.put(R.id.inputType_spinner, 3);
        sViewsWithIds.put(R.id.headerType, 4);
        sViewsWithIds.put(R.id.headerSelection, 5);
        sViewsWithIds.put(R.id.default_type, 6);
        sViewsWithIds.put(R.id.rd_NE, 7);
        sViewsWithIds.put(R.id.rd_LatLong, 8);
        sViewsWithIds.put(R.id.headerDetails, 9);
        sViewsWithIds.put(R.id.headerCount, 10);
        sViewsWithIds.put(R.id.headerFormat, 11);
        sViewsWithIds.put(R.id.zoneChk, 12);
        sViewsWithIds.put(R.id.chkZone, 13);
        sViewsWithIds.put(R.id.tvZone, 14);
        sViewsWithIds.put(R.id.relAddZone, 15);
        sViewsWithIds.put(R.id.acZone, 16);
        sViewsWithIds.put(R.id.tvDirectory, 17);
        sViewsWithIds.put(R.id.ibfolder, 18);
        sViewsWithIds.put(R.id.fname, 19);
        sViewsWithIds.put(R.id.filename, 20);
        sViewsWithIds.put(R.id.importOutputType, 21);
        sViewsWithIds.put(R.id.importOutputSpin, 22);
        sViewsWithIds.put(R.id.save, 23);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The 24 is the array length, one more than the highest slot. mapBindings walks the root's
     * view tree, places each view listed in sViewsWithIds at its slot, and passes the array to the
     * private constructor.
     */
    public ActivityImportfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityImportfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. acZone comes first and
        // takes bindings[16] because R.id.acZone was put at 16, while save comes twentieth and
        // takes bindings[23]. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Only the root in slot 0 is kept in a field of this class; every other slot ends up in a
        // parent field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks everything dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and resets under the same
        // monitor. 0x1 is the only bit used, since nothing else is bound.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, after the flag is already set.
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
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since the parent was given zero local fields to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a later hasPendingBindings returns false.
        // With no expressions bound, nothing reads the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set. This initializer runs after the parent constructor and before
     * the constructor body, and invalidateAll in that body then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the wizard view holder from an inflated tree. mapBindings places the root ScrollView in
 * slot 0 and 29 views with ids in slots 1 to 29 of a 30-slot array. The private constructor then
 * casts each slot to its declared type in the parent's alphabetical parameter order. One
 * dirty-flag word, guarded by the instance lock, tracks whether a rebind is pending. invalidateAll
 * sets it in the constructor and executeBindings zeroes it without touching any view.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityWizardBindingImpl extends ActivityWizardBinding {

    /**
     * Null, so no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in layout order, starting at 1 because slot 0 holds the root.
        // baserovtext takes the last slot, 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.connectlinear1, 1);
        sViewsWithIds.put(R.id.connecttype, 2);
        sViewsWithIds.put(R.id.connectlinear, 3);
        sViewsWithIds.put(R.id.connectnext, 4);
        sViewsWithIds.put(R.id.connectprev, 5);
        sViewsWithIds.put(R.id.projectview, 6);
        sViewsWithIds.put(R.id.tvProjectName, 7);
        sViewsWithIds.put(R.id.projectlinear, 8);
        sViewsWithIds.put(R.id.projectnext, 9);
        sViewsWithIds.put(R.id.selectproject, 10);
        sViewsWithIds.put(R.id.connecttext, 11);
        sViewsWithIds.put(R.id.connectview, 12);
        sViewsWithIds.put(R.id.workmodlinear1, 13);
        sViewsWithIds.put(R.id.workmodetext, 14);
        sViewsWithIds.put(R.id.workmodlinear, 15);
        sViewsWithIds.put(R.id.workmodprev, 16);
        sViewsWithIds.put(R.id.workmodnext, 17);
        sViewsWithIds.put(R.id.worktext, 18);
        sViewsWithIds.put(R.id.baserovview, 19);
        sViewsWithIds.put(R.id.baserov, 20);
        sViewsWithIds.put(R.id.workmod, 21);
        sViewsWithIds.put(R.id.basedisc, 22);
        sViewsWithIds.put(R.id.worklinear, 23);
        sViewsWithIds.put(R.id.btdisconnectbase, 24);
        sViewsWithIds.put(R.id.rovvis, 25);
        sViewsWithIds.put(R.id.lltopo, 26);
        sViewsWithIds.put(R.id.llauto, 27);
        sViewsWithIds.put(R.id.llstake, 28);
        sViewsWithIds.put(R.id.baserovtext, 29);
    }

    public ActivityWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the highest slot, 29, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked case: basedisc is the first parent parameter. R.id.basedisc was put in slot 22,
        // so bindings[22] is cast to TextView and passed first. llContainer, the thirteenth
        // parameter, takes the root from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[19]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        // The root is the llContainer field, so its layout tag is cleared here once mapping no
        // longer needs it.
        this.llContainer.setTag(null);
        // Lets the binding be retrieved later from the root view's tag.
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, so assigning 1 replaces any earlier value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from the field's all-ones start value until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so hasPendingBindings returns false
            // after this. No view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

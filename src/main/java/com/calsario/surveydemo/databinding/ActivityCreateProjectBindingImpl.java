/*
 * Concrete binding for activity_create_project, whose root is a ScrollView. The public constructor
 * calls mapBindings to gather nineteen views in one pass over the tree, and the private
 * constructor hands them to the parent's fields by slot. The layout declares no variables or
 * observable fields, so setVariable, onFieldChange and executeBindings have nothing to apply. The
 * only state kept is one dirty flag, guarded by the instance lock.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

@SuppressWarnings("unchecked")
public class ActivityCreateProjectBindingImpl extends ActivityCreateProjectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id in the layout to its slot in the array that mapBindings returns. Slot
        // 0 is kept for the root, so numbering starts at 1.
        sViewsWithIds.put(R.id.projectname, 1);
        sViewsWithIds.put(R.id.selectid, 2);
        sViewsWithIds.put(R.id.rbdatum, 3);
        sViewsWithIds.put(R.id.rbExProject, 4);
        sViewsWithIds.put(R.id.datumexist, 5);
        sViewsWithIds.put(R.id.lldatum, 6);
        sViewsWithIds.put(R.id.datexi, 7);
        sViewsWithIds.put(R.id.datumstore1, 8);
        sViewsWithIds.put(R.id.tvCode, 9);
        sViewsWithIds.put(R.id.datumtext, 10);
        sViewsWithIds.put(R.id.spElevation, 11);
        sViewsWithIds.put(R.id.rlegm, 12);
        sViewsWithIds.put(R.id.spEGM, 13);
        sViewsWithIds.put(R.id.getCordinate, 14);
        sViewsWithIds.put(R.id.operator, 15);
        sViewsWithIds.put(R.id.comment, 16);
        sViewsWithIds.put(R.id.ok, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * overwrites it with a single bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCreateProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCreateProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given in sViewsWithIds. For example, projectname is
        // mapped to 1 and is read from bindings[1] as the eleventh argument, while comment, the
        // first argument, comes from bindings[16].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the runtime for a rebind, so the first executeBindings
        // runs even though nothing has been set.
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
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags under the lock, so a later hasPendingBindings returns false. With
     * no expressions, there is nothing further to update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

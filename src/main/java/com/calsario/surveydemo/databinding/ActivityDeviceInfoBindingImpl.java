/*
 * Concrete binding for activity_device_info. A static table maps eighteen view ids to slot
 * numbers. mapBindings fills a nineteen-slot array from the inflated tree, and the private
 * constructor casts each slot into the matching field of ActivityDeviceInfoBinding. The layout has
 * no variables or observed fields, so the dirty-flag methods only record whether a rebind is
 * pending, and executeBindings just clears that record.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityDeviceInfoBindingImpl extends ActivityDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root view; each number is the index the
        // constructor reads from the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
        sViewsWithIds.put(R.id.tvBleName, 3);
        sViewsWithIds.put(R.id.wrkmode, 4);
        sViewsWithIds.put(R.id.modelName, 5);
        sViewsWithIds.put(R.id.imeiNumber, 6);
        sViewsWithIds.put(R.id.tvfw, 7);
        sViewsWithIds.put(R.id.receiverfw, 8);
        sViewsWithIds.put(R.id.bluetoothfw, 9);
        sViewsWithIds.put(R.id.tvVersion, 10);
        sViewsWithIds.put(R.id.appVersion, 11);
        sViewsWithIds.put(R.id.expiration, 12);
        sViewsWithIds.put(R.id.antenna, 13);
        sViewsWithIds.put(R.id.tokenRequest, 14);
        sViewsWithIds.put(R.id.filepath, 15);
        sViewsWithIds.put(R.id.getFile, 16);
        sViewsWithIds.put(R.id.rlConnect, 17);
        sViewsWithIds.put(R.id.connect, 18);
    }

    public ActivityDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot 0 plus the 18 id slots. If an id is added to the table, this count
        // must grow with it, or the array is too short for the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical order, not slot order. antenna is
        // slot 13, so bindings[13] comes first, and the root RelativeLayout in slot 0 becomes
        // llContainer. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root view's tag once mapping is done; setRootTag then links this binding to
        // the root view.
        this.llContainer.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the flag goes from all ones to 0x1 and the
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 0x1 is the only bit this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor the writers use, so a concurrent clear in executeBindings
        // is seen whole.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables: any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; afterwards hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

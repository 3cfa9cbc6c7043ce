/*
 * Concrete binding for `activity_static`. `sViewsWithIds` assigns each id-bearing view a slot,
 * `mapBindings` fills a 13-slot array from the root, and the private constructor passes the cast
 * slots to `ActivityStaticBinding` in its parameter order. With no variables or observable fields,
 * the only state is `mDirtyFlags`: `invalidateAll` sets it, `hasPendingBindings` reads it, and
 * `executeBindings` zeroes it, all under the instance lock.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityStaticBindingImpl extends ActivityStaticBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 12 because slot 0 holds the root. For example, `R.id.display` gets
        // slot 11, and the constructor casts `bindings[11]` to `RecyclerView` for the `display`
        // field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlpBar, 1);
        sViewsWithIds.put(R.id.pBar, 2);
        sViewsWithIds.put(R.id.tvprogress, 3);
        sViewsWithIds.put(R.id.llfilename, 4);
        sViewsWithIds.put(R.id.tvfilename, 5);
        sViewsWithIds.put(R.id.lltimeLeft, 6);
        sViewsWithIds.put(R.id.tvtimeLeft, 7);
        sViewsWithIds.put(R.id.llFileSize, 8);
        sViewsWithIds.put(R.id.tvFileSize, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.display, 11);
        sViewsWithIds.put(R.id.startRecord, 12);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ActivityStaticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12, so every mapped view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStaticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // `llContainer` is `bindings[0]`, the root; its tag is cleared after mapping, and
        // `setRootTag` then records this binding on the root.
        this.llContainer.setTag(null);
        setRootTag(root);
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
     * Returns true for any variable id because the layout declares none; nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Zeroing the flags makes `hasPendingBindings` return false until the next `invalidateAll`.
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

/*
 * Concrete binding for activity_correction. The constructor lets mapBindings walk the inflated
 * tree once, filling an array of thirteen slots: the layout's root goes in index 0, and each view
 * listed in sViewsWithIds goes in its mapped index. Those slots are then passed to the parent
 * constructor. No variables or observable fields are declared, so the rebind cycle started by
 * invalidateAll only raises and clears a single dirty bit.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

@SuppressWarnings("unchecked")
public class ActivityCorrectionBindingImpl extends ActivityCorrectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.l1, 1);
        sViewsWithIds.put(R.id.gnssrover, 2);
        sViewsWithIds.put(R.id.gnssrovertext, 3);
        sViewsWithIds.put(R.id.gnssreference, 4);
        sViewsWithIds.put(R.id.gnssreferencetext, 5);
        sViewsWithIds.put(R.id.cvWifi, 6);
        sViewsWithIds.put(R.id.tvwifi, 7);
        sViewsWithIds.put(R.id.datasource, 8);
        sViewsWithIds.put(R.id.communication, 9);
        sViewsWithIds.put(R.id.btwifi, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.done, 12);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCorrectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, made up of the twelve mapped ids plus the root in slot 0. It must
        // stay one more than the number of entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCorrectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot that sViewsWithIds gave its id. For example,
        // R.id.btwifi maps to 10, so the first parameter, btwifi, is bindings[10]. The leading 0
        // is the count of observable fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise the root, before setRootTag stores
        // this binding on the root view so DataBindingUtil can later return it for that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is bound. hasPendingBindings keeps
                // returning true until executeBindings resets the flags to zero.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

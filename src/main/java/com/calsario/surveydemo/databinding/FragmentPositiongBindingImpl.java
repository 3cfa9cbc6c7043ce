/*
 * Connects the inflated position screen layout to typed view references. A static table gives each
 * view id a slot, and the public constructor fills an array of views through that table. The
 * private constructor then hands those slots to the parent type in the order its parameters
 * expect. No variables or observable fields are bound, so the dirty flag only records that a
 * rebind is pending, and each rebind clears it without touching any view.
 */
package com.calsario.surveydemo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class FragmentPositiongBindingImpl extends FragmentPositiongBinding {

    /**
     * Set to null in the static block because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids take slots 1 through 24, each used once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.llbaseinfo, 2);
        sViewsWithIds.put(R.id.tvNorth, 3);
        sViewsWithIds.put(R.id.tvEast, 4);
        sViewsWithIds.put(R.id.tvbaseZone, 5);
        sViewsWithIds.put(R.id.tvbaseStatus, 6);
        sViewsWithIds.put(R.id.tvbaseLength, 7);
        sViewsWithIds.put(R.id.tvbaseid, 8);
        sViewsWithIds.put(R.id.tvRaw, 9);
        sViewsWithIds.put(R.id.tvNorthing, 10);
        sViewsWithIds.put(R.id.tvEasting, 11);
        sViewsWithIds.put(R.id.tvElevation, 12);
        sViewsWithIds.put(R.id.tvZone, 13);
        sViewsWithIds.put(R.id.tvStatus, 14);
        sViewsWithIds.put(R.id.rldiff_delay, 15);
        sViewsWithIds.put(R.id.tvDiff, 16);
        sViewsWithIds.put(R.id.tvHrms, 17);
        sViewsWithIds.put(R.id.tvVrms, 18);
        sViewsWithIds.put(R.id.tvrms, 19);
        sViewsWithIds.put(R.id.tvpdop, 20);
        sViewsWithIds.put(R.id.tvhdop, 21);
        sViewsWithIds.put(R.id.tvvdop, 22);
        sViewsWithIds.put(R.id.tvtdop, 23);
        sViewsWithIds.put(R.id.tvgdop, 24);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists. The
     * constructor then narrows it to flag 0 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentPositiongBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 is the root slot plus the 24 id slots in the table. It must grow if an
        // id is added there, or the new slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentPositiongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked, which matches onFieldChange returning
        // false. Slots are passed in the parent constructor's parameter order, which sorts by
        // field name rather than by slot. For example, tvNorth is stored at slot 3 but goes in
        // ninth, after tvHrms at slot 17. A wrong index fails the cast or binds the wrong view.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2],
                (RelativeLayout) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[17],
                (TextView) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[14],
                (TextView) bindings[18],
                (TextView) bindings[13],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[24],
                (TextView) bindings[21],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (TextView) bindings[23],
                (TextView) bindings[22]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on the root finds the same
        // instance.
        setRootTag(root);
        // Marks flag 0 dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0 is the only flag this layout has. The lock keeps this write from racing with
            // executeBindings, which reads and clears the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind was requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the same lock as invalidateAll, so a request made after
        // the reset sets them again. No view is updated after the flags are cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

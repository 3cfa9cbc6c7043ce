/*
 * Binds the topo survey map layout by gathering twenty views and the root from the inflated tree.
 * The public constructor has mapBindings walk the root and fill a 21-slot array using the
 * id-to-slot table below. The private constructor then casts each slot and hands it to the parent
 * class. One dirty-flag word, read and written under the instance lock, records whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityTopoSurveyMapBindingImpl extends ActivityTopoSurveyMapBinding {

    /**
     * Null means this layout includes no other layouts, so mapBindings only looks for views by id
     * or by tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why the numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card1, 1);
        sViewsWithIds.put(R.id.pointName, 2);
        sViewsWithIds.put(R.id.tvNorth, 3);
        sViewsWithIds.put(R.id.tvEast, 4);
        sViewsWithIds.put(R.id.tvfill, 5);
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.slideup, 7);
        sViewsWithIds.put(R.id.imageButton4, 8);
        sViewsWithIds.put(R.id.ibright, 9);
        sViewsWithIds.put(R.id.imageView22, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.settingimg, 12);
        sViewsWithIds.put(R.id.btrytopo, 13);
        sViewsWithIds.put(R.id.hzpcn, 14);
        sViewsWithIds.put(R.id.left_nav, 15);
        sViewsWithIds.put(R.id.right_nav, 16);
        sViewsWithIds.put(R.id.bottom_navigation, 17);
        sViewsWithIds.put(R.id.l1, 18);
        sViewsWithIds.put(R.id.switch5, 19);
        sViewsWithIds.put(R.id.pencil, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTopoSurveyMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 is the highest slot, 20, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityTopoSurveyMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observed local fields. Arguments follow the parent
        // constructor's order, not slot order, so bottom_navigation from slot 17 comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.Switch) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root RelativeLayout. It is kept here because the parent constructor
        // takes no argument for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Runs under the same lock that hasPendingBindings and executeBindings use. Bit 0 is the
        // only flag this class ever sets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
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
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags as one locked step makes hasPendingBindings return false
        // afterwards. No view is updated from the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

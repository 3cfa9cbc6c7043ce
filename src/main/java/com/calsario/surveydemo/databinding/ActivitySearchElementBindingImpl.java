/*
 * Fills the search layout's binding and keeps its list showing the current SearchAdapter.
 * mapBindings fills four slots (root, search field, list, bottom navigation), setElementsAdapter
 * records the adapter and marks a dirty bit, and executeBindings later hands the adapter to the
 * RecyclerView. mDirtyFlags, guarded by the object's lock, is the state the setters and the rebind
 * pass share.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.BR;
import com.calsario.surveydemo.R;

public class ActivitySearchElementBindingImpl extends ActivitySearchElementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etsearch, 1);
        sViewsWithIds.put(R.id.bottomNavigation, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // variables

    public ActivitySearchElementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySearchElementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. It falls inside the 0x3 mask tested in
                // executeBindings, so the adapter is reapplied even when it has not changed.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.elementsAdapter == variableId) {
            setElementsAdapter((com.calsario.surveydemo.adapter.SearchAdapter) variable);
        }
        else {
            // Any id other than elementsAdapter is refused with false. A matching id whose value
            // is not a SearchAdapter throws ClassCastException at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setElementsAdapter(@Nullable com.calsario.surveydemo.adapter.SearchAdapter ElementsAdapter) {
        this.mElementsAdapter = ElementsAdapter;
        synchronized(this) {
            // Marks bit 0x1 before notifying and requesting the rebind, so the coming
            // executeBindings sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.elementsAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after setElementsAdapter alone the copied flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so setAdapter runs. A null adapter is passed straight through and leaves the
        // list without one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released. A setter that runs once the flags are cleared sets its
        // bit again and requests another pass.
        com.calsario.surveydemo.adapter.SearchAdapter elementsAdapter = mElementsAdapter;

        if ((dirtyFlags & 0x3L) != 0) {
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView2.setAdapter(elementsAdapter);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): elementsAdapter
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

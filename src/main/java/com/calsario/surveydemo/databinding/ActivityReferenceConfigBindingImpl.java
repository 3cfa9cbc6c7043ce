/*
 * Builds ActivityReferenceConfigBinding from an inflated activity_reference_config tree. A static
 * table gives each of the 29 view ids a slot, mapBindings fills a 30-entry array from the tree,
 * and the private constructor casts each slot to its widget type in the superclass's argument
 * order. The root ScrollView in slot 0 is held privately. There are no variables or watched
 * fields, so the dirty flag only marks the binding pending from creation or invalidateAll until
 * executeBindings clears it.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityReferenceConfigBindingImpl extends ActivityReferenceConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 29 because slot 0 is the root; together they make the count of 30
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.tvmake, 2);
        sViewsWithIds.put(R.id.tvmodel, 3);
        sViewsWithIds.put(R.id.tvprofileName, 4);
        sViewsWithIds.put(R.id.btCommunication, 5);
        sViewsWithIds.put(R.id.basicup, 6);
        sViewsWithIds.put(R.id.tvDeviceName, 7);
        sViewsWithIds.put(R.id.gnsscommunication, 8);
        sViewsWithIds.put(R.id.tvConnection, 9);
        sViewsWithIds.put(R.id.tvDisconnect, 10);
        sViewsWithIds.put(R.id.btAntennah, 11);
        sViewsWithIds.put(R.id.anteenaup, 12);
        sViewsWithIds.put(R.id.tvheight, 13);
        sViewsWithIds.put(R.id.ibantennahdown, 14);
        sViewsWithIds.put(R.id.btAutobase, 15);
        sViewsWithIds.put(R.id.btMannualbase, 16);
        sViewsWithIds.put(R.id.cdParameters, 17);
        sViewsWithIds.put(R.id.cdParametersdown, 18);
        sViewsWithIds.put(R.id.maskAngle, 19);
        sViewsWithIds.put(R.id.rtkStatus, 20);
        sViewsWithIds.put(R.id.tvStatus, 21);
        sViewsWithIds.put(R.id.anteenadown, 22);
        sViewsWithIds.put(R.id.tvmeasuredHeight, 23);
        sViewsWithIds.put(R.id.tvanteenahmodel, 24);
        sViewsWithIds.put(R.id.btreferenceposition, 25);
        sViewsWithIds.put(R.id.btcorrection, 26);
        sViewsWithIds.put(R.id.cdCorrection, 27);
        sViewsWithIds.put(R.id.tvCorrection, 28);
        sViewsWithIds.put(R.id.done, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityReferenceConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns one array entry per slot, which the private
        // constructor takes apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityReferenceConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter list, not slot numbers. For
        // example, anteenadown comes first and gets bindings[22], the slot registered for
        // R.id.anteenadown; done gets bindings[29].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.Button) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that identified the root for mapBindings. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses only the lowest bit, so invalidateAll sets just that bit and
                // schedules a rebind.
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
        boolean variableSet = true;
        return variableSet;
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
            // The flags are read and zeroed while holding the lock. The local copy decides
            // nothing, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

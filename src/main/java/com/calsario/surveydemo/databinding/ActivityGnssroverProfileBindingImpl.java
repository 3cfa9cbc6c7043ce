/*
 * Builds the concrete binding for the activity_gnssrover_profile layout by walking the inflated
 * view tree once, picking out each view that has an id, and passing them all to the abstract
 * parent's constructor. The static id-to-slot table drives that walk, and the slot numbers it
 * assigns are the array indices read back in the private constructor. The layout binds no
 * variables or expressions, so the rebind machinery only sets and clears a dirty flag.
 * invalidateAll, hasPendingBindings and executeBindings all share mDirtyFlags under the lock on
 * this.
 */
package com.calsario.surveydemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityGnssroverProfileBindingImpl extends ActivityGnssroverProfileBinding {

    /**
     * Stays null because no other binding layout is included in this one, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root ScrollView, so the ids take slots 1 to 34 and the array needs 35 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlContainer, 1);
        sViewsWithIds.put(R.id.l1, 2);
        sViewsWithIds.put(R.id.tvmake, 3);
        sViewsWithIds.put(R.id.tvmodel, 4);
        sViewsWithIds.put(R.id.tvprofileName, 5);
        sViewsWithIds.put(R.id.btCommunication, 6);
        sViewsWithIds.put(R.id.comupcard, 7);
        sViewsWithIds.put(R.id.tvDeviceName, 8);
        sViewsWithIds.put(R.id.gnsscommunication, 9);
        sViewsWithIds.put(R.id.tvConnection, 10);
        sViewsWithIds.put(R.id.tvDisconnect, 11);
        sViewsWithIds.put(R.id.btCorrection, 12);
        sViewsWithIds.put(R.id.cdCorrection, 13);
        sViewsWithIds.put(R.id.tvCorrection, 14);
        sViewsWithIds.put(R.id.rtkStatus, 15);
        sViewsWithIds.put(R.id.tvStatus, 16);
        sViewsWithIds.put(R.id.btAntennah, 17);
        sViewsWithIds.put(R.id.anteenaup, 18);
        sViewsWithIds.put(R.id.tvheight, 19);
        sViewsWithIds.put(R.id.ibantennahdown, 20);
        sViewsWithIds.put(R.id.anteenadown, 21);
        sViewsWithIds.put(R.id.tvmeasuredHeight, 22);
        sViewsWithIds.put(R.id.tvanteenahmodel, 23);
        sViewsWithIds.put(R.id.btParameters, 24);
        sViewsWithIds.put(R.id.cdParameters, 25);
        sViewsWithIds.put(R.id.cdParametersdown, 26);
        sViewsWithIds.put(R.id.maskAngle, 27);
        sViewsWithIds.put(R.id.tvInitTime, 28);
        sViewsWithIds.put(R.id.etInitTime, 29);
        sViewsWithIds.put(R.id.tvOccTime, 30);
        sViewsWithIds.put(R.id.fldropdwn, 31);
        sViewsWithIds.put(R.id.spindrop, 32);
        sViewsWithIds.put(R.id.triggerPoint, 33);
        sViewsWithIds.put(R.id.done, 34);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityGnssroverProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 must stay one more than the highest slot in sViewsWithIds. For example, a new
        // view given slot 35 would need a 36-entry array to hold it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityGnssroverProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order rather than slot order. For example, R.id.anteenadown
        // was given slot 21, so bindings[21] is cast to CardView and passed first, which places it
        // in the anteenadown field. Each cast must match the view's type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.Button) bindings[34]
            , (android.widget.EditText) bindings[29]
            , (android.widget.FrameLayout) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.Spinner) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root. It has no entry in the id table and no public field, so it is held
        // here instead.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag on the root now that the walk that read the tags is finished.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library can return it when later asked for
        // the binding of that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Any nonzero value makes hasPendingBindings report true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once, so several invalidations
        // before the next frame lead to a single pass.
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
        // There are no variable fields, so any id is accepted and the value is dropped while the
        // method still reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so no observable is ever registered and nothing
        // here needs to mark the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll that races with this
        // pass is either seen now or left for the next pass. The value read is not used because
        // the layout has no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

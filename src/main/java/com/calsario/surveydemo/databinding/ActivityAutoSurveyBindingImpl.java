/*
 * Connects the auto-survey layout's view tree to the typed fields of ActivityAutoSurveyBinding. A
 * static table maps 60 view resource ids to slot numbers. mapBindings walks the root and fills a
 * 61-slot array with the matching views, and the private constructor casts each slot to its view
 * type and hands them all to the superclass in one fixed order. No variables or observed fields
 * are handled, so rebinding reduces to a dirty flag kept under the object's lock: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class ActivityAutoSurveyBindingImpl extends ActivityAutoSurveyBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view resource ids and values are the slot each view lands in inside the array
        // built by mapBindings. Slots run from 1 to 60, each used once, leaving slot 0 for the
        // root. For example R.id.btfiles goes to slot 15, and the constructor passes bindings[15],
        // cast to Button, as the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.ivmap, 2);
        sViewsWithIds.put(R.id.cvSlideup, 3);
        sViewsWithIds.put(R.id.llChangeCoordinate, 4);
        sViewsWithIds.put(R.id.tvlat, 5);
        sViewsWithIds.put(R.id.tvNorth, 6);
        sViewsWithIds.put(R.id.tvLng, 7);
        sViewsWithIds.put(R.id.tvEast, 8);
        sViewsWithIds.put(R.id.tvelev, 9);
        sViewsWithIds.put(R.id.tvFill, 10);
        sViewsWithIds.put(R.id.tvsigmaX, 11);
        sViewsWithIds.put(R.id.tvsigmaY, 12);
        sViewsWithIds.put(R.id.tvsigmaZ, 13);
        sViewsWithIds.put(R.id.slideup, 14);
        sViewsWithIds.put(R.id.btfiles, 15);
        sViewsWithIds.put(R.id.idBtnToggle, 16);
        sViewsWithIds.put(R.id.ibdownslide, 17);
        sViewsWithIds.put(R.id.ibzoom, 18);
        sViewsWithIds.put(R.id.timeLeft, 19);
        sViewsWithIds.put(R.id.cvdown, 20);
        sViewsWithIds.put(R.id.lldown, 21);
        sViewsWithIds.put(R.id.lldop, 22);
        sViewsWithIds.put(R.id.tvdoptitle, 23);
        sViewsWithIds.put(R.id.tvvdop, 24);
        sViewsWithIds.put(R.id.llsatellite, 25);
        sViewsWithIds.put(R.id.tvSatellite, 26);
        sViewsWithIds.put(R.id.tvstop, 27);
        sViewsWithIds.put(R.id.llSurveyType, 28);
        sViewsWithIds.put(R.id.ivSurveyType, 29);
        sViewsWithIds.put(R.id.tvSurveyType, 30);
        sViewsWithIds.put(R.id.tvFinish, 31);
        sViewsWithIds.put(R.id.llAntenna, 32);
        sViewsWithIds.put(R.id.tvheight, 33);
        sViewsWithIds.put(R.id.llstatus, 34);
        sViewsWithIds.put(R.id.tvStatus, 35);
        sViewsWithIds.put(R.id.tvtime, 36);
        sViewsWithIds.put(R.id.ppkTime, 37);
        sViewsWithIds.put(R.id.llcodeName, 38);
        sViewsWithIds.put(R.id.tvCodeName, 39);
        sViewsWithIds.put(R.id.ibclear, 40);
        sViewsWithIds.put(R.id.ibhome, 41);
        sViewsWithIds.put(R.id.lltopo, 42);
        sViewsWithIds.put(R.id.ibCogo, 43);
        sViewsWithIds.put(R.id.ibStakePoint, 44);
        sViewsWithIds.put(R.id.ibmapchoose, 45);
        sViewsWithIds.put(R.id.ibcamera, 46);
        sViewsWithIds.put(R.id.slidedown, 47);
        sViewsWithIds.put(R.id.ibright, 48);
        sViewsWithIds.put(R.id.ibdownslideup, 49);
        sViewsWithIds.put(R.id.vCode, 50);
        sViewsWithIds.put(R.id.llcode, 51);
        sViewsWithIds.put(R.id.llcodesub, 52);
        sViewsWithIds.put(R.id.ibback, 53);
        sViewsWithIds.put(R.id.stklist, 54);
        sViewsWithIds.put(R.id.svCode, 55);
        sViewsWithIds.put(R.id.linearLayout, 56);
        sViewsWithIds.put(R.id.ibleft, 57);
        sViewsWithIds.put(R.id.rltimer, 58);
        sViewsWithIds.put(R.id.progress_circular, 59);
        sViewsWithIds.put(R.id.progress, 60);
    }

    /**
     * Builds the slot array and forwards it to the private constructor. The 61 is the array
     * length: one slot for each of the 60 entries in sViewsWithIds, plus slot 0 for the root. It
     * must grow with the table, or a new slot number would fall outside the array.
     */
    public ActivityAutoSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view actually found at that slot, or construction fails with
     * ClassCastException. The arguments follow the superclass constructor's parameter order, not
     * slot order, so bindings[15] comes first and bindings[1] much later. The 0 is the number of
     * observed local fields, which agrees with onFieldChange never handling one.
     */
    private ActivityAutoSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.ImageButton) bindings[46]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[49]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[57]
            , (android.widget.ImageButton) bindings[45]
            , (android.widget.ImageButton) bindings[48]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ToggleButton) bindings[16]
            , (android.widget.ImageView) bindings[29]
            , (com.ortiz.touchview.TouchImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageButton) bindings[42]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ProgressBar) bindings[60]
            , (com.uzairiqbal.circulartimerview.CircularTimerView) bindings[59]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.ImageButton) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (android.widget.ScrollView) bindings[55]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[50]
            );
        // Clears the tag on rlContainer once the views have been mapped. setRootTag then records
        // this binding on the root view, so a later bind call for the same view can reuse it.
        this.rlContainer.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with the single bit 1 rather than adding to them, then schedules a
     * rebind. The same lock guards every read and write of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, after invalidateAll and before the next
     * executeBindings. The flags start with every bit set, so this is already true before the
     * constructor's own invalidateAll.
     */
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
     * Stores nothing: whatever id and value arrive, the method changes no state and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change, so no change reported by an observed object triggers a
     * rebind; the constructor registered zero local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and resets them to 0 in one locked step, so hasPendingBindings turns false
     * afterwards. The body updates no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

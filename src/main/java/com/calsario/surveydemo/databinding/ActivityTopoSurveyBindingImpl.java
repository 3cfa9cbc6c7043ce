/*
 * Concrete binding for activity_topo_survey. It walks an inflated tree once, places each view with
 * a known id into a numbered slot, and hands the slots to the parent constructor in field order. A
 * static table maps each view id to its slot, and slot 0 is taken by the layout's root. Because
 * executeBindings applies nothing to any view, the rebind cycle only tracks a dirty flag: the
 * constructor marks it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Created through ViewDataBinding's bind and inflate paths for the activity_topo_survey layout id.
 * It adds no variables or observable fields of its own, only the rebind bookkeeping.
 */
public class ActivityTopoSurveyBindingImpl extends ActivityTopoSurveyBinding {

    /**
     * Null tells mapBindings that there are no included bound layouts to build nested bindings
     * for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings fills. Views whose ids
     * are not in the table are skipped unless they carry a binding tag, like the root that lands
     * in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 63 with no gaps, which is why the constructor asks for an
        // array of 64. For example, R.id.map goes to slot 1, and bindings[1] is later cast to
        // FragmentContainerView and passed on as the map field.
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
        sViewsWithIds.put(R.id.btnBubbleToggle, 17);
        sViewsWithIds.put(R.id.ibdownslide, 18);
        sViewsWithIds.put(R.id.ibzoom, 19);
        sViewsWithIds.put(R.id.timeLeft, 20);
        sViewsWithIds.put(R.id.cvdown, 21);
        sViewsWithIds.put(R.id.lldown, 22);
        sViewsWithIds.put(R.id.lldop, 23);
        sViewsWithIds.put(R.id.tvdoptitle, 24);
        sViewsWithIds.put(R.id.tvvdop, 25);
        sViewsWithIds.put(R.id.llsatellite, 26);
        sViewsWithIds.put(R.id.tvSatellite, 27);
        sViewsWithIds.put(R.id.tvstop, 28);
        sViewsWithIds.put(R.id.llSurveyType, 29);
        sViewsWithIds.put(R.id.ivSurveyType, 30);
        sViewsWithIds.put(R.id.tvSurveyType, 31);
        sViewsWithIds.put(R.id.tvFinish, 32);
        sViewsWithIds.put(R.id.llAntenna, 33);
        sViewsWithIds.put(R.id.tvheight, 34);
        sViewsWithIds.put(R.id.llstatus, 35);
        sViewsWithIds.put(R.id.tvStatus, 36);
        sViewsWithIds.put(R.id.tvtime, 37);
        sViewsWithIds.put(R.id.ppkTime, 38);
        sViewsWithIds.put(R.id.llcodeName, 39);
        sViewsWithIds.put(R.id.tvCodeName, 40);
        sViewsWithIds.put(R.id.ibclear, 41);
        sViewsWithIds.put(R.id.ibhome, 42);
        sViewsWithIds.put(R.id.lltopo, 43);
        sViewsWithIds.put(R.id.ibCogo, 44);
        sViewsWithIds.put(R.id.ibStakePoint, 45);
        sViewsWithIds.put(R.id.ibmapchoose, 46);
        sViewsWithIds.put(R.id.ibcamera, 47);
        sViewsWithIds.put(R.id.slidedown, 48);
        sViewsWithIds.put(R.id.ibright, 49);
        sViewsWithIds.put(R.id.ibdownslideup, 50);
        sViewsWithIds.put(R.id.vCode, 51);
        sViewsWithIds.put(R.id.llcode, 52);
        sViewsWithIds.put(R.id.llcodesub, 53);
        sViewsWithIds.put(R.id.ibback, 54);
        sViewsWithIds.put(R.id.stklist, 55);
        sViewsWithIds.put(R.id.lvExp, 56);
        sViewsWithIds.put(R.id.svCode, 57);
        sViewsWithIds.put(R.id.linearLayout, 58);
        sViewsWithIds.put(R.id.ibleft, 59);
        sViewsWithIds.put(R.id.rltimer, 60);
        // The resource id is progress_circular while the field is progressCircular; the two are
        // linked only by this table entry and the cast of slot 61.
        sViewsWithIds.put(R.id.progress_circular, 61);
        sViewsWithIds.put(R.id.progress, 62);
        sViewsWithIds.put(R.id.fab, 63);
    }

    /**
     * Public entry used when a binding is made for a root view. mapBindings scans the tree under
     * root and returns a 64-slot Object array, which the private constructor then unpacks.
     */
    public ActivityTopoSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * A separate constructor lets the array be built as an argument before super runs, since Java
     * allows no statements ahead of the super call.
     */
    private ActivityTopoSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because onFieldChange watches nothing. The slot indexes
        // follow the parent's parameter order, not the table order: btfiles comes first and reads
        // slot 15, matching R.id.btfiles. Slot 0 is the layout root and becomes rlContainer. A
        // wrong index would throw ClassCastException, or silently wire the wrong view between
        // views of the same type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.ToggleButton) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (com.imangazaliev.circlemenu.CircleMenu) bindings[63]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.ImageButton) bindings[45]
            , (android.widget.ImageButton) bindings[54]
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[50]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[59]
            , (android.widget.ImageButton) bindings[46]
            , (android.widget.ImageButton) bindings[49]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ToggleButton) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (com.ortiz.touchview.TouchImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ExpandableListView) bindings[56]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ProgressBar) bindings[62]
            , (com.uzairiqbal.circulartimerview.CircularTimerView) bindings[61]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.ImageButton) bindings[48]
            , (android.widget.ImageButton) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (android.widget.ScrollView) bindings[57]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[51]
            );
        // Clears the tag that mapBindings used to recognise the root as slot 0, freeing the view's
        // tag for other use.
        this.rlContainer.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding and later
        // bind calls on the same view find it.
        setRootTag(root);
        // Marks the binding dirty so a first pass of executeBindings is scheduled; here that pass
        // only resets the flag.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the base class to schedule executeBindings. Calling it
     * again before that run only rewrites the same bit, so repeated calls collapse into one pass.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because invalidateAll can be called from a thread other
        // than the one running executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, when the flags start with every bit set, until the first
     * executeBindings. It reports true again after each invalidateAll until the scheduled pass
     * runs.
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
     * Accepts any variable id and returns true, but there are no variable fields to store into, so
     * the value goes nowhere.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, because with a local field count of 0 no observable is ever
     * registered to report one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the dirty bits under the lock, so a concurrent invalidateAll either lands
     * before the snapshot or sets a bit for the next pass. The local copy is not read afterwards,
     * since no view here is driven by an expression.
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

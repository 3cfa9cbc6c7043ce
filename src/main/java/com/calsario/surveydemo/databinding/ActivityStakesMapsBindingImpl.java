/*
 * Binds the stakes-map activity layout. A static table ties each view id to an array slot,
 * `mapBindings` fills a 90-slot array by walking the root, and the private constructor casts each
 * slot and hands it to the superclass in that constructor's parameter order. No layout variables
 * or observable fields are declared, so the only binding state is `mDirtyFlags`, guarded by
 * `synchronized(this)`. `invalidateAll` marks it dirty and requests a rebind, `hasPendingBindings`
 * reads it, and `executeBindings` clears it, with no expressions to evaluate in between.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityStakesMapsBindingImpl extends ActivityStakesMapsBinding  {

    /**
     * Null means the layout has no included layouts with their own bindings, so `mapBindings`
     * needs only the id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once when the class loads and shared by every instance; `mapBindings` looks up each
     * view's id here to find the slot it goes into.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the slots
        // here run 1 to 89.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is the index read back in the private constructor: `R.id.map` goes to
        // slot 1, which is cast there to `FragmentContainerView`, and `R.id.cvSlideup` goes to
        // slot 13, which is cast to `CardView`.
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.scatterPlot, 2);
        sViewsWithIds.put(R.id.ivmap, 3);
        sViewsWithIds.put(R.id.llaxis, 4);
        sViewsWithIds.put(R.id.tvdistanceaxis, 5);
        sViewsWithIds.put(R.id.ivdir, 6);
        sViewsWithIds.put(R.id.tvNorthaxis, 7);
        sViewsWithIds.put(R.id.ivdist, 8);
        sViewsWithIds.put(R.id.tvEastaxis, 9);
        sViewsWithIds.put(R.id.ivfill, 10);
        sViewsWithIds.put(R.id.tvFillaxis, 11);
        sViewsWithIds.put(R.id.llcvSlideup, 12);
        sViewsWithIds.put(R.id.cvSlideup, 13);
        sViewsWithIds.put(R.id.llChangeCoordinate, 14);
        sViewsWithIds.put(R.id.tvlat, 15);
        sViewsWithIds.put(R.id.tvNorth, 16);
        sViewsWithIds.put(R.id.tvLng, 17);
        sViewsWithIds.put(R.id.tvEast, 18);
        sViewsWithIds.put(R.id.tvelev, 19);
        sViewsWithIds.put(R.id.tvFill, 20);
        sViewsWithIds.put(R.id.llAngle, 21);
        sViewsWithIds.put(R.id.tvAngle, 22);
        sViewsWithIds.put(R.id.llGDistance, 23);
        sViewsWithIds.put(R.id.distanceinkm, 24);
        sViewsWithIds.put(R.id.heading, 25);
        sViewsWithIds.put(R.id.llcordinate, 26);
        sViewsWithIds.put(R.id.tvdistance, 27);
        sViewsWithIds.put(R.id.iv_easting, 28);
        sViewsWithIds.put(R.id.tv_easting, 29);
        sViewsWithIds.put(R.id.iv_northing, 30);
        sViewsWithIds.put(R.id.tv_northing, 31);
        sViewsWithIds.put(R.id.iv_arrowdown, 32);
        sViewsWithIds.put(R.id.tvElvdist, 33);
        sViewsWithIds.put(R.id.tvsigmaX, 34);
        sViewsWithIds.put(R.id.tvsigmaY, 35);
        sViewsWithIds.put(R.id.tvsigmaZ, 36);
        sViewsWithIds.put(R.id.slideup, 37);
        sViewsWithIds.put(R.id.ibcomapassright, 38);
        sViewsWithIds.put(R.id.rlangle, 39);
        sViewsWithIds.put(R.id.ibaxis, 40);
        sViewsWithIds.put(R.id.ibdegrees, 41);
        sViewsWithIds.put(R.id.rlbottomdown, 42);
        sViewsWithIds.put(R.id.ibdownslide, 43);
        sViewsWithIds.put(R.id.rlmap, 44);
        sViewsWithIds.put(R.id.ibmapchoose, 45);
        sViewsWithIds.put(R.id.ibzoom, 46);
        sViewsWithIds.put(R.id.cvdown, 47);
        sViewsWithIds.put(R.id.lldown, 48);
        sViewsWithIds.put(R.id.lldop, 49);
        sViewsWithIds.put(R.id.tvdoptitle, 50);
        sViewsWithIds.put(R.id.tvvdop, 51);
        sViewsWithIds.put(R.id.llsatellite, 52);
        sViewsWithIds.put(R.id.tvSatellite, 53);
        sViewsWithIds.put(R.id.tvstop, 54);
        sViewsWithIds.put(R.id.llAntenna, 55);
        sViewsWithIds.put(R.id.tvheight, 56);
        sViewsWithIds.put(R.id.status, 57);
        sViewsWithIds.put(R.id.tvCodeName, 58);
        sViewsWithIds.put(R.id.ibclear, 59);
        sViewsWithIds.put(R.id.left_nav, 60);
        sViewsWithIds.put(R.id.tvPointName, 61);
        sViewsWithIds.put(R.id.right_nav, 62);
        sViewsWithIds.put(R.id.ibhome, 63);
        sViewsWithIds.put(R.id.llPoint, 64);
        sViewsWithIds.put(R.id.ibzoomout, 65);
        sViewsWithIds.put(R.id.ibtriangle, 66);
        sViewsWithIds.put(R.id.ibstake, 67);
        sViewsWithIds.put(R.id.settings, 68);
        sViewsWithIds.put(R.id.slidedown, 69);
        sViewsWithIds.put(R.id.ibright, 70);
        sViewsWithIds.put(R.id.ibdownslideup, 71);
        sViewsWithIds.put(R.id.rldragComapss, 72);
        sViewsWithIds.put(R.id.ivCompass, 73);
        sViewsWithIds.put(R.id.ibcomapassopen, 74);
        sViewsWithIds.put(R.id.ibcomapass, 75);
        sViewsWithIds.put(R.id.rlCompass, 76);
        sViewsWithIds.put(R.id.img_compass, 77);
        sViewsWithIds.put(R.id.vCode, 78);
        sViewsWithIds.put(R.id.llcode, 79);
        sViewsWithIds.put(R.id.llcodesub, 80);
        sViewsWithIds.put(R.id.ibback, 81);
        sViewsWithIds.put(R.id.stklist, 82);
        sViewsWithIds.put(R.id.lvExp, 83);
        sViewsWithIds.put(R.id.svCode, 84);
        sViewsWithIds.put(R.id.linearLayout, 85);
        sViewsWithIds.put(R.id.ibleft, 86);
        sViewsWithIds.put(R.id.llProgressBar, 87);
        sViewsWithIds.put(R.id.progress, 88);
        sViewsWithIds.put(R.id.llcompassClick, 89);
    }
    // variables
    private long mDirtyFlags = -1L;

    /**
     * The array has to exist before the superclass constructor can run, so it is computed inside
     * the `this(...)` call and handed to the private constructor.
     */
    public ActivityStakesMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 90 passed here must be one more than the highest slot in sViewsWithIds, 89 + 1, or a
        // mapped view would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's class in the layout, or construction throws
     * `ClassCastException`. The argument order must match the superclass constructor's parameters,
     * because swapping two views of the same type, such as two `TextView`s, would still compile
     * and bind the wrong view.
     */
    private ActivityStakesMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are registered, which is why
        // `onFieldChange` returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[47]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[81]
            , (android.widget.ImageButton) bindings[59]
            , (android.widget.ImageButton) bindings[75]
            , (android.widget.ImageButton) bindings[74]
            , (android.widget.Button) bindings[38]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[71]
            , (android.widget.ImageButton) bindings[63]
            , (android.widget.ImageButton) bindings[86]
            , (android.widget.ImageButton) bindings[45]
            , (android.widget.ImageButton) bindings[70]
            , (android.widget.ImageButton) bindings[67]
            , (android.widget.ImageButton) bindings[66]
            , (android.widget.ImageButton) bindings[46]
            , (android.widget.ImageButton) bindings[65]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[32]
            , (me.tom.dragview.DragView) bindings[73]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.ortiz.touchview.TouchImageView) bindings[3]
            , (android.widget.ImageButton) bindings[60]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageButton) bindings[64]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.ExpandableListView) bindings[83]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.ProgressBar) bindings[88]
            , (android.widget.ImageButton) bindings[62]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[44]
            , (com.jjoe64.graphview.GraphView) bindings[2]
            , (android.widget.ImageButton) bindings[68]
            , (android.widget.ImageButton) bindings[69]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.Button) bindings[57]
            , (androidx.recyclerview.widget.RecyclerView) bindings[82]
            , (android.widget.ScrollView) bindings[84]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[78]
            );
        // Clears this view's tag once `mapBindings` has read it; `setRootTag` then records this
        // binding on `root`, so a later lookup of the root's binding finds this instance.
        this.rlContainer.setTag(null);
        setRootTag(root);
        // Starts in the dirty state and schedules the first `executeBindings`.
        invalidateAll();
    }

    /**
     * Sets a single dirty bit, replacing the all-bits value -1L set at construction; any nonzero
     * value counts as pending, so both mean the same to `hasPendingBindings`.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the lock covers only the flag write.
        requestRebind();
    }

    /**
     * True between `invalidateAll` and the next `executeBindings`. For example, right after
     * construction `mDirtyFlags` is 1, so this returns true until `executeBindings` sets it to 0.
     * There are no child bindings to consult.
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
     * This layout declares no variables, so nothing is stored, and the method returns true for
     * every id and value, null included.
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
     * Reads and zeroes the flags under the same lock as `invalidateAll`. A concurrent invalidate
     * therefore either lands before the read or leaves a new nonzero value afterward. With no
     * expressions to apply, clearing the flags is the whole effect.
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

/*
 * Concrete binding for skyviewactivity1 that locates the layout's views by id, hands them to the
 * parent constructor and runs a dirty-flag cycle with nothing to bind. The static table maps each
 * view id to a slot in the array filled by mapBindings, with slot 0 being the root RelativeLayout,
 * and the private constructor reads the slots back by index. Because executeBindings updates no
 * views, invalidateAll only marks the binding dirty and executeBindings only clears that mark.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public class Skyviewactivity1BindingImpl extends Skyviewactivity1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 19. Changing a number here requires the same change to the bindings
        // index read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.graph, 2);
        sViewsWithIds.put(R.id.listing, 3);
        sViewsWithIds.put(R.id.stgps, 4);
        sViewsWithIds.put(R.id.stglonass, 5);
        sViewsWithIds.put(R.id.cbglonass, 6);
        sViewsWithIds.put(R.id.stsbas, 7);
        sViewsWithIds.put(R.id.cbSbs, 8);
        sViewsWithIds.put(R.id.stgalieleo, 9);
        sViewsWithIds.put(R.id.cbgalileo, 10);
        sViewsWithIds.put(R.id.stbeidou, 11);
        sViewsWithIds.put(R.id.cbBeidou, 12);
        sViewsWithIds.put(R.id.sats, 13);
        sViewsWithIds.put(R.id.postn, 14);
        sViewsWithIds.put(R.id.hzpcn, 15);
        sViewsWithIds.put(R.id.vtpcn, 16);
        sViewsWithIds.put(R.id.hdop, 17);
        sViewsWithIds.put(R.id.vdop, 18);
        sViewsWithIds.put(R.id.progress, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public Skyviewactivity1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: slot 0 for the root plus the 19 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private Skyviewactivity1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable objects are tracked. Each bindings
        // index must match the slot put in sViewsWithIds for that view; for example, cbBeidou is
        // slot 12.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[6]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[2]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[17]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[3]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[14]
            , (android.widget.ProgressBar) bindings[19]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[18]
            , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup of that view finds it.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags with bit 0, the only flag in the mapping
                // below.
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings later instead of running it on this call.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0, so no change notification can
        // dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock that invalidateAll also holds means an
            // invalidation is consumed by exactly one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

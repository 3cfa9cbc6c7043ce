/*
 * Concrete binding for the activity_anteena_height layout. Its public constructor has mapBindings
 * fill a seven-slot array from the view tree, passes slots 1 to 6 to the parent constructor and
 * keeps slot 0 as mboundView0. mDirtyFlags records pending rebinds under the object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.calsario.surveydemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsario.surveydemo.R;

public class ActivityAnteenaHeightBindingImpl extends ActivityAnteenaHeightBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.l1, 1);
    sViewsWithIds.put(R.id.height, 2);
    sViewsWithIds.put(R.id.tvUnit, 3);
    sViewsWithIds.put(R.id.model, 4);
    sViewsWithIds.put(R.id.measuredPoint, 5);
    sViewsWithIds.put(R.id.ok, 6);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityAnteenaHeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAnteenaHeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order: height comes first but sits in
    // slot 2, and tvUnit comes last but sits in slot 3. The 0 is passed as _localFieldCount.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Spinner) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Reading and zeroing the flags under one lock means an invalidateAll racing with this call is
    // either consumed now or stays pending.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true from the start; the
   * constructor's invalidateAll then narrows it to 0x1L.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

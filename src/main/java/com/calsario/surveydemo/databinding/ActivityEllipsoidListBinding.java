/*
 * Binds the activity_ellipsoid_list layout, which exposes a single view: the RecyclerView held in
 * rvElipsoidlist. The inflate overloads create the layout and binding together, and bind wraps a
 * view already built from it. Both go through ViewDataBinding, which creates the concrete subclass
 * and passes the RecyclerView to this constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityEllipsoidListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvElipsoidlist;

  /**
   * The one view arrives as a constructor argument and is kept in a final field, so it stays fixed
   * for this binding's lifetime.
   */
  protected ActivityEllipsoidListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvElipsoidlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvElipsoidlist = rvElipsoidlist;
  }

  @NonNull
  public static ActivityEllipsoidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEllipsoidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.activity_ellipsoid_list and returns the binding created
    // for it.
    return ViewDataBinding.<ActivityEllipsoidListBinding>inflateInternal(inflater, R.layout.activity_ellipsoid_list, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityEllipsoidListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEllipsoidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityEllipsoidListBinding>inflateInternal(inflater, R.layout.activity_ellipsoid_list, null, false, _bindingComponent);
  }

  public static ActivityEllipsoidListBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEllipsoidListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from activity_ellipsoid_list.
    return (ActivityEllipsoidListBinding)bind(_bindingComponent, view, R.layout.activity_ellipsoid_list);
  }
}

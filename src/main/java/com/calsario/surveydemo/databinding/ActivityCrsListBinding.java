/*
 * Wraps the activity_crs_list layout as four typed view references: a Button, a LinearLayout, a
 * RelativeLayout and a RecyclerView. Instances are produced by the data binding runtime through
 * the static inflate and bind factories.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityCrsListBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final RecyclerView recylcerview;

  /**
   * Stores the views a subclass found, in alphabetical order by field name. Because it is
   * protected, it is reachable only through the runtime that the factories call.
   */
  protected ActivityCrsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, LinearLayout l1, RelativeLayout llContainer, RecyclerView recylcerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.l1 = l1;
    this.llContainer = llContainer;
    this.recylcerview = recylcerview;
  }

  @NonNull
  public static ActivityCrsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCrsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_crs_list against the given parent and returns the binding the
    // runtime created. When attachToRoot is true, the binding's root is already a child of root.
    return ViewDataBinding.<ActivityCrsListBinding>inflateInternal(inflater, R.layout.activity_crs_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCrsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCrsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root's layout attributes are not applied, and the caller must
    // add the root view to a hierarchy.
    return ViewDataBinding.<ActivityCrsListBinding>inflateInternal(inflater, R.layout.activity_crs_list, null, false, component);
  }

  public static ActivityCrsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCrsListBinding)bind(component, view, R.layout.activity_crs_list);
  }
}

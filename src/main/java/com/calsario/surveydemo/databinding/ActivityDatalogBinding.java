/*
 * Gives typed handles to the three views of the activity_datalog layout: a BottomNavigationView, a
 * LinearLayout and an ExpandableListView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that one layout id. Both bind overloads wrap a view tree
 * that already holds the layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their @Deprecated counterparts, so the two paths differ
 * only in which component is used. A concrete subclass finds the views and hands them to the
 * protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityDatalogBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final ExpandableListView lvExp;

  /**
   * Views arrive already found and cast, and are stored in final fields, so a binding keeps the
   * same view objects for its whole life.
   */
  protected ActivityDatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, LinearLayout llProgressBar,
      ExpandableListView lvExp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.llProgressBar = llProgressBar;
    this.lvExp = lvExp;
  }

  @NonNull
  public static ActivityDatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatalogBinding>inflateInternal(inflater, R.layout.activity_datalog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as passing a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatalogBinding>inflateInternal(inflater, R.layout.activity_datalog, null, false, component);
  }

  public static ActivityDatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_datalog tree; the result is cast to this
    // type.
    return (ActivityDatalogBinding)bind(component, view, R.layout.activity_datalog);
  }
}

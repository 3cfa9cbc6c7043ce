/*
 * Holds the bottom navigation bar and the RecyclerView of R.layout.activity_project_list2 as final
 * fields. Callers get an instance either by inflating that layout through one of four inflate
 * overloads or by binding an existing view. Each shorter overload supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the longer one.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityProjectList2Binding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final RecyclerView plist;

  /**
   * The subclass passes the two views it found; this constructor stores them and forwards the
   * field count to ViewDataBinding.
   */
  protected ActivityProjectList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, RecyclerView plist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.plist = plist;
  }

  @NonNull
  public static ActivityProjectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed, so every inflate path in this class yields the same view tree.
    return ViewDataBinding.<ActivityProjectList2Binding>inflateInternal(inflater, R.layout.activity_project_list2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityProjectList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so layout parameters that depend on a parent are not applied to the
    // inflated root.
    return ViewDataBinding.<ActivityProjectList2Binding>inflateInternal(inflater, R.layout.activity_project_list2, null, false, bindingComponent);
  }

  public static ActivityProjectList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectList2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding for a view already inflated from activity_project_list2, cast from the
    // general type.
    return (ActivityProjectList2Binding)bind(bindingComponent, view, R.layout.activity_project_list2);
  }
}

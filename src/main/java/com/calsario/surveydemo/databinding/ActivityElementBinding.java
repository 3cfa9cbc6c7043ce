/*
 * Gives typed handles to the two views of the activity_element layout: a BottomNavigationView and
 * an ExpandableListView. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. The bind overloads wrap a view tree already built from it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the @Deprecated ones, and a
 * concrete subclass supplies the located views to the protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityElementBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ExpandableListView lvExp;

  protected ActivityElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ExpandableListView lvExp) {
    // Both views go into final fields, so a binding keeps the same two view objects for its whole
    // life.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.lvExp = lvExp;
  }

  @NonNull
  public static ActivityElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root, which may then be null, only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityElementBinding>inflateInternal(inflater, R.layout.activity_element, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, the same as a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityElementBinding>inflateInternal(inflater, R.layout.activity_element, null, false, component);
  }

  public static ActivityElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityElementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_element tree; the returned binding is cast to
    // this type.
    return (ActivityElementBinding)bind(component, view, R.layout.activity_element);
  }
}

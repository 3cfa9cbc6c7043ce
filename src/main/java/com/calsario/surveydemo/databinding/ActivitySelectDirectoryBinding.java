/*
 * Gives the activity_select_directory layout a binding type with no view fields or variables, only
 * construction and lookup. Every inflate overload ends in inflateInternal with that layout id, and
 * bind attaches a binding to a view already inflated from it. Overloads lacking a component
 * argument use DataBindingUtil's default component.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivitySelectDirectoryBinding extends ViewDataBinding {
  protected ActivitySelectDirectoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySelectDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters when it is not null.
    return ViewDataBinding.<ActivitySelectDirectoryBinding>inflateInternal(inflater, R.layout.activity_select_directory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is built detached, without parent layout parameters.
    return ViewDataBinding.<ActivitySelectDirectoryBinding>inflateInternal(inflater, R.layout.activity_select_directory, null, false, component);
  }

  public static ActivitySelectDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of activity_select_directory.
    return (ActivitySelectDirectoryBinding)bind(component, view, R.layout.activity_select_directory);
  }
}

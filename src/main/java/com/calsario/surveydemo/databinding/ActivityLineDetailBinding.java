/*
 * Gives the line-detail layout a binding type that holds no view fields. It has only a constructor
 * and the inflate and bind factories for R.layout.activity_line_detail. The overloads without a
 * component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads.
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

public abstract class ActivityLineDetailBinding extends ViewDataBinding {
  /**
   * With no view fields, a subclass passes only the component, root and local field count.
   */
  protected ActivityLineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityLineDetailBinding>inflateInternal(inflater, R.layout.activity_line_detail, null, false, component);
  }

  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityLineDetailBinding>inflateInternal(inflater, R.layout.activity_line_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLineDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLineDetailBinding bind(@NonNull View view, Object component) {
    // The cast expects the view to have been inflated from activity_line_detail.
    return (ActivityLineDetailBinding)bind(component, view, R.layout.activity_line_detail);
  }
}

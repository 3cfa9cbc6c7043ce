/*
 * Provides a binding type for activity_show_site_calibration that exposes no views or variables,
 * only ways to create or attach one. The inflate overloads funnel into inflateInternal with that
 * layout id, and bind wraps a view that was already inflated from it. Overloads without a
 * component fall back to DataBindingUtil's default component.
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

public abstract class ActivityShowSiteCalibrationBinding extends ViewDataBinding {
  protected ActivityShowSiteCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityShowSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree becomes a child of root; if false, a non-null root is used
    // only for layout parameters.
    return ViewDataBinding.<ActivityShowSiteCalibrationBinding>inflateInternal(inflater, R.layout.activity_show_site_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the inflated tree unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityShowSiteCalibrationBinding>inflateInternal(inflater, R.layout.activity_show_site_calibration, null, false, component);
  }

  public static ActivityShowSiteCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowSiteCalibrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of an activity_show_site_calibration layout.
    return (ActivityShowSiteCalibrationBinding)bind(component, view, R.layout.activity_show_site_calibration);
  }
}

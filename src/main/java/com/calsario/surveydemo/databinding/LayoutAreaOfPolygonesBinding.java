/*
 * Exposes typed references to the point name, northing and easting views of the polygon area
 * layout. Static factories inflate R.layout.layout_area_of_polygones or bind to a view already
 * inflated from it. Each overload without a component forwards to the deprecated overload with the
 * default component from DataBindingUtil, so both paths share one inflateInternal or bind call.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class LayoutAreaOfPolygonesBinding extends ViewDataBinding {
  @NonNull
  public final TextView easting;

  @NonNull
  public final TextView northing;

  @NonNull
  public final TextView ptname;

  /**
   * Takes the three views in alphabetical field order: easting, northing, then ptname.
   */
  protected LayoutAreaOfPolygonesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView easting, TextView northing, TextView ptname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.easting = easting;
    this.northing = northing;
    this.ptname = ptname;
  }

  /**
   * Passing attachToRoot as false lets root supply layout parameters without adding the view to
   * it.
   */
  @NonNull
  public static LayoutAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAreaOfPolygonesBinding>inflateInternal(inflater, R.layout.layout_area_of_polygones, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the returned root view is detached and carries no parent layout
   * parameters.
   */
  @NonNull
  public static LayoutAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAreaOfPolygonesBinding>inflateInternal(inflater, R.layout.layout_area_of_polygones, null, false, component);
  }

  public static LayoutAreaOfPolygonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from layout_area_of_polygones.
   */
  @Deprecated
  public static LayoutAreaOfPolygonesBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAreaOfPolygonesBinding)bind(component, view, R.layout.layout_area_of_polygones);
  }
}

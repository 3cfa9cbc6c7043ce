/*
 * Holds typed references to the work mode layout: its root RelativeLayout and an
 * ExpandableListView. Static inflate and bind factories for R.layout.activity_work_mode route
 * through ViewDataBinding, which builds the concrete subclass that fills these two final fields.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Abstract, so instances come only from the factories below through a subclass.
 */
public abstract class ActivityWorkModeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final ExpandableListView lvExp;

  /**
   * The views are assigned in parameter order: llContainer first, then lvExp.
   */
  protected ActivityWorkModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llContainer, ExpandableListView lvExp) {
    // The base class is set up before either final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.lvExp = lvExp;
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag along with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_work_mode under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityWorkModeBinding>inflateInternal(inflater, R.layout.activity_work_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload below, which uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree.
    return ViewDataBinding.<ActivityWorkModeBinding>inflateInternal(inflater, R.layout.activity_work_mode, null, false, component);
  }

  public static ActivityWorkModeBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from R.layout.activity_work_mode.
    return (ActivityWorkModeBinding)bind(component, view, R.layout.activity_work_mode);
  }
}

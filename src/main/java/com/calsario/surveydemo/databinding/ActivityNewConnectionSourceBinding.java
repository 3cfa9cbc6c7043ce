/*
 * Binds the connection-source layout, R.layout.activity_new_connection_source. It exposes a list,
 * a toggle, two buttons, a progress bar and a bottom layout as final fields, each set once in the
 * protected constructor. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those hand this layout id to
 * ViewDataBinding, either to inflate a new view tree or to bind one that already exists.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityNewConnectionSourceBinding extends ViewDataBinding {
  @NonNull
  public final Button done;

  @NonNull
  public final ToggleButton idBtnToggle;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final ProgressBar progressBarCyclic;

  /**
   * Holds the RecyclerView from the layout; any adapter or layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refreshSSID;

  /**
   * The two Button parameters, done and refreshSSID, share a type, so a subclass that swaps them
   * still compiles; the order must match the field order.
   */
  protected ActivityNewConnectionSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button done, ToggleButton idBtnToggle, LinearLayout llbottom,
      ProgressBar progressBarCyclic, RecyclerView recyclerView, Button refreshSSID) {
    // Passes the local field count so the parent knows how many observable fields the subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.idBtnToggle = idBtnToggle;
    this.llbottom = llbottom;
    this.progressBarCyclic = progressBarCyclic;
    this.recyclerView = recyclerView;
    this.refreshSSID = refreshSSID;
  }

  @NonNull
  public static ActivityNewConnectionSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewConnectionSourceBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityNewConnectionSourceBinding>inflateInternal(inflater, R.layout.activity_new_connection_source, null, false, component);
  }

  @NonNull
  public static ActivityNewConnectionSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewConnectionSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityNewConnectionSourceBinding>inflateInternal(inflater, R.layout.activity_new_connection_source, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewConnectionSourceBinding bind(@NonNull View view) {
    // Used for a view tree already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewConnectionSourceBinding bind(@NonNull View view, Object component) {
    // The cast expects the view to come from activity_new_connection_source, the layout id passed
    // here.
    return (ActivityNewConnectionSourceBinding)bind(component, view, R.layout.activity_new_connection_source);
  }
}

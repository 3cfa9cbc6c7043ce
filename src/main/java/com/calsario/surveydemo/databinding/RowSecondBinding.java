/*
 * Binds the row_second layout to an object holding a container, a text view and a RecyclerView as
 * final fields. inflate creates a new tree from that layout, while bind wraps one already built.
 * Every overload without a component fetches DataBindingUtil.getDefaultComponent() and forwards,
 * so the same layout id reaches the base class on every path.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class RowSecondBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView rowSecondText;

  /**
   * The binding only holds this list; a RecyclerView shows nothing until a layout manager and an
   * adapter are set on it, and neither is set here.
   */
  @NonNull
  public final RecyclerView secondExpList;

  /**
   * Stores the three views in the order given; _localFieldCount is handed to ViewDataBinding for
   * its observer slots.
   */
  protected RowSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView rowSecondText, RecyclerView secondExpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rowSecondText = rowSecondText;
    this.secondExpList = secondExpList;
  }

  @NonNull
  public static RowSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSecondBinding>inflateInternal(inflater, R.layout.row_second, root, attachToRoot, component);
  }

  @NonNull
  public static RowSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSecondBinding>inflateInternal(inflater, R.layout.row_second, null, false, component);
  }

  public static RowSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of a row_second tree.
    return (RowSecondBinding)bind(component, view, R.layout.row_second);
  }
}

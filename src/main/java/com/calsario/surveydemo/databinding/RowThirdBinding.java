/*
 * Exposes the text view and RecyclerView of the row_third layout as final fields of a binding
 * object. inflate builds the tree from that layout, and bind wraps one already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the forms that take
 * one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class RowThirdBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowThirdText;

  /**
   * Held here without an adapter or layout manager, so it stays empty until both are set on it.
   */
  @NonNull
  public final RecyclerView secondExpList;

  /**
   * Both views are stored as passed; _localFieldCount sizes the base class's observer slots.
   */
  protected RowThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowThirdText, RecyclerView secondExpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowThirdText = rowThirdText;
    this.secondExpList = secondExpList;
  }

  @NonNull
  public static RowThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot chooses between adding the tree to root and only borrowing root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowThirdBinding>inflateInternal(inflater, R.layout.row_third, root, attachToRoot, component);
  }

  @NonNull
  public static RowThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowThirdBinding>inflateInternal(inflater, R.layout.row_third, null, false, component);
  }

  public static RowThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from row_third.
    return (RowThirdBinding)bind(component, view, R.layout.row_third);
  }
}

/*
 * Wraps a view tree from the row_fourth layout and exposes its one text view, rowThirdText, as a
 * final field. inflate builds a fresh tree and bind wraps one already inflated. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the forms that
 * take one.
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

public abstract class RowFourthBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowThirdText;

  /**
   * Stores the single text view; _localFieldCount goes to the base class for its observer slots.
   */
  protected RowFourthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowThirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowThirdText = rowThirdText;
  }

  @NonNull
  public static RowFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowFourthBinding>inflateInternal(inflater, R.layout.row_fourth, root, attachToRoot, component);
  }

  @NonNull
  public static RowFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<RowFourthBinding>inflateInternal(inflater, R.layout.row_fourth, null, false, component);
  }

  public static RowFourthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFourthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from row_fourth for the cast to hold.
    return (RowFourthBinding)bind(component, view, R.layout.row_fourth);
  }
}

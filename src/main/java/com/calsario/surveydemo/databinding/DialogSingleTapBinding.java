/*
 * Maps R.layout.dialog_single_tap to a class exposing its TextView nameText and RecyclerView
 * recyclerView as final fields. Factories either inflate that layout or bind to a view already
 * built from it, and the public overloads without a component defer to deprecated ones after
 * supplying DataBindingUtil.getDefaultComponent().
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

public abstract class DialogSingleTapBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  /**
   * No adapter is attached to this RecyclerView in this class, so it shows items only after the
   * caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected DialogSingleTapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogSingleTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is @Nullable; DataBindingUtil.getDefaultComponent(), which the three-argument
    // overload supplies, returns null until a default component has been set.
    return ViewDataBinding.<DialogSingleTapBinding>inflateInternal(inflater, R.layout.dialog_single_tap, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSingleTapBinding>inflateInternal(inflater, R.layout.dialog_single_tap, null, false, component);
  }

  public static DialogSingleTapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSingleTapBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSingleTapBinding)bind(component, view, R.layout.dialog_single_tap);
  }
}

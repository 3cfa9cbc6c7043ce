/*
 * Exposes the container and name text view of the layout_singletap_adapter layout as final fields
 * of a binding object. Both inflate paths and both bind paths end in the base ViewDataBinding
 * calls with that layout id, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

import com.calsario.surveydemo.R;

public abstract class LayoutSingletapAdapterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView name;

  /**
   * The fields are final, so they are assigned once here; _localFieldCount sizes the base class's
   * observer slots.
   */
  protected LayoutSingletapAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llName, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llName = llName;
    this.name = name;
  }

  @NonNull
  public static LayoutSingletapAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSingletapAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class builds the tree from layout_singletap_adapter and returns its binding; root
    // and attachToRoot act as in LayoutInflater.
    return ViewDataBinding.<LayoutSingletapAdapterBinding>inflateInternal(inflater, R.layout.layout_singletap_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSingletapAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSingletapAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Acts like the four-argument form with a null root and attachToRoot false, so the tree comes
    // back detached.
    return ViewDataBinding.<LayoutSingletapAdapterBinding>inflateInternal(inflater, R.layout.layout_singletap_adapter, null, false, component);
  }

  public static LayoutSingletapAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSingletapAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose tree came from layout_singletap_adapter, because the cast relies
    // on that.
    return (LayoutSingletapAdapterBinding)bind(component, view, R.layout.layout_singletap_adapter);
  }
}

/*
 * Exposes typed references to the container and the name text of the COGO list item layout. Static
 * factories either inflate R.layout.layout_cogo_adapter or bind to a view already inflated from
 * it. Each overload without a component supplies the default component from DataBindingUtil. It
 * then forwards to the deprecated overload, which makes the single library call.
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

public abstract class LayoutCogoAdapterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView name;

  /**
   * Receives llName before name, following alphabetical field order. Both references are fixed for
   * the life of the binding.
   */
  protected LayoutCogoAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llName, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llName = llName;
    this.name = name;
  }

  /**
   * When attachToRoot is false, root is used only to size the view and not as its parent.
   */
  @NonNull
  public static LayoutCogoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCogoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCogoAdapterBinding>inflateInternal(inflater, R.layout.layout_cogo_adapter, root, attachToRoot, component);
  }

  /**
   * Gives no parent, so the returned view is detached until the caller adds it.
   */
  @NonNull
  public static LayoutCogoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCogoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCogoAdapterBinding>inflateInternal(inflater, R.layout.layout_cogo_adapter, null, false, component);
  }

  /**
   * The view must come from layout_cogo_adapter, because the result is cast to this type.
   */
  public static LayoutCogoAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCogoAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCogoAdapterBinding)bind(component, view, R.layout.layout_cogo_adapter);
  }
}

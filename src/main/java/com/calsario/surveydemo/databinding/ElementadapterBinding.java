/*
 * Exposes five TextViews of R.layout.elementadapter, azamuth, elevation, satNo, snrNo and type, as
 * final fields set once at construction. Instances come from inflate, which builds the views from
 * the layout, or bind, which wraps a view already inflated from it; overloads lacking a component
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated ones that call ViewDataBinding.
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

public abstract class ElementadapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView azamuth;

  @NonNull
  public final TextView elevation;

  @NonNull
  public final TextView satNo;

  @NonNull
  public final TextView snrNo;

  @NonNull
  public final TextView type;

  /**
   * Argument order must match the parameter list exactly, since all five views share the type
   * TextView and a swapped pair would not be caught by the compiler.
   */
  protected ElementadapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView azamuth, TextView elevation, TextView satNo, TextView snrNo, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.azamuth = azamuth;
    this.elevation = elevation;
    this.satNo = satNo;
    this.snrNo = snrNo;
    this.type = type;
  }

  @NonNull
  public static ElementadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElementadapterBinding>inflateInternal(inflater, R.layout.elementadapter, root, attachToRoot, component);
  }

  @NonNull
  public static ElementadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and the caller is responsible
    // for attaching it.
    return ViewDataBinding.<ElementadapterBinding>inflateInternal(inflater, R.layout.elementadapter, null, false, component);
  }

  public static ElementadapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElementadapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ElementadapterBinding)bind(component, view, R.layout.elementadapter);
  }
}

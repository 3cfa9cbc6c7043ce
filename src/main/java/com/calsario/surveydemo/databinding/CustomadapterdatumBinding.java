/*
 * Wraps R.layout.customadapterdatum, exposing its LinearLayout llDatum and TextView tvdatum as
 * final fields so callers skip findViewById. Instances come from the inflate factories, which
 * create a fresh view tree, or from bind, which attaches to a view that was already inflated from
 * the same layout; the public overloads without a component all route through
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

public abstract class CustomadapterdatumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDatum;

  @NonNull
  public final TextView tvdatum;

  protected CustomadapterdatumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDatum, TextView tvdatum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDatum = llDatum;
    this.tvdatum = tvdatum;
  }

  @NonNull
  public static CustomadapterdatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomadapterdatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is @Nullable here, and the three-argument overload supplies
    // DataBindingUtil.getDefaultComponent(), which may itself be null when no default component
    // has been set.
    return ViewDataBinding.<CustomadapterdatumBinding>inflateInternal(inflater, R.layout.customadapterdatum, root, attachToRoot, component);
  }

  @NonNull
  public static CustomadapterdatumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomadapterdatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomadapterdatumBinding>inflateInternal(inflater, R.layout.customadapterdatum, null, false, component);
  }

  public static CustomadapterdatumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomadapterdatumBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of R.layout.customadapterdatum, since the layout id passed
    // here selects the binding that is cast to this class.
    return (CustomadapterdatumBinding)bind(component, view, R.layout.customadapterdatum);
  }
}

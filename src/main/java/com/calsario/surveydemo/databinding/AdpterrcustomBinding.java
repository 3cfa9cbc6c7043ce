/*
 * Gives typed access to the two TextViews of R.layout.adpterrcustom, datum and datumDetails, and
 * builds instances either by inflating that layout or by binding a view already inflated from it.
 * Each factory that takes no component fills in DataBindingUtil.getDefaultComponent() and hands
 * off to its deprecated overload, which does the actual work in ViewDataBinding.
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

public abstract class AdpterrcustomBinding extends ViewDataBinding {
  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView datumDetails;

  /**
   * Stores each view reference once; the fields are final, so one binding stays tied to the single
   * view tree it was built for.
   */
  protected AdpterrcustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView datum, TextView datumDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datum = datum;
    this.datumDetails = datumDetails;
  }

  @NonNull
  public static AdpterrcustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdpterrcustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdpterrcustomBinding>inflateInternal(inflater, R.layout.adpterrcustom, root, attachToRoot, component);
  }

  @NonNull
  public static AdpterrcustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdpterrcustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view unattached, so the caller must
    // add it to a parent itself.
    return ViewDataBinding.<AdpterrcustomBinding>inflateInternal(inflater, R.layout.adpterrcustom, null, false, component);
  }

  public static AdpterrcustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdpterrcustomBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdpterrcustomBinding)bind(component, view, R.layout.adpterrcustom);
  }
}

/*
 * Gives typed access to the two views of activity_add_point_code that carry ids: the etCodeName
 * field and the save button. The protected constructor stores the views that
 * ActivityAddPointCodeBindingImpl supplies. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. The forms
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityAddPointCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCodeName;

  @NonNull
  public final Button save;

  protected ActivityAddPointCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCodeName, Button save) {
    // _localFieldCount is the number of observed fields; ActivityAddPointCodeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCodeName = etCodeName;
    this.save = save;
  }

  @NonNull
  public static ActivityAddPointCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPointCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPointCodeBinding>inflateInternal(inflater, R.layout.activity_add_point_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPointCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPointCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPointCodeBinding>inflateInternal(inflater, R.layout.activity_add_point_code, null, false, component);
  }

  public static ActivityAddPointCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPointCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view came from; the result is cast
    // to this type.
    return (ActivityAddPointCodeBinding)bind(component, view, R.layout.activity_add_point_code);
  }
}

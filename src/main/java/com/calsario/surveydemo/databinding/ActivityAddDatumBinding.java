/*
 * Gives typed access to the views of the activity_add_datum layout that carry ids: the etDatum
 * text field, the store button, the tvSource text and the LinearLayout rows. The constructor is
 * protected and sets each final field once; ActivityAddDatumBindingImpl calls it with views found
 * in the inflated layout. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityAddDatumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout datum;

  @NonNull
  public final EditText etDatum;

  @NonNull
  public final LinearLayout llSeven;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llgeoid;

  @NonNull
  public final LinearLayout llgrid;

  @NonNull
  public final LinearLayout llhrms;

  @NonNull
  public final LinearLayout llprojection;

  @NonNull
  public final LinearLayout lltarget;

  @NonNull
  public final LinearLayout llvrms;

  @NonNull
  public final Button store;

  @NonNull
  public final TextView tvSource;

  protected ActivityAddDatumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout datum, EditText etDatum, LinearLayout llSeven, LinearLayout llSource,
      LinearLayout llgeoid, LinearLayout llgrid, LinearLayout llhrms, LinearLayout llprojection,
      LinearLayout lltarget, LinearLayout llvrms, Button store, TextView tvSource) {
    // _localFieldCount is the number of observed fields; ActivityAddDatumBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.datum = datum;
    this.etDatum = etDatum;
    this.llSeven = llSeven;
    this.llSource = llSource;
    this.llgeoid = llgeoid;
    this.llgrid = llgrid;
    this.llhrms = llhrms;
    this.llprojection = llprojection;
    this.lltarget = lltarget;
    this.llvrms = llvrms;
    this.store = store;
    this.tvSource = tvSource;
  }

  @NonNull
  public static ActivityAddDatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, root supplies layout params and attachToRoot decides whether
    // the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed untyped as Object and handed on unchanged.
    return ViewDataBinding.<ActivityAddDatumBinding>inflateInternal(inflater, R.layout.activity_add_datum, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDatumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply, as when the root is later passed to
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDatumBinding>inflateInternal(inflater, R.layout.activity_add_datum, null, false, component);
  }

  public static ActivityAddDatumBinding bind(@NonNull View view) {
    // The layout id tells ViewDataBinding.bind which layout the view came from; the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDatumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDatumBinding)bind(component, view, R.layout.activity_add_datum);
  }
}

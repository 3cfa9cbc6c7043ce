/*
 * Gives typed handles to the five views of the activity_datum_store layout: a RecyclerView, a
 * LinearLayout and three Buttons. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with that layout id. The bind overloads attach to a view tree already inflated from it. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * @Deprecated counterpart. The protected constructor is the only place the view fields are set, so
 * a concrete subclass must find all five views first.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityDatumStoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView datumList;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final Button ok;

  @NonNull
  public final Button predefined;

  @NonNull
  public final Button userdefined;

  /**
   * Three parameters share the Button type, so a caller must keep the order ok, predefined,
   * userdefined; swapping them still compiles but wires the wrong buttons to the fields.
   */
  protected ActivityDatumStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView datumList, LinearLayout llbottom, Button ok, Button predefined,
      Button userdefined) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datumList = datumList;
    this.llbottom = llbottom;
    this.ok = ok;
    this.predefined = predefined;
    this.userdefined = userdefined;
  }

  @NonNull
  public static ActivityDatumStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root, which may then be null, only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatumStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatumStoreBinding>inflateInternal(inflater, R.layout.activity_datum_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatumStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatumStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatumStoreBinding>inflateInternal(inflater, R.layout.activity_datum_store, null, false, component);
  }

  public static ActivityDatumStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatumStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_datum_store tree and casts the returned binding to this
    // type.
    return (ActivityDatumStoreBinding)bind(component, view, R.layout.activity_datum_store);
  }
}

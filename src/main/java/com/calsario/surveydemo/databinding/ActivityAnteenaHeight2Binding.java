/*
 * Gives typed access to the views of the activity_anteena_height2 layout: two EditText fields, a
 * Spinner, a Button and a LinearLayout, each set once by the protected constructor and never
 * reassigned. The inflate overloads build a new view tree from that layout and return its binding.
 * The bind overloads wrap a tree that already exists. Each overload without a component argument
 * forwards DataBindingUtil's default component to the one that takes it.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityAnteenaHeight2Binding extends ViewDataBinding {
  @NonNull
  public final EditText height;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final Spinner measuredPoint;

  @NonNull
  public final EditText model;

  @NonNull
  public final Button ok;

  /**
   * A subclass passes the views it found in the layout in exactly this order; height and model
   * share the EditText type, so swapping them still compiles but wires each field to the other
   * box.
   */
  protected ActivityAnteenaHeight2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText height, LinearLayout l1, Spinner measuredPoint, EditText model,
      Button ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.height = height;
    this.l1 = l1;
    this.measuredPoint = measuredPoint;
    this.model = model;
    this.ok = ok;
  }

  @NonNull
  public static ActivityAnteenaHeight2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards whatever DataBindingUtil holds as its default component, which is null unless one
    // was registered; the component parameter accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnteenaHeight2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters, and the
    // caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityAnteenaHeight2Binding>inflateInternal(inflater, R.layout.activity_anteena_height2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnteenaHeight2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnteenaHeight2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view tree is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityAnteenaHeight2Binding>inflateInternal(inflater, R.layout.activity_anteena_height2, null, false, component);
  }

  public static ActivityAnteenaHeight2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnteenaHeight2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class for view, and the result is cast to
    // this type.
    return (ActivityAnteenaHeight2Binding)bind(component, view, R.layout.activity_anteena_height2);
  }
}

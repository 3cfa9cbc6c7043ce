/*
 * Holds typed, final references to the views of the activity_element_input layout. These are six
 * EditTexts, five TextViews, three RadioButtons in a RadioGroup, a LinearLayout and an OK Button.
 * Callers get an instance in one of two ways: an inflate overload creates the layout and its
 * binding together, or bind wraps a view tree already built from that layout. Both routes end in
 * ViewDataBinding, which builds the concrete subclass and hands the located views to this
 * constructor, so callers read the fields instead of calling findViewById.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityElementInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText code;

  @NonNull
  public final EditText east;

  @NonNull
  public final EditText etZone;

  @NonNull
  public final TextView gridcortext;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText north;

  @NonNull
  public final Button ok;

  @NonNull
  public final RadioButton rbcontrol;

  @NonNull
  public final RadioButton rbinput;

  @NonNull
  public final RadioButton rbstake;

  @NonNull
  public final RadioGroup rgattribute;

  @NonNull
  public final LinearLayout sourceelip;

  @NonNull
  public final TextView tvzone;

  @NonNull
  public final TextView wgsb;

  @NonNull
  public final TextView wgsh;

  @NonNull
  public final TextView wgsl;

  @NonNull
  public final EditText zone;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. A subclass must
   * match each view to its parameter by hand. Same-typed parameters, such as the six EditTexts or
   * three RadioButtons, would accept a swapped argument without any compile error.
   */
  protected ActivityElementInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText code, EditText east, EditText etZone, TextView gridcortext, EditText name,
      EditText north, Button ok, RadioButton rbcontrol, RadioButton rbinput, RadioButton rbstake,
      RadioGroup rgattribute, LinearLayout sourceelip, TextView tvzone, TextView wgsb,
      TextView wgsh, TextView wgsl, EditText zone) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.east = east;
    this.etZone = etZone;
    this.gridcortext = gridcortext;
    this.name = name;
    this.north = north;
    this.ok = ok;
    this.rbcontrol = rbcontrol;
    this.rbinput = rbinput;
    this.rbstake = rbstake;
    this.rgattribute = rgattribute;
    this.sourceelip = sourceelip;
    this.tvzone = tvzone;
    this.wgsb = wgsb;
    this.wgsh = wgsh;
    this.wgsl = wgsl;
    this.zone = zone;
  }

  /**
   * Supplies the default binding component so callers need not pass one. attachToRoot true adds
   * the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityElementInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityElementInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.activity_element_input through DataBindingUtil and returns
    // the binding created for it, typed as this class.
    return ViewDataBinding.<ActivityElementInputBinding>inflateInternal(inflater, R.layout.activity_element_input, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityElementInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent until
    // the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityElementInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityElementInputBinding>inflateInternal(inflater, R.layout.activity_element_input, null, false, _bindingComponent);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one, using the default component.
   */
  public static ActivityElementInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityElementInputBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The base bind resolves the binding for the given layout id; the cast assumes the view was
    // inflated from activity_element_input.
    return (ActivityElementInputBinding)bind(_bindingComponent, view, R.layout.activity_element_input);
  }
}

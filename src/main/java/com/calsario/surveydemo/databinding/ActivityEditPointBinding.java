/*
 * Gives typed handles to the seventeen views of the activity_edit_point layout: six EditTexts,
 * five TextViews, three RadioButtons, a RadioGroup, a LinearLayout and a Button. The static
 * inflate overloads build the tree through ViewDataBinding.inflateInternal with that layout id.
 * The bind overloads attach to a tree that already exists. The overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to their @Deprecated forms. Field values
 * come only from the protected constructor, and all are final.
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

public abstract class ActivityEditPointBinding extends ViewDataBinding {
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
   * Parameters are in alphabetical order of the field names. Six EditTexts and five TextViews
   * share types, so a misplaced argument compiles and binds the wrong view; for example name must
   * be the fifth view argument, after code, east, etZone and gridcortext.
   */
  protected ActivityEditPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText code, EditText east, EditText etZone, TextView gridcortext, EditText name,
      EditText north, Button ok, RadioButton rbcontrol, RadioButton rbinput, RadioButton rbstake,
      RadioGroup rgattribute, LinearLayout sourceelip, TextView tvzone, TextView wgsb,
      TextView wgsh, TextView wgsl, EditText zone) {
    // The three RadioButtons and the RadioGroup arrive as separate references; nothing here links
    // them, so grouping comes from the layout tree itself.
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

  @NonNull
  public static ActivityEditPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root, which may then be null, only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path yields an activity_edit_point tree.
    return ViewDataBinding.<ActivityEditPointBinding>inflateInternal(inflater, R.layout.activity_edit_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, the same as a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPointBinding>inflateInternal(inflater, R.layout.activity_edit_point, null, false, component);
  }

  public static ActivityEditPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_edit_point tree; the returned binding is cast to
    // this type.
    return (ActivityEditPointBinding)bind(component, view, R.layout.activity_edit_point);
  }
}

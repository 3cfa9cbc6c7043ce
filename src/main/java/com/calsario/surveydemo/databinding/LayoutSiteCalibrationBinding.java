/*
 * Binds the layout_site_calibration layout to a typed object holding a check box, a delete image
 * button and text views named ptname, easting and northing. inflate builds a fresh tree, and bind
 * wraps one that already exists. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward, so only the two methods that take a component
 * call the base class.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class LayoutSiteCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chtick;

  @NonNull
  public final TextView easting;

  @NonNull
  public final ImageButton ibdelete;

  @NonNull
  public final TextView northing;

  @NonNull
  public final TextView ptname;

  /**
   * Parameters arrive in the same alphabetical order as the fields (chtick, easting, ibdelete,
   * northing, ptname), and each is stored unchanged. Three of them are TextView, so swapping two
   * would still compile.
   */
  protected LayoutSiteCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox chtick, TextView easting, ImageButton ibdelete,
      TextView northing, TextView ptname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chtick = chtick;
    this.easting = easting;
    this.ibdelete = ibdelete;
    this.northing = northing;
    this.ptname = ptname;
  }

  @NonNull
  public static LayoutSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSiteCalibrationBinding>inflateInternal(inflater, R.layout.layout_site_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSiteCalibrationBinding>inflateInternal(inflater, R.layout.layout_site_calibration, null, false, component);
  }

  public static LayoutSiteCalibrationBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and it
    // may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSiteCalibrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_site_calibration tree.
    return (LayoutSiteCalibrationBinding)bind(component, view, R.layout.layout_site_calibration);
  }
}

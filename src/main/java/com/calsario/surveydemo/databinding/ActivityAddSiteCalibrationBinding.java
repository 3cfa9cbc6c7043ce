/*
 * Holds typed references to the eighteen views of the activity_add_site_calibration layout: mostly
 * EditText inputs, plus image buttons, two radio buttons, a radio group, a button and three text
 * views. Static factories either inflate that layout or attach to a tree already inflated from it.
 * Every factory ends in a ViewDataBinding call with R.layout.activity_add_site_calibration, and
 * that call builds the concrete subclass. The subclass locates the views and passes them to the
 * protected constructor, which stores each one unchanged in its field.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityAddSiteCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText east;

  @NonNull
  public final EditText easting;

  @NonNull
  public final EditText elev;

  @NonNull
  public final EditText elevation;

  @NonNull
  public final EditText etpointName;

  @NonNull
  public final ImageButton ibCurrent;

  @NonNull
  public final ImageButton iblist;

  @NonNull
  public final ImageButton iblocallist;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final EditText north;

  @NonNull
  public final EditText northing;

  @NonNull
  public final RadioButton rbBLH;

  @NonNull
  public final RadioButton rbNeZ;

  @NonNull
  public final RadioGroup rgchoose;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvZ;

  /**
   * Parameters follow field-name order (east, easting, elev, elevation, and so on), not layout
   * order. east and easting, or north and northing, are easy to swap by mistake, and because all
   * of them are EditText the compiler would accept the swap. _localFieldCount tells the base class
   * how many observable fields to watch.
   */
  protected ActivityAddSiteCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText east, EditText easting, EditText elev, EditText elevation,
      EditText etpointName, ImageButton ibCurrent, ImageButton iblist, ImageButton iblocallist,
      RelativeLayout llContainer, EditText north, EditText northing, RadioButton rbBLH,
      RadioButton rbNeZ, RadioGroup rgchoose, Button save, TextView tvE, TextView tvN,
      TextView tvZ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.east = east;
    this.easting = easting;
    this.elev = elev;
    this.elevation = elevation;
    this.etpointName = etpointName;
    this.ibCurrent = ibCurrent;
    this.iblist = iblist;
    this.iblocallist = iblocallist;
    this.llContainer = llContainer;
    this.north = north;
    this.northing = northing;
    this.rbBLH = rbBLH;
    this.rbNeZ = rbNeZ;
    this.rgchoose = rgchoose;
    this.save = save;
    this.tvE = tvE;
    this.tvN = tvN;
    this.tvZ = tvZ;
  }

  @NonNull
  public static ActivityAddSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil. With attachToRoot false, root only
    // provides layout parameters and the returned view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path reaches this call, so the layout id here decides which views the
    // subclass will look up.
    return ViewDataBinding.<ActivityAddSiteCalibrationBinding>inflateInternal(inflater, R.layout.activity_add_site_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this behaves like the three-argument form with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSiteCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the inflated root is never added to any parent, and the caller must
    // attach it.
    return ViewDataBinding.<ActivityAddSiteCalibrationBinding>inflateInternal(inflater, R.layout.activity_add_site_calibration, null, false, component);
  }

  public static ActivityAddSiteCalibrationBinding bind(@NonNull View view) {
    // Uses the default component, so only the view is needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSiteCalibrationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_add_site_calibration, because the
    // cast to this class depends on that layout id.
    return (ActivityAddSiteCalibrationBinding)bind(component, view, R.layout.activity_add_site_calibration);
  }
}

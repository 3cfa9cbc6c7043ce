/*
 * Holds typed references to the two-points layout: one final field per view with an id, plus the
 * root RelativeLayout. It also offers static factories that either inflate that layout or bind a
 * view already made from it. Every factory ends in a ViewDataBinding call keyed by
 * R.layout.activity_two_points. That call builds the concrete subclass, which fills these fields
 * through the protected constructor. Overloads that take no component pass DataBindingUtil's
 * default component along.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Abstract because only a subclass that knows the slot layout can supply the views to the
 * constructor.
 */
public abstract class ActivityTwoPointsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton amap;

  @NonNull
  public final TextView azimuth;

  @NonNull
  public final Button compute;

  @NonNull
  public final TextView distance;

  @NonNull
  public final EditText east;

  @NonNull
  public final EditText easting;

  @NonNull
  public final EditText elev;

  @NonNull
  public final EditText elevation;

  /**
   * Field names follow the view ids, so R.id.etp_Name becomes etpName. etpName and etpointName are
   * two separate EditTexts.
   */
  @NonNull
  public final EditText etpName;

  @NonNull
  public final EditText etpointName;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView hdist;

  @NonNull
  public final ImageButton ibCurrent;

  @NonNull
  public final ImageButton ibCurrents;

  @NonNull
  public final ImageButton iblist;

  @NonNull
  public final ImageButton iblists;

  /**
   * The subclass passes bindings[0], the root view of the layout, here rather than a child view.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final EditText north;

  @NonNull
  public final EditText northing;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvZ;

  @NonNull
  public final TextView vdist;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  /**
   * Parameters come in alphabetical order of field names. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ActivityTwoPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton amap, TextView azimuth, Button compute, TextView distance, EditText east,
      EditText easting, EditText elev, EditText elevation, EditText etpName, EditText etpointName,
      TextView h, TextView hdist, ImageButton ibCurrent, ImageButton ibCurrents, ImageButton iblist,
      ImageButton iblists, RelativeLayout llContainer, EditText north, EditText northing, TextView tvE,
      TextView tvN, TextView tvZ, TextView vdist, TextView x, TextView y) {
    // The parent must be set up before the fields are assigned. Every field is final, so this
    // constructor is the only place that writes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.amap = amap;
    this.azimuth = azimuth;
    this.compute = compute;
    this.distance = distance;
    this.east = east;
    this.easting = easting;
    this.elev = elev;
    this.elevation = elevation;
    this.etpName = etpName;
    this.etpointName = etpointName;
    this.h = h;
    this.hdist = hdist;
    this.ibCurrent = ibCurrent;
    this.ibCurrents = ibCurrents;
    this.iblist = iblist;
    this.iblists = iblists;
    this.llContainer = llContainer;
    this.north = north;
    this.northing = northing;
    this.tvE = tvE;
    this.tvN = tvN;
    this.tvZ = tvZ;
    this.vdist = vdist;
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static ActivityTwoPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTwoPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityTwoPointsBinding>inflateInternal(inflater, R.layout.activity_two_points, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTwoPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view tree is not attached to
    // anything.
    return ViewDataBinding.<ActivityTwoPointsBinding>inflateInternal(inflater, R.layout.activity_two_points, null, false, component);
  }

  public static ActivityTwoPointsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoPointsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from R.layout.activity_two_points.
    return (ActivityTwoPointsBinding)bind(component, view, R.layout.activity_two_points);
  }
}

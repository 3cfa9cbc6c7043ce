/*
 * Gives typed access to every view of the activity_add_polygones layout through public final
 * fields. Instances come from inflating that layout or from attaching to a view tree already
 * inflated from it. Each static factory ends in a ViewDataBinding call with
 * R.layout.activity_add_polygones, and that call builds the concrete subclass. The subclass finds
 * the views and hands them to the protected constructor, which only stores them.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityAddPolygonesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton amap;

  @NonNull
  public final EditText easting;

  @NonNull
  public final EditText elevation;

  @NonNull
  public final EditText etpointName;

  @NonNull
  public final ImageButton ibCurrent;

  @NonNull
  public final ImageButton iblist;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final EditText northing;

  @NonNull
  public final Button save;

  /**
   * Arguments arrive sorted by field name rather than by position in the layout, so a subclass
   * must pass each view in that order. _localFieldCount is the number of observable fields the
   * base class will watch.
   */
  protected ActivityAddPolygonesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton amap, EditText easting, EditText elevation, EditText etpointName,
      ImageButton ibCurrent, ImageButton iblist, RelativeLayout llContainer, EditText northing,
      Button save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amap = amap;
    this.easting = easting;
    this.elevation = elevation;
    this.etpointName = etpointName;
    this.ibCurrent = ibCurrent;
    this.iblist = iblist;
    this.llContainer = llContainer;
    this.northing = northing;
    this.save = save;
  }

  @NonNull
  public static ActivityAddPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil. With attachToRoot false, root
    // only lends its layout parameters and the new view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPolygonesBinding>inflateInternal(inflater, R.layout.activity_add_polygones, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPolygonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing null and false to the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPolygonesBinding>inflateInternal(inflater, R.layout.activity_add_polygones, null, false, component);
  }

  public static ActivityAddPolygonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPolygonesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed is this class's own, so view must be the
    // root of a tree inflated from activity_add_polygones.
    return (ActivityAddPolygonesBinding)bind(component, view, R.layout.activity_add_polygones);
  }
}

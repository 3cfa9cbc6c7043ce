/*
 * Holds typed, non-null references to the intersection screen's views, along with static factories
 * that inflate or bind the activity_intersection layout. A subclass supplies every view through
 * the protected constructor, which stores each one once in a final field. The factories without a
 * component argument fetch the default component from DataBindingUtil. They forward to the
 * deprecated overloads, which call ViewDataBinding with this layout id.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityIntersectionBinding extends ViewDataBinding {
  @NonNull
  public final EditText aeasting;

  @NonNull
  public final ImageButton aibCurrent;

  @NonNull
  public final ImageButton aiblist;

  @NonNull
  public final ImageButton amap;

  @NonNull
  public final EditText anorthing;

  @NonNull
  public final EditText beast;

  @NonNull
  public final ImageButton bibCurrents;

  @NonNull
  public final ImageButton biblists;

  @NonNull
  public final EditText bnorth;

  @NonNull
  public final EditText ceast;

  @NonNull
  public final ImageButton cibCurrent;

  @NonNull
  public final ImageButton ciblist;

  @NonNull
  public final EditText cnorth;

  @NonNull
  public final Button compute;

  @NonNull
  public final EditText deast;

  @NonNull
  public final ImageButton dibCurrent;

  @NonNull
  public final ImageButton diblist;

  @NonNull
  public final EditText dnorth;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvN;

  /**
   * Parameters run in the same alphabetical order as the fields. A subclass must pass views in
   * exactly this order, because many parameters share a type, such as the EditText and ImageButton
   * groups, so a swap would still compile.
   */
  protected ActivityIntersectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText aeasting, ImageButton aibCurrent, ImageButton aiblist, ImageButton amap,
      EditText anorthing, EditText beast, ImageButton bibCurrents, ImageButton biblists,
      EditText bnorth, EditText ceast, ImageButton cibCurrent, ImageButton ciblist,
      EditText cnorth, Button compute, EditText deast, ImageButton dibCurrent, ImageButton diblist,
      EditText dnorth, RelativeLayout llContainer, LinearLayout llbottom, Button save, TextView tvE,
      TextView tvN) {
    // The local field count tells the parent how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.aeasting = aeasting;
    this.aibCurrent = aibCurrent;
    this.aiblist = aiblist;
    this.amap = amap;
    this.anorthing = anorthing;
    this.beast = beast;
    this.bibCurrents = bibCurrents;
    this.biblists = biblists;
    this.bnorth = bnorth;
    this.ceast = ceast;
    this.cibCurrent = cibCurrent;
    this.ciblist = ciblist;
    this.cnorth = cnorth;
    this.compute = compute;
    this.deast = deast;
    this.dibCurrent = dibCurrent;
    this.diblist = diblist;
    this.dnorth = dnorth;
    this.llContainer = llContainer;
    this.llbottom = llbottom;
    this.save = save;
    this.tvE = tvE;
    this.tvN = tvN;
  }

  @NonNull
  public static ActivityIntersectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result, so the caller must add the root view
    // itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntersectionBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // inflateInternal inflates R.layout.activity_intersection and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<ActivityIntersectionBinding>inflateInternal(inflater, R.layout.activity_intersection, null, false, component);
  }

  @NonNull
  public static ActivityIntersectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntersectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Passing root lets the inflated layout use that parent's layout parameters even when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityIntersectionBinding>inflateInternal(inflater, R.layout.activity_intersection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntersectionBinding bind(@NonNull View view) {
    // Used for a view tree already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntersectionBinding bind(@NonNull View view, Object component) {
    // The parent's bind returns the base type. The cast expects the view to come from
    // activity_intersection, since that is the layout id passed.
    return (ActivityIntersectionBinding)bind(component, view, R.layout.activity_intersection);
  }
}

/*
 * Holds typed, final references to the views of the activity_ellipsoid layout. These are three
 * EditTexts, an ImageButton, a Button, four LinearLayouts and two TextViews. The static inflate
 * overloads create the layout and its binding in one step, while bind wraps a view tree already
 * built from that layout. Both delegate to ViewDataBinding, which creates the concrete subclass
 * and supplies the views to this constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityEllipsoidBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final EditText etEllipsoid;

  @NonNull
  public final EditText etflattening;

  @NonNull
  public final EditText etradius;

  @NonNull
  public final ImageButton iblist;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout llazimuth;

  @NonNull
  public final LinearLayout llpositiveDirection;

  @NonNull
  public final LinearLayout lltarget;

  @NonNull
  public final TextView tvNorth;

  @NonNull
  public final TextView tvdirection;

  /**
   * Parameters follow alphabetical field order, from button2 to tvdirection. The four LinearLayout
   * and two TextView parameters share types, so a mixed-up argument would still compile and
   * silently bind the wrong view.
   */
  protected ActivityEllipsoidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, EditText etEllipsoid, EditText etflattening, EditText etradius,
      ImageButton iblist, LinearLayout l1, LinearLayout llazimuth, LinearLayout llpositiveDirection,
      LinearLayout lltarget, TextView tvNorth, TextView tvdirection) {
    // _localFieldCount tells the base how many observable fields to track; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.etEllipsoid = etEllipsoid;
    this.etflattening = etflattening;
    this.etradius = etradius;
    this.iblist = iblist;
    this.l1 = l1;
    this.llazimuth = llazimuth;
    this.llpositiveDirection = llpositiveDirection;
    this.lltarget = lltarget;
    this.tvNorth = tvNorth;
    this.tvdirection = tvdirection;
  }

  @NonNull
  public static ActivityEllipsoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEllipsoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.activity_ellipsoid through DataBindingUtil and returns the
    // binding made for it.
    return ViewDataBinding.<ActivityEllipsoidBinding>inflateInternal(inflater, R.layout.activity_ellipsoid, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityEllipsoidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEllipsoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityEllipsoidBinding>inflateInternal(inflater, R.layout.activity_ellipsoid, null, false, _bindingComponent);
  }

  /**
   * Binds an already inflated view tree instead of inflating a new one.
   */
  public static ActivityEllipsoidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEllipsoidBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view came from activity_ellipsoid, since the base lookup is keyed by
    // that layout id.
    return (ActivityEllipsoidBinding)bind(_bindingComponent, view, R.layout.activity_ellipsoid);
  }
}

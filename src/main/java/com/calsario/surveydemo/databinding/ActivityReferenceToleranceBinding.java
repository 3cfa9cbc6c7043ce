/*
 * Declares the view fields for the reference tolerance layout and the static ways to obtain them.
 * The inflate overloads create R.layout.activity_reference_tolerance through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take a component. A subclass supplies every view to the protected constructor, and the
 * public final fields then stay fixed for the binding's life.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityReferenceToleranceBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton Utmtoogle;

  @NonNull
  public final EditText easting;

  @NonNull
  public final EditText elevation;

  @NonNull
  public final ImageButton iblist;

  @NonNull
  public final LinearLayout llUtm;

  @NonNull
  public final EditText northng;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spmask;

  @NonNull
  public final TextView tvElevation;

  @NonNull
  public final EditText zone;

  /**
   * The parameter order here fixes the cast order in ActivityReferenceToleranceBindingImpl, which
   * passes 0 for _localFieldCount.
   */
  protected ActivityReferenceToleranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToggleButton Utmtoogle, EditText easting, EditText elevation,
      ImageButton iblist, LinearLayout llUtm, EditText northng, Button ok,
      RecyclerView recyclerView, Spinner spmask, TextView tvElevation, EditText zone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Utmtoogle = Utmtoogle;
    this.easting = easting;
    this.elevation = elevation;
    this.iblist = iblist;
    this.llUtm = llUtm;
    this.northng = northng;
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.spmask = spmask;
    this.tvElevation = tvElevation;
    this.zone = zone;
  }

  @NonNull
  public static ActivityReferenceToleranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever DataBindingUtil currently holds as the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferenceToleranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityReferenceToleranceBinding>inflateInternal(inflater, R.layout.activity_reference_tolerance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReferenceToleranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferenceToleranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attaching leaves the new view detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivityReferenceToleranceBinding>inflateInternal(inflater, R.layout.activity_reference_tolerance, null, false, component);
  }

  public static ActivityReferenceToleranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferenceToleranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build for view; the result is
    // then cast to this type.
    return (ActivityReferenceToleranceBinding)bind(component, view, R.layout.activity_reference_tolerance);
  }
}

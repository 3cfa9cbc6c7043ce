/*
 * Holds typed references to the views of the activity_anteena_height layout: the height and model
 * EditTexts, the measuredPoint Spinner, the ok Button, the l1 LinearLayout and the tvUnit
 * TextView, each assigned once in the protected constructor. The static inflate overloads create
 * the view tree from that layout, while the bind overloads attach to one already inflated.
 * ActivityAnteenaHeightBindingImpl is the concrete subclass that locates the views and passes them
 * in. Overloads that omit the component pass DataBindingUtil's default component along.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityAnteenaHeightBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView tvUnit;

  /**
   * Callers must follow this parameter order, which differs from the Impl's slot numbers; height
   * and model are both EditText, so a swap would still compile.
   */
  protected ActivityAnteenaHeightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText height, LinearLayout l1, Spinner measuredPoint, EditText model,
      Button ok, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.height = height;
    this.l1 = l1;
    this.measuredPoint = measuredPoint;
    this.model = model;
    this.ok = ok;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ActivityAnteenaHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnteenaHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets root shape the layout parameters without adding
    // the new tree to it.
    return ViewDataBinding.<ActivityAnteenaHeightBinding>inflateInternal(inflater, R.layout.activity_anteena_height, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnteenaHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, possibly null, and no parent, so the returned root view is
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnteenaHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnteenaHeightBinding>inflateInternal(inflater, R.layout.activity_anteena_height, null, false, component);
  }

  public static ActivityAnteenaHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnteenaHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id and casts the returned object to this abstract type, so callers work with
    // its fields rather than the Impl class.
    return (ActivityAnteenaHeightBinding)bind(component, view, R.layout.activity_anteena_height);
  }
}

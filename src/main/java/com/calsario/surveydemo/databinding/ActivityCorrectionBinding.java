/*
 * Exposes the twelve views of the activity_correction layout as final public fields: four Buttons,
 * three CardViews, three TextViews, a LinearLayout and a RecyclerView. An instance can only be
 * obtained through the static inflate or bind methods. These go through the data binding runtime,
 * which creates the concrete subclass, finds each view and hands it to the protected constructor.
 * The references never change after that, so a caller may keep them for the life of the view tree.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityCorrectionBinding extends ViewDataBinding {
  @NonNull
  public final Button btwifi;

  @NonNull
  public final Button communication;

  @NonNull
  public final CardView cvWifi;

  @NonNull
  public final Button datasource;

  @NonNull
  public final Button done;

  @NonNull
  public final CardView gnssreference;

  @NonNull
  public final TextView gnssreferencetext;

  @NonNull
  public final CardView gnssrover;

  @NonNull
  public final TextView gnssrovertext;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvwifi;

  /**
   * Parameters are ordered alphabetically by field name, not by their position in the layout. A
   * subclass must match this order exactly, because two views of the same type, such as the four
   * Buttons, could be swapped without any cast failing.
   */
  protected ActivityCorrectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btwifi, Button communication, CardView cvWifi, Button datasource, Button done,
      CardView gnssreference, TextView gnssreferencetext, CardView gnssrover,
      TextView gnssrovertext, LinearLayout l1, RecyclerView recyclerView, TextView tvwifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btwifi = btwifi;
    this.communication = communication;
    this.cvWifi = cvWifi;
    this.datasource = datasource;
    this.done = done;
    this.gnssreference = gnssreference;
    this.gnssreferencetext = gnssreferencetext;
    this.gnssrover = gnssrover;
    this.gnssrovertext = gnssrovertext;
    this.l1 = l1;
    this.recyclerView = recyclerView;
    this.tvwifi = tvwifi;
  }

  @NonNull
  public static ActivityCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever DataBindingComponent is registered as the default, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCorrectionBinding>inflateInternal(inflater, R.layout.activity_correction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the root's layout attributes are not
    // turned into LayoutParams, and the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityCorrectionBinding>inflateInternal(inflater, R.layout.activity_correction, null, false, component);
  }

  public static ActivityCorrectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCorrectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCorrectionBinding)bind(component, view, R.layout.activity_correction);
  }
}

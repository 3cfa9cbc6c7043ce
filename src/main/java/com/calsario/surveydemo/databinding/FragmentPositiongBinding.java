/*
 * Collects typed references to the views of R.layout.fragment_positiong: two LinearLayouts,
 * llContainer and llbaseinfo, the RelativeLayout rldiffDelay, and twenty-one TextViews. All
 * twenty-four are final and set together in the protected constructor, so a binding covers exactly
 * one view tree. Callers obtain an instance through inflate, which builds the layout, or bind,
 * which wraps a view already inflated from it; the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated variants, which pass
 * R.layout.fragment_positiong to ViewDataBinding.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class FragmentPositiongBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llbaseinfo;

  @NonNull
  public final RelativeLayout rldiffDelay;

  @NonNull
  public final TextView tvDiff;

  @NonNull
  public final TextView tvEast;

  @NonNull
  public final TextView tvEasting;

  @NonNull
  public final TextView tvElevation;

  @NonNull
  public final TextView tvHrms;

  @NonNull
  public final TextView tvNorth;

  @NonNull
  public final TextView tvNorthing;

  @NonNull
  public final TextView tvRaw;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVrms;

  @NonNull
  public final TextView tvZone;

  @NonNull
  public final TextView tvbaseLength;

  @NonNull
  public final TextView tvbaseStatus;

  @NonNull
  public final TextView tvbaseZone;

  @NonNull
  public final TextView tvbaseid;

  @NonNull
  public final TextView tvgdop;

  @NonNull
  public final TextView tvhdop;

  @NonNull
  public final TextView tvpdop;

  @NonNull
  public final TextView tvrms;

  @NonNull
  public final TextView tvtdop;

  @NonNull
  public final TextView tvvdop;

  /**
   * Twenty-one of the parameters are TextViews, so their order must match the field list exactly;
   * a swapped pair such as tvEast and tvEasting, or tvrms and tvHrms, compiles without error yet
   * binds each field to the other view.
   */
  protected FragmentPositiongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, LinearLayout llbaseinfo, RelativeLayout rldiffDelay, TextView tvDiff,
      TextView tvEast, TextView tvEasting, TextView tvElevation, TextView tvHrms, TextView tvNorth,
      TextView tvNorthing, TextView tvRaw, TextView tvStatus, TextView tvVrms, TextView tvZone,
      TextView tvbaseLength, TextView tvbaseStatus, TextView tvbaseZone, TextView tvbaseid,
      TextView tvgdop, TextView tvhdop, TextView tvpdop, TextView tvrms, TextView tvtdop,
      TextView tvvdop) {
    // After the superclass is set up, the assignments below copy each view into its same-named
    // field without checks; the @NonNull annotations state the contract but do not enforce it at
    // runtime.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.llbaseinfo = llbaseinfo;
    this.rldiffDelay = rldiffDelay;
    this.tvDiff = tvDiff;
    this.tvEast = tvEast;
    this.tvEasting = tvEasting;
    this.tvElevation = tvElevation;
    this.tvHrms = tvHrms;
    this.tvNorth = tvNorth;
    this.tvNorthing = tvNorthing;
    this.tvRaw = tvRaw;
    this.tvStatus = tvStatus;
    this.tvVrms = tvVrms;
    this.tvZone = tvZone;
    this.tvbaseLength = tvbaseLength;
    this.tvbaseStatus = tvbaseStatus;
    this.tvbaseZone = tvbaseZone;
    this.tvbaseid = tvbaseid;
    this.tvgdop = tvgdop;
    this.tvhdop = tvhdop;
    this.tvpdop = tvpdop;
    this.tvrms = tvrms;
    this.tvtdop = tvtdop;
    this.tvvdop = tvvdop;
  }

  @NonNull
  public static FragmentPositiongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPositiongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPositiongBinding>inflateInternal(inflater, R.layout.fragment_positiong, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPositiongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPositiongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return the tree detached; callers that need layout params
    // from a parent should use the overload that takes root.
    return ViewDataBinding.<FragmentPositiongBinding>inflateInternal(inflater, R.layout.fragment_positiong, null, false, component);
  }

  public static FragmentPositiongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPositiongBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPositiongBinding)bind(component, view, R.layout.fragment_positiong);
  }
}

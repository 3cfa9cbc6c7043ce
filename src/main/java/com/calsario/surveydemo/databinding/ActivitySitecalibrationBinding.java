/*
 * Holds direct references to the views of the activity_sitecalibration layout and offers static
 * factories that either inflate that layout or attach to a copy that is already inflated. Every
 * factory overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_sitecalibration. The overloads without a component first fill in
 * DataBindingUtil.getDefaultComponent(). The returned object is a concrete subclass whose
 * constructor passes each view in, so callers reach views through the public fields instead of
 * findViewById.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

/**
 * Abstract with a protected constructor, so code outside gets instances only through inflate or
 * bind; each field is final and set once in the constructor.
 */
public abstract class ActivitySitecalibrationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShowSiteCalibration;

  @NonNull
  public final LinearLayout lladd;

  @NonNull
  public final LinearLayout llcompute;

  @NonNull
  public final LinearLayout llsave;

  /**
   * recyclerView and siteList are two distinct RecyclerView instances; each needs its own adapter
   * and layout manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlsiteCalibration;

  @NonNull
  public final RecyclerView siteList;

  @NonNull
  public final TextView tvVresiduals;

  @NonNull
  public final TextView tvangle;

  @NonNull
  public final TextView tvhresiduls;

  @NonNull
  public final TextView tvscale;

  /**
   * Arguments are positional and several share a type, so two swapped LinearLayout or TextView
   * arguments would still compile yet leave a field pointing at the wrong view.
   */
  protected ActivitySitecalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llShowSiteCalibration, LinearLayout lladd, LinearLayout llcompute,
      LinearLayout llsave, RecyclerView recyclerView, RelativeLayout rlsiteCalibration,
      RecyclerView siteList, TextView tvVresiduals, TextView tvangle, TextView tvhresiduls,
      TextView tvscale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShowSiteCalibration = llShowSiteCalibration;
    this.lladd = lladd;
    this.llcompute = llcompute;
    this.llsave = llsave;
    this.recyclerView = recyclerView;
    this.rlsiteCalibration = rlsiteCalibration;
    this.siteList = siteList;
    this.tvVresiduals = tvVresiduals;
    this.tvangle = tvangle;
    this.tvhresiduls = tvhresiduls;
    this.tvscale = tvscale;
  }

  @NonNull
  public static ActivitySitecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySitecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.activity_sitecalibration maps to this binding type; a
    // different binding class for that layout would fail here with ClassCastException.
    return (ActivitySitecalibrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sitecalibration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySitecalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySitecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is in no hierarchy yet and
    // the caller must attach getRoot() itself, for example through setContentView.
    return (ActivitySitecalibrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sitecalibration, null, false, component);
  }

  public static ActivitySitecalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySitecalibrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_sitecalibration layout, because the lookup
    // is made with that layout id.
    return (ActivitySitecalibrationBinding)bind(component, view, R.layout.activity_sitecalibration);
  }
}

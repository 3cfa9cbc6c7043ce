/*
 * Holds typed references to the wizard layout: a ScrollView root and 29 views with ids, including
 * buttons, text views, linear layouts and three plain View fields. Static factories either inflate
 * R.layout.activity_wizard or bind a view already inflated from it. Both paths go through
 * ViewDataBinding, which creates the concrete subclass. That subclass passes every view to the
 * protected constructor in the same alphabetical order the fields use. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Abstract so that a subclass holding the id-to-slot table supplies the views. Callers read the
 * final fields directly.
 */
public abstract class ActivityWizardBinding extends ViewDataBinding {
  @NonNull
  public final TextView basedisc;

  @NonNull
  public final TextView baserov;

  @NonNull
  public final TextView baserovtext;

  /**
   * Typed as plain View, as are connectview and projectview, so only methods common to all views
   * are available without a cast.
   */
  @NonNull
  public final View baserovview;

  @NonNull
  public final Button btdisconnectbase;

  @NonNull
  public final LinearLayout connectlinear;

  @NonNull
  public final LinearLayout connectlinear1;

  @NonNull
  public final Button connectnext;

  @NonNull
  public final Button connectprev;

  @NonNull
  public final TextView connecttext;

  @NonNull
  public final TextView connecttype;

  @NonNull
  public final View connectview;

  /**
   * The root of the layout. It comes from slot 0 of the subclass's bindings array, not from an id
   * lookup.
   */
  @NonNull
  public final ScrollView llContainer;

  @NonNull
  public final LinearLayout llauto;

  @NonNull
  public final LinearLayout llstake;

  @NonNull
  public final LinearLayout lltopo;

  @NonNull
  public final LinearLayout projectlinear;

  @NonNull
  public final Button projectnext;

  @NonNull
  public final View projectview;

  @NonNull
  public final LinearLayout rovvis;

  @NonNull
  public final Button selectproject;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final LinearLayout worklinear;

  @NonNull
  public final LinearLayout workmod;

  @NonNull
  public final TextView workmodetext;

  @NonNull
  public final LinearLayout workmodlinear;

  @NonNull
  public final LinearLayout workmodlinear1;

  @NonNull
  public final Button workmodnext;

  @NonNull
  public final Button workmodprev;

  @NonNull
  public final TextView worktext;

  /**
   * There are thirty view parameters after the three base arguments. Their order must match the
   * subclass's argument list exactly, or a view is stored in the wrong field.
   */
  protected ActivityWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basedisc, TextView baserov, TextView baserovtext, View baserovview,
      Button btdisconnectbase, LinearLayout connectlinear, LinearLayout connectlinear1,
      Button connectnext, Button connectprev, TextView connecttext, TextView connecttype,
      View connectview, ScrollView llContainer, LinearLayout llauto, LinearLayout llstake,
      LinearLayout lltopo, LinearLayout projectlinear, Button projectnext, View projectview,
      LinearLayout rovvis, Button selectproject, TextView tvProjectName, LinearLayout worklinear,
      LinearLayout workmod, TextView workmodetext, LinearLayout workmodlinear,
      LinearLayout workmodlinear1, Button workmodnext, Button workmodprev, TextView worktext) {
    // The base class is set up first, then each final field is assigned exactly once below.
    super(_bindingComponent, _root, _localFieldCount);
    this.basedisc = basedisc;
    this.baserov = baserov;
    this.baserovtext = baserovtext;
    this.baserovview = baserovview;
    this.btdisconnectbase = btdisconnectbase;
    this.connectlinear = connectlinear;
    this.connectlinear1 = connectlinear1;
    this.connectnext = connectnext;
    this.connectprev = connectprev;
    this.connecttext = connecttext;
    this.connecttype = connecttype;
    this.connectview = connectview;
    this.llContainer = llContainer;
    this.llauto = llauto;
    this.llstake = llstake;
    this.lltopo = lltopo;
    this.projectlinear = projectlinear;
    this.projectnext = projectnext;
    this.projectview = projectview;
    this.rovvis = rovvis;
    this.selectproject = selectproject;
    this.tvProjectName = tvProjectName;
    this.worklinear = worklinear;
    this.workmod = workmod;
    this.workmodetext = workmodetext;
    this.workmodlinear = workmodlinear;
    this.workmodlinear1 = workmodlinear1;
    this.workmodnext = workmodnext;
    this.workmodprev = workmodprev;
    this.worktext = worktext;
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted; the parent and the attach flag come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_wizard under root, attaching only if attachToRoot is true, and returns the
    // binding made for the new tree.
    return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller gets back a tree that is not attached
    // anywhere.
    return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, null, false, component);
  }

  public static ActivityWizardBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWizardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ActivityWizardBinding depends on the view coming from R.layout.activity_wizard.
    return (ActivityWizardBinding)bind(component, view, R.layout.activity_wizard);
  }
}

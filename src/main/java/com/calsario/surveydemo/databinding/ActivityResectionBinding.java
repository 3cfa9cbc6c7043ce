/*
 * Holds the resection layout's thirteen views as public final fields and offers the static inflate
 * and bind entry points for R.layout.activity_resection. A subclass gathers the views and passes
 * them to the protected constructor. That constructor forwards the binding component, root and
 * local field count to ViewDataBinding before storing each view. The inflate overloads without a
 * component delegate to the deprecated ones with DataBindingUtil.getDefaultComponent(), and those
 * call inflateInternal; bind takes an existing view of the layout instead of inflating.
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

public abstract class ActivityResectionBinding extends ViewDataBinding {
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
  public final Button compute;

  @NonNull
  public final EditText etL1;

  @NonNull
  public final EditText etL2;

  /**
   * llContainer is a RelativeLayout here, unlike the LinearLayout cast for the field of the same
   * name in ActivityLoglistBindingImpl.
   */
  @NonNull
  public final RelativeLayout llContainer;

  /**
   * The order of these parameters is the order a subclass must pass views in; several share a
   * type, so the compiler would not catch a swap.
   */
  protected ActivityResectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText aeasting, ImageButton aibCurrent, ImageButton aiblist, ImageButton amap,
      EditText anorthing, EditText beast, ImageButton bibCurrents, ImageButton biblists,
      EditText bnorth, Button compute, EditText etL1, EditText etL2, RelativeLayout llContainer) {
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
    this.compute = compute;
    this.etL1 = etL1;
    this.etL2 = etL2;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ActivityResectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only given its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResectionBinding>inflateInternal(inflater, R.layout.activity_resection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a detached view that has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityResectionBinding>inflateInternal(inflater, R.layout.activity_resection, null, false, component);
  }

  public static ActivityResectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResectionBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil uses the layout id to choose the binding class for view, and the cast then
    // narrows it to this type.
    return (ActivityResectionBinding)bind(component, view, R.layout.activity_resection);
  }
}

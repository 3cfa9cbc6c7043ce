/*
 * Gives an activity typed, non-null handles to the views of the activity_gnssrover_profile layout,
 * so it can reach them without looking them up by id. The static inflate overloads build the view
 * tree from that layout id and return the binding, while bind wraps a tree that was already
 * inflated. The overloads without a component argument add the library's default component and
 * forward to the deprecated overloads, which are the only ones that call into ViewDataBinding.
 * Subclasses fill the final fields once in the constructor, and the fields never change after
 * that.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Declared abstract because a subclass finds the views in the inflated tree and hands them to the
 * protected constructor, which is the only place the fields are set.
 */
public abstract class ActivityGnssroverProfileBinding extends ViewDataBinding {
  /**
   * Each field holds one view from the layout. The fields are ordered by name, which is also the
   * order of the constructor parameters, so a new field needs its parameter inserted at the
   * matching position.
   */
  @NonNull
  public final CardView anteenadown;

  @NonNull
  public final CardView anteenaup;

  @NonNull
  public final Button btAntennah;

  @NonNull
  public final Button btCommunication;

  @NonNull
  public final Button btCorrection;

  @NonNull
  public final Button btParameters;

  @NonNull
  public final CardView cdCorrection;

  @NonNull
  public final CardView cdParameters;

  @NonNull
  public final CardView cdParametersdown;

  @NonNull
  public final CardView comupcard;

  @NonNull
  public final Button done;

  @NonNull
  public final EditText etInitTime;

  @NonNull
  public final FrameLayout fldropdwn;

  @NonNull
  public final CardView gnsscommunication;

  @NonNull
  public final ImageButton ibantennahdown;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final TextView maskAngle;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final CardView rtkStatus;

  @NonNull
  public final Spinner spindrop;

  @NonNull
  public final Button triggerPoint;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvCorrection;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvInitTime;

  @NonNull
  public final TextView tvOccTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvanteenahmodel;

  @NonNull
  public final TextView tvheight;

  @NonNull
  public final TextView tvmake;

  @NonNull
  public final TextView tvmeasuredHeight;

  @NonNull
  public final TextView tvmodel;

  @NonNull
  public final TextView tvprofileName;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks; the
   * subclass here passes 0. Views are matched to fields only by position, so two same-typed
   * arguments swapped in a call (there are many TextViews and CardViews) would compile but bind to
   * the wrong fields.
   */
  protected ActivityGnssroverProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView anteenadown, CardView anteenaup, Button btAntennah,
      Button btCommunication, Button btCorrection, Button btParameters, CardView cdCorrection,
      CardView cdParameters, CardView cdParametersdown, CardView comupcard, Button done,
      EditText etInitTime, FrameLayout fldropdwn, CardView gnsscommunication,
      ImageButton ibantennahdown, LinearLayout l1, TextView maskAngle, RelativeLayout rlContainer,
      CardView rtkStatus, Spinner spindrop, Button triggerPoint, TextView tvConnection,
      TextView tvCorrection, TextView tvDeviceName, TextView tvDisconnect, TextView tvInitTime,
      TextView tvOccTime, TextView tvStatus, TextView tvanteenahmodel, TextView tvheight,
      TextView tvmake, TextView tvmeasuredHeight, TextView tvmodel, TextView tvprofileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anteenadown = anteenadown;
    this.anteenaup = anteenaup;
    this.btAntennah = btAntennah;
    this.btCommunication = btCommunication;
    this.btCorrection = btCorrection;
    this.btParameters = btParameters;
    this.cdCorrection = cdCorrection;
    this.cdParameters = cdParameters;
    this.cdParametersdown = cdParametersdown;
    this.comupcard = comupcard;
    this.done = done;
    this.etInitTime = etInitTime;
    this.fldropdwn = fldropdwn;
    this.gnsscommunication = gnsscommunication;
    this.ibantennahdown = ibantennahdown;
    this.l1 = l1;
    this.maskAngle = maskAngle;
    this.rlContainer = rlContainer;
    this.rtkStatus = rtkStatus;
    this.spindrop = spindrop;
    this.triggerPoint = triggerPoint;
    this.tvConnection = tvConnection;
    this.tvCorrection = tvCorrection;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnect = tvDisconnect;
    this.tvInitTime = tvInitTime;
    this.tvOccTime = tvOccTime;
    this.tvStatus = tvStatus;
    this.tvanteenahmodel = tvanteenahmodel;
    this.tvheight = tvheight;
    this.tvmake = tvmake;
    this.tvmeasuredHeight = tvmeasuredHeight;
    this.tvmodel = tvmodel;
    this.tvprofileName = tvprofileName;
  }

  /**
   * This is the preferred entry point. It supplies the library's default component, so its result
   * is the same as the deprecated four-argument form called with that component.
   */
  @NonNull
  public static ActivityGnssroverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityGnssroverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the new tree is not added to root, but root still supplies layout
    // parameters for it. When root is null, no parent layout parameters are applied.
    return ViewDataBinding.<ActivityGnssroverProfileBinding>inflateInternal(inflater, R.layout.activity_gnssrover_profile, root, attachToRoot, component);
  }

  /**
   * Builds a detached tree, the usual form before passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityGnssroverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityGnssroverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is built unattached and without parent layout
    // parameters, and the caller places getRoot() itself.
    return ViewDataBinding.<ActivityGnssroverProfileBinding>inflateInternal(inflater, R.layout.activity_gnssrover_profile, null, false, component);
  }

  /**
   * Use this when the view tree was inflated elsewhere; the view passed in must be the root of an
   * activity_gnssrover_profile tree.
   */
  public static ActivityGnssroverProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGnssroverProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for this view, and the cast depends
    // on that mapping returning this type.
    return (ActivityGnssroverProfileBinding)bind(component, view, R.layout.activity_gnssrover_profile);
  }
}

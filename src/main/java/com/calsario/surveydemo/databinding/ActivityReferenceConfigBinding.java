/*
 * Declares typed handles to 29 views in R.layout.activity_reference_config: CardViews, Buttons,
 * one ImageButton, one LinearLayout and TextViews. The fields are final and set once by the
 * protected constructor, which a subclass calls with the views it found in the inflated tree.
 * Static inflate overloads create the tree and bind overloads wrap an existing one. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and calls its longer
 * counterpart, which passes the fixed layout id to ViewDataBinding. Nothing here reads or changes
 * what the views show; screen code reaches them through these fields.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityReferenceConfigBinding extends ViewDataBinding {
  @NonNull
  public final CardView anteenadown;

  @NonNull
  public final CardView anteenaup;

  @NonNull
  public final CardView basicup;

  @NonNull
  public final Button btAntennah;

  @NonNull
  public final Button btAutobase;

  @NonNull
  public final Button btCommunication;

  @NonNull
  public final Button btMannualbase;

  @NonNull
  public final Button btcorrection;

  @NonNull
  public final Button btreferenceposition;

  @NonNull
  public final CardView cdCorrection;

  @NonNull
  public final CardView cdParameters;

  @NonNull
  public final CardView cdParametersdown;

  @NonNull
  public final Button done;

  @NonNull
  public final CardView gnsscommunication;

  @NonNull
  public final ImageButton ibantennahdown;

  /**
   * The only LinearLayout held here; code that adds or removes child views can use it directly.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView maskAngle;

  @NonNull
  public final CardView rtkStatus;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvCorrection;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnect;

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
   * Fields and parameters are sorted by name in character-code order, so upper-case letters come
   * first: btMannualbase precedes btcorrection. A subclass must pass all 29 views in exactly this
   * order. Adding, renaming or removing a field means updating this signature, the matching
   * assignment and the subclass argument list together, or a view lands in the wrong field or the
   * cast fails.
   */
  protected ActivityReferenceConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView anteenadown, CardView anteenaup, CardView basicup,
      Button btAntennah, Button btAutobase, Button btCommunication, Button btMannualbase,
      Button btcorrection, Button btreferenceposition, CardView cdCorrection, CardView cdParameters,
      CardView cdParametersdown, Button done, CardView gnsscommunication,
      ImageButton ibantennahdown, LinearLayout llContainer, TextView maskAngle, CardView rtkStatus,
      TextView tvConnection, TextView tvCorrection, TextView tvDeviceName, TextView tvDisconnect,
      TextView tvStatus, TextView tvanteenahmodel, TextView tvheight, TextView tvmake,
      TextView tvmeasuredHeight, TextView tvmodel, TextView tvprofileName) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.anteenadown = anteenadown;
    this.anteenaup = anteenaup;
    this.basicup = basicup;
    this.btAntennah = btAntennah;
    this.btAutobase = btAutobase;
    this.btCommunication = btCommunication;
    this.btMannualbase = btMannualbase;
    this.btcorrection = btcorrection;
    this.btreferenceposition = btreferenceposition;
    this.cdCorrection = cdCorrection;
    this.cdParameters = cdParameters;
    this.cdParametersdown = cdParametersdown;
    this.done = done;
    this.gnsscommunication = gnsscommunication;
    this.ibantennahdown = ibantennahdown;
    this.llContainer = llContainer;
    this.maskAngle = maskAngle;
    this.rtkStatus = rtkStatus;
    this.tvConnection = tvConnection;
    this.tvCorrection = tvCorrection;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnect = tvDisconnect;
    this.tvStatus = tvStatus;
    this.tvanteenahmodel = tvanteenahmodel;
    this.tvheight = tvheight;
    this.tvmake = tvmake;
    this.tvmeasuredHeight = tvmeasuredHeight;
    this.tvmodel = tvmodel;
    this.tvprofileName = tvprofileName;
  }

  @NonNull
  public static ActivityReferenceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; when attachToRoot is true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferenceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed, so this overload always yields the activity_reference_config tree,
    // typed as this class.
    return ViewDataBinding.<ActivityReferenceConfigBinding>inflateInternal(inflater, R.layout.activity_reference_config, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityReferenceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and calls the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferenceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityReferenceConfigBinding>inflateInternal(inflater, R.layout.activity_reference_config, null, false, bindingComponent);
  }

  public static ActivityReferenceConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferenceConfigBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated; the cast narrows the result of ViewDataBinding.bind.
    return (ActivityReferenceConfigBinding)bind(bindingComponent, view, R.layout.activity_reference_config);
  }
}

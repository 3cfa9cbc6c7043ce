/*
 * Exposes one Button and nine TextViews from R.layout.activity_project_details, each kept as a
 * final non-null field. Four inflate overloads and two bind overloads share one pattern: the
 * shorter form adds DataBindingUtil.getDefaultComponent() and calls the longer form, which passes
 * the fixed layout id to ViewDataBinding. A subclass builds the instance by handing the found
 * views to the protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityProjectDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final TextView tvCTime;

  @NonNull
  public final TextView tvCodeName;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvOnef;

  @NonNull
  public final TextView tvdatum;

  @NonNull
  public final TextView tvoperator;

  @NonNull
  public final TextView tvpName;

  @NonNull
  public final TextView tvpath;

  @NonNull
  public final TextView tvradius;

  /**
   * Parameters arrive in the same order as the fields are declared; a subclass must pass them in
   * this order. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityProjectDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, TextView tvCTime, TextView tvCodeName, TextView tvComment, TextView tvOnef,
      TextView tvdatum, TextView tvoperator, TextView tvpName, TextView tvpath, TextView tvradius) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.tvCTime = tvCTime;
    this.tvCodeName = tvCodeName;
    this.tvComment = tvComment;
    this.tvOnef = tvOnef;
    this.tvdatum = tvdatum;
    this.tvoperator = tvoperator;
    this.tvpName = tvpName;
    this.tvpath = tvpath;
    this.tvradius = tvradius;
  }

  @NonNull
  public static ActivityProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates. With attachToRoot false, the result's root is not
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // ViewDataBinding.inflateInternal inflates activity_project_details and returns the binding
    // typed as this class.
    return ViewDataBinding.<ActivityProjectDetailsBinding>inflateInternal(inflater, R.layout.activity_project_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityProjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false mean the new view tree stands alone.
    return ViewDataBinding.<ActivityProjectDetailsBinding>inflateInternal(inflater, R.layout.activity_project_details, null, false, bindingComponent);
  }

  public static ActivityProjectDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that already exists; the cast is needed because ViewDataBinding.bind returns
    // the general binding type.
    return (ActivityProjectDetailsBinding)bind(bindingComponent, view, R.layout.activity_project_details);
  }
}

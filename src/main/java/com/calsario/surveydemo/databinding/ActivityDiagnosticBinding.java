/*
 * Gives typed handles to the two views of the activity_diagnostic layout: a Button and a
 * LinearLayout. Every inflate overload reaches ViewDataBinding.inflateInternal with that layout
 * id. The bind overloads wrap a tree that already holds it. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the @Deprecated versions, and a concrete subclass
 * supplies the found views to the protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityDiagnosticBinding extends ViewDataBinding {
  @NonNull
  public final Button done;

  @NonNull
  public final LinearLayout llContainer;

  protected ActivityDiagnosticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button done, LinearLayout llContainer) {
    // The two views are stored in final fields, so they are set exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ActivityDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root, which may be null, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiagnosticBinding>inflateInternal(inflater, R.layout.activity_diagnostic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, equal to a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiagnosticBinding>inflateInternal(inflater, R.layout.activity_diagnostic, null, false, component);
  }

  public static ActivityDiagnosticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiagnosticBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_diagnostic tree; the returned binding is cast to
    // this type.
    return (ActivityDiagnosticBinding)bind(component, view, R.layout.activity_diagnostic);
  }
}

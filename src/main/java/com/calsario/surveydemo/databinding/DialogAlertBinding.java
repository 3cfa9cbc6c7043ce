/*
 * Binds R.layout.dialog_alert to a class with a TextView nameText and two Buttons, yes and no,
 * each held as a final field. Callers either inflate the layout through one of four inflate
 * overloads or wrap an existing view with bind; the overloads with a component argument are
 * deprecated, and the others supply DataBindingUtil.getDefaultComponent() before delegating to
 * them.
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

public abstract class DialogAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button no;

  @NonNull
  public final Button yes;

  protected DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, Button no, Button yes) {
    // Because yes, no and nameText are final, a new dialog view needs a new binding rather than
    // reassigning these fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_alert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root with attachToRoot false means the result is a detached view whose
    // layout params are not resolved against any parent.
    return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_alert, null, false, component);
  }

  public static DialogAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAlertBinding)bind(component, view, R.layout.dialog_alert);
  }
}

/*
 * Gives typed handles to the views of R.layout.dialog_choose: the Buttons negativebutton and
 * npositivebutton and the TextView tvmsg. The inflate overloads build a new view tree from that
 * layout, while bind attaches to a view that already exists; in both cases the variants without a
 * component argument pass DataBindingUtil.getDefaultComponent() to a deprecated overload that
 * calls into ViewDataBinding.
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

public abstract class DialogChooseBinding extends ViewDataBinding {
  @NonNull
  public final Button negativebutton;

  @NonNull
  public final Button npositivebutton;

  @NonNull
  public final TextView tvmsg;

  protected DialogChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativebutton, Button npositivebutton, TextView tvmsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativebutton = negativebutton;
    this.npositivebutton = npositivebutton;
    this.tvmsg = tvmsg;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with
    // false, root only supplies layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseBinding>inflateInternal(inflater, R.layout.dialog_choose, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChooseBinding>inflateInternal(inflater, R.layout.dialog_choose, null, false, component);
  }

  public static DialogChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to come from R.layout.dialog_choose, since that layout id decides which
    // binding is looked up before the cast to this class.
    return (DialogChooseBinding)bind(component, view, R.layout.dialog_choose);
  }
}

/*
 * Holds typed references to the views of the `activity_static` layout and offers static factories
 * that produce a binding, either by inflating that layout or by binding a view already inflated
 * from it. The constructor only stores the views it receives; `ActivityStaticBindingImpl` locates
 * them and passes them in this parameter order. Each `inflate` overload ends in `inflateInternal`
 * with `R.layout.activity_static`, and both `bind` overloads pass that layout id to
 * `ViewDataBinding`'s `bind`.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityStaticBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView display;

  /**
   * Filled from slot 0 of the implementation's array, which is the layout's root view rather than
   * a child found by id.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llFileSize;

  @NonNull
  public final LinearLayout llfilename;

  @NonNull
  public final LinearLayout lltimeLeft;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlpBar;

  @NonNull
  public final Button startRecord;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvfilename;

  @NonNull
  public final TextView tvprogress;

  @NonNull
  public final TextView tvtimeLeft;

  /**
   * Stores the arguments as given, with no checks; the fields are final, so each reference stays
   * fixed for the life of the binding.
   */
  protected ActivityStaticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView display, RelativeLayout llContainer, LinearLayout llFileSize,
      LinearLayout llfilename, LinearLayout lltimeLeft, ProgressBar pBar, RecyclerView recyclerView,
      RelativeLayout rlpBar, Button startRecord, TextView tvFileSize, TextView tvfilename,
      TextView tvprogress, TextView tvtimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.display = display;
    this.llContainer = llContainer;
    this.llFileSize = llFileSize;
    this.llfilename = llfilename;
    this.lltimeLeft = lltimeLeft;
    this.pBar = pBar;
    this.recyclerView = recyclerView;
    this.rlpBar = rlpBar;
    this.startRecord = startRecord;
    this.tvFileSize = tvFileSize;
    this.tvfilename = tvfilename;
    this.tvprogress = tvprogress;
    this.tvtimeLeft = tvtimeLeft;
  }

  @NonNull
  public static ActivityStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStaticBinding>inflateInternal(inflater, R.layout.activity_static, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root comes back detached, the same as calling the
   * three-argument overload with null and false.
   */
  @NonNull
  public static ActivityStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStaticBinding>inflateInternal(inflater, R.layout.activity_static, null, false, component);
  }

  public static ActivityStaticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStaticBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general `ViewDataBinding` returned for this layout id to this type.
    return (ActivityStaticBinding)bind(component, view, R.layout.activity_static);
  }
}

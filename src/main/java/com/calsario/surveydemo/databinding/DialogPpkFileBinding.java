/*
 * Holds final references to the TextViews fileName and fileSize and the ProgressBar progressBar of
 * R.layout.dialog_ppk_file, with static factories to obtain them. inflate creates the views from
 * that layout and bind wraps views already inflated from it; the non-deprecated overloads differ
 * from the deprecated ones only in using DataBindingUtil.getDefaultComponent() as the component.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class DialogPpkFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only a subclass can call this constructor, because the class is abstract and the constructor
   * protected; the static factories are the way callers get an instance.
   */
  protected DialogPpkFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fileName, TextView fileSize, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.progressBar = progressBar;
  }

  @NonNull
  public static DialogPpkFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPpkFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPpkFileBinding>inflateInternal(inflater, R.layout.dialog_ppk_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPpkFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPpkFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null root and attachToRoot false, so the new
    // view is returned unattached.
    return ViewDataBinding.<DialogPpkFileBinding>inflateInternal(inflater, R.layout.dialog_ppk_file, null, false, component);
  }

  public static DialogPpkFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPpkFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPpkFileBinding)bind(component, view, R.layout.dialog_ppk_file);
  }
}

/*
 * Exposes the nine views of the activity_custom_file_format layout as final public fields: an
 * EditText, five TextViews, a Button, a LinearLayout and a RecyclerView. Callers obtain an
 * instance only from the static inflate or bind methods, which route to the data binding runtime
 * for this layout id. The runtime creates the concrete subclass and passes the located views to
 * the protected constructor, after which the references stay fixed.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityCustomFileFormatBinding extends ViewDataBinding {
  @NonNull
  public final TextView fname;

  @NonNull
  public final EditText formatname;

  @NonNull
  public final TextView headerIndex;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RecyclerView headerRyc;

  @NonNull
  public final TextView imageview;

  @NonNull
  public final TextView sNo;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout tvHeader;

  /**
   * Five parameters share the TextView type, so only their alphabetical position (fname,
   * headerIndex, headerName, imageview, sNo) decides which field each view reaches. As typed here,
   * imageview holds a TextView and tvHeader holds a LinearLayout.
   */
  protected ActivityCustomFileFormatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fname, EditText formatname, TextView headerIndex,
      TextView headerName, RecyclerView headerRyc, TextView imageview, TextView sNo, Button save,
      LinearLayout tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fname = fname;
    this.formatname = formatname;
    this.headerIndex = headerIndex;
    this.headerName = headerName;
    this.headerRyc = headerRyc;
    this.imageview = imageview;
    this.sNo = sNo;
    this.save = save;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ActivityCustomFileFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomFileFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomFileFormatBinding>inflateInternal(inflater, R.layout.activity_custom_file_format, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomFileFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves the default component and forwards to the two-argument overload, which inflates
    // with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomFileFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomFileFormatBinding>inflateInternal(inflater, R.layout.activity_custom_file_format, null, false, component);
  }

  public static ActivityCustomFileFormatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomFileFormatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from activity_custom_file_format. The runtime
    // builds the binding for that layout id, and the cast narrows it to this type.
    return (ActivityCustomFileFormatBinding)bind(component, view, R.layout.activity_custom_file_format);
  }
}

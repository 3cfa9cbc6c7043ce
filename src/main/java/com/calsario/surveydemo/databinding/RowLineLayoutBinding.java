/*
 * Gives a binding object over the row_line_layout layout that holds ten views as final fields: one
 * image view, four linear layouts and five text views. inflate builds a new tree from that layout,
 * and bind wraps an existing one. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so the two methods that take a component are the only
 * callers of the base class.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class RowLineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout lldistance;

  @NonNull
  public final LinearLayout llelements;

  @NonNull
  public final LinearLayout llline;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCalculationTitle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical order of field name, from ivInfo to tvTitle, and each is
   * stored unchanged. Four are LinearLayout and five are TextView, so a swap within a type
   * compiles but binds the wrong view.
   */
  protected RowLineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInfo, LinearLayout llArea, LinearLayout lldistance, LinearLayout llelements,
      LinearLayout llline, TextView tvArea, TextView tvCalculationTitle, TextView tvDetail,
      TextView tvDistance, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfo = ivInfo;
    this.llArea = llArea;
    this.lldistance = lldistance;
    this.llelements = llelements;
    this.llline = llline;
    this.tvArea = tvArea;
    this.tvCalculationTitle = tvCalculationTitle;
    this.tvDetail = tvDetail;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only takes layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLineLayoutBinding>inflateInternal(inflater, R.layout.row_line_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowLineLayoutBinding>inflateInternal(inflater, R.layout.row_line_layout, null, false, component);
  }

  public static RowLineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view heads a tree inflated from row_line_layout.
    return (RowLineLayoutBinding)bind(component, view, R.layout.row_line_layout);
  }
}

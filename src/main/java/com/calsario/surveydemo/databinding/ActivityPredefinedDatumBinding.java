/*
 * Holds four views of R.layout.activity_predefined_datum as final fields: a Spinner, a
 * RecyclerView, a LinearLayout and a TextView. The static inflate and bind factories all route to
 * ViewDataBinding helpers with that layout id, and the versions without a component parameter fill
 * in DataBindingUtil.getDefaultComponent(). A concrete subclass calls the protected constructor
 * with views it has found in the layout.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityPredefinedDatumBinding extends ViewDataBinding {
  @NonNull
  public final Spinner country;

  @NonNull
  public final RecyclerView datumList;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final TextView textView7;

  /**
   * Each view is assigned once here and never reassigned, since the fields are final.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityPredefinedDatumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner country, RecyclerView datumList, LinearLayout lay2, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.datumList = datumList;
    this.lay2 = lay2;
    this.textView7 = textView7;
  }

  @NonNull
  public static ActivityPredefinedDatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPredefinedDatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout into root when attachToRoot is true; otherwise root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityPredefinedDatumBinding>inflateInternal(inflater, R.layout.activity_predefined_datum, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPredefinedDatumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPredefinedDatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityPredefinedDatumBinding>inflateInternal(inflater, R.layout.activity_predefined_datum, null, false, bindingComponent);
  }

  public static ActivityPredefinedDatumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPredefinedDatumBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated instead of inflating a new one; the result is cast to
    // this type.
    return (ActivityPredefinedDatumBinding)bind(bindingComponent, view, R.layout.activity_predefined_datum);
  }
}

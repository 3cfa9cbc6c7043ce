/*
 * Binds the new-import layout, R.layout.activity_new_import, holding typed references to its
 * spinners, check boxes, text fields, folder button, save button and containers. A subclass
 * supplies every view through the protected constructor, which stores each in a final field once.
 * The factories without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass this layout id to ViewDataBinding to inflate a new tree or bind
 * an existing one.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityNewImportBinding extends ViewDataBinding {
  /**
   * Fields are listed alphabetically, and the constructor takes them in that same order.
   */
  @NonNull
  public final Spinner acZone;

  @NonNull
  public final CheckBox checkBoxProject;

  @NonNull
  public final CheckBox chkZone;

  @NonNull
  public final EditText filename;

  @NonNull
  public final TextView fname;

  @NonNull
  public final Spinner headerDropdown;

  @NonNull
  public final TextView headerSelect;

  @NonNull
  public final ImageButton ibfolder;

  @NonNull
  public final Spinner importOutputSpin;

  @NonNull
  public final TextView importOutputType;

  @NonNull
  public final TextView inputType;

  @NonNull
  public final Spinner inputTypeSpinner;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llimport;

  @NonNull
  public final RelativeLayout relAddZone;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView tvDirectory;

  @NonNull
  public final TextView tvZone;

  @NonNull
  public final LinearLayout zoneChk;

  /**
   * A subclass must pass views in exactly this order. Four Spinners, five TextViews and three
   * LinearLayouts share types, so a swapped argument would still compile.
   */
  protected ActivityNewImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner acZone, CheckBox checkBoxProject, CheckBox chkZone, EditText filename, TextView fname,
      Spinner headerDropdown, TextView headerSelect, ImageButton ibfolder, Spinner importOutputSpin,
      TextView importOutputType, TextView inputType, Spinner inputTypeSpinner,
      LinearLayout llProject, LinearLayout llimport, RelativeLayout relAddZone, Button save,
      TextView tvDirectory, TextView tvZone, LinearLayout zoneChk) {
    // The local field count sets how many observable fields the parent tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.acZone = acZone;
    this.checkBoxProject = checkBoxProject;
    this.chkZone = chkZone;
    this.filename = filename;
    this.fname = fname;
    this.headerDropdown = headerDropdown;
    this.headerSelect = headerSelect;
    this.ibfolder = ibfolder;
    this.importOutputSpin = importOutputSpin;
    this.importOutputType = importOutputType;
    this.inputType = inputType;
    this.inputTypeSpinner = inputTypeSpinner;
    this.llProject = llProject;
    this.llimport = llimport;
    this.relAddZone = relAddZone;
    this.save = save;
    this.tvDirectory = tvDirectory;
    this.tvZone = tvZone;
    this.zoneChk = zoneChk;
  }

  @NonNull
  public static ActivityNewImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result, so the caller adds the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewImportBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // inflateInternal inflates R.layout.activity_new_import and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<ActivityNewImportBinding>inflateInternal(inflater, R.layout.activity_new_import, null, false, component);
  }

  @NonNull
  public static ActivityNewImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Passing root lets the inflated layout use that parent's layout parameters even when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityNewImportBinding>inflateInternal(inflater, R.layout.activity_new_import, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewImportBinding bind(@NonNull View view) {
    // Used for a view tree already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewImportBinding bind(@NonNull View view, Object component) {
    // The parent's bind returns the base type; the cast expects a view inflated from
    // activity_new_import.
    return (ActivityNewImportBinding)bind(component, view, R.layout.activity_new_import);
  }
}

/*
 * Exposes the views of the activity_importfile layout as typed, non-null fields. The binding is
 * created only through the static inflate and bind methods, which turn the layout id into a view
 * tree and return a subclass with all 23 fields filled. The forms without a component add the
 * library default and forward to the deprecated forms, and those are the ones that call into
 * ViewDataBinding, so both routes give the same kind of binding.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Declared abstract: a subclass chosen by the library from the layout id extracts the views and
 * calls the protected constructor.
 */
public abstract class ActivityImportfileBinding extends ViewDataBinding {
  /**
   * The fields are ordered by name, and the constructor takes the views in the same order. A view
   * added to the layout with an id needs both a field and a parameter at the matching place.
   */
  @NonNull
  public final Spinner acZone;

  @NonNull
  public final CheckBox chkZone;

  @NonNull
  public final RadioButton defaultType;

  @NonNull
  public final EditText filename;

  @NonNull
  public final TextView fname;

  @NonNull
  public final TextView headerCount;

  @NonNull
  public final LinearLayout headerDetails;

  @NonNull
  public final TextView headerFormat;

  @NonNull
  public final RadioGroup headerSelection;

  @NonNull
  public final TextView headerType;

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
  public final LinearLayout llimport;

  @NonNull
  public final RadioButton rdLatLong;

  @NonNull
  public final RadioButton rdNE;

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
   * Position is the only thing that joins a view to its field. Several parameters share the types
   * TextView, Spinner, LinearLayout and RadioButton, so a caller that swaps two of them still
   * compiles but fills the wrong fields.
   */
  protected ActivityImportfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner acZone, CheckBox chkZone, RadioButton defaultType, EditText filename, TextView fname,
      TextView headerCount, LinearLayout headerDetails, TextView headerFormat,
      RadioGroup headerSelection, TextView headerType, ImageButton ibfolder, Spinner importOutputSpin,
      TextView importOutputType, TextView inputType, Spinner inputTypeSpinner, LinearLayout llimport,
      RadioButton rdLatLong, RadioButton rdNE, RelativeLayout relAddZone, Button save,
      TextView tvDirectory, TextView tvZone, LinearLayout zoneChk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acZone = acZone;
    this.chkZone = chkZone;
    this.defaultType = defaultType;
    this.filename = filename;
    this.fname = fname;
    this.headerCount = headerCount;
    this.headerDetails = headerDetails;
    this.headerFormat = headerFormat;
    this.headerSelection = headerSelection;
    this.headerType = headerType;
    this.ibfolder = ibfolder;
    this.importOutputSpin = importOutputSpin;
    this.importOutputType = importOutputType;
    this.inputType = inputType;
    this.inputTypeSpinner = inputTypeSpinner;
    this.llimport = llimport;
    this.rdLatLong = rdLatLong;
    this.rdNE = rdNE;
    this.relAddZone = relAddZone;
    this.save = save;
    this.tvDirectory = tvDirectory;
    this.tvZone = tvZone;
    this.zoneChk = zoneChk;
  }

  /**
   * With attachToRoot true the new tree is added to root immediately, so it must not be added to a
   * parent again afterwards.
   */
  @NonNull
  public static ActivityImportfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityImportfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the same call as the other deprecated form, except that the caller chooses the
    // parent and whether to attach.
    return ViewDataBinding.<ActivityImportfileBinding>inflateInternal(inflater, R.layout.activity_importfile, root, attachToRoot, component);
  }

  /**
   * Builds a detached tree, as usually needed before passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityImportfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityImportfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ActivityImportfileBinding>inflateInternal(inflater, R.layout.activity_importfile, null, false, component);
  }

  /**
   * Wraps a tree that was inflated elsewhere, for example by setContentView with the layout id;
   * the view must be that tree's root.
   */
  public static ActivityImportfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityImportfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed along lets the library pick the binding class for this view, and the
    // cast relies on that mapping.
    return (ActivityImportfileBinding)bind(component, view, R.layout.activity_importfile);
  }
}

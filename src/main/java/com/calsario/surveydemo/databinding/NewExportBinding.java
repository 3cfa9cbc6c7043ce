/*
 * Holds typed references to 25 views of the new_export layout. They include five check boxes, two
 * spinners, a radio group with its buttons, a file name field, a folder button and an export
 * button. The inflate and bind methods create or attach the binding for that layout, and the
 * default-component forms forward to the forms that take a component. The constructor only stores
 * views; NewExportBindingImpl decides which mapped view goes to which parameter.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class NewExportBinding extends ViewDataBinding {
  /**
   * One of five check boxes, with csvfile, dxffile, kmlfile and shpfile; this class adds no
   * listener that links their checked states.
   */
  @NonNull
  public final CheckBox allFiles;

  @NonNull
  public final Button btExport;

  @NonNull
  public final LinearLayout chkBox;

  @NonNull
  public final CheckBox csvfile;

  /**
   * This class never sets the spinner's adapter or selection.
   */
  @NonNull
  public final Spinner dataFormat;

  @NonNull
  public final RadioButton defaultType;

  @NonNull
  public final CheckBox dxffile;

  @NonNull
  public final TextView exportOutputType;

  @NonNull
  public final EditText filename;

  @NonNull
  public final TextView headerCount;

  @NonNull
  public final LinearLayout headerDetails;

  @NonNull
  public final Spinner headerDropdown;

  @NonNull
  public final TextView headerFormat;

  @NonNull
  public final TextView headerSelect;

  /**
   * The group's radio buttons are also kept in their own fields (defaultType, rdNE, rdLatLong); in
   * the subclass they fill slots 18 to 20, right after the group's slot 17.
   */
  @NonNull
  public final RadioGroup headerSelection;

  @NonNull
  public final TextView headerType;

  @NonNull
  public final ImageButton ibfolder;

  @NonNull
  public final CheckBox kmlfile;

  @NonNull
  public final LinearLayout l1;

  /**
   * This is the layout's root view; the subclass fills it from slot 0 of the mapped views, the
   * slot kept for the root.
   */
  @NonNull
  public final RelativeLayout llimport;

  @NonNull
  public final RadioButton rdLatLong;

  @NonNull
  public final RadioButton rdNE;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CheckBox shpfile;

  @NonNull
  public final TextView tvDirectory;

  /**
   * Views arrive in alphabetical order of field name and each is stored unchanged. Callers must
   * keep that order: five parameters are CheckBox and six are TextView, so a swap within a type
   * would compile and give the wrong view.
   */
  protected NewExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox allFiles, Button btExport, LinearLayout chkBox, CheckBox csvfile, Spinner dataFormat,
      RadioButton defaultType, CheckBox dxffile, TextView exportOutputType, EditText filename,
      TextView headerCount, LinearLayout headerDetails, Spinner headerDropdown,
      TextView headerFormat, TextView headerSelect, RadioGroup headerSelection, TextView headerType,
      ImageButton ibfolder, CheckBox kmlfile, LinearLayout l1, RelativeLayout llimport,
      RadioButton rdLatLong, RadioButton rdNE, ScrollView scrollView, CheckBox shpfile,
      TextView tvDirectory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFiles = allFiles;
    this.btExport = btExport;
    this.chkBox = chkBox;
    this.csvfile = csvfile;
    this.dataFormat = dataFormat;
    this.defaultType = defaultType;
    this.dxffile = dxffile;
    this.exportOutputType = exportOutputType;
    this.filename = filename;
    this.headerCount = headerCount;
    this.headerDetails = headerDetails;
    this.headerDropdown = headerDropdown;
    this.headerFormat = headerFormat;
    this.headerSelect = headerSelect;
    this.headerSelection = headerSelection;
    this.headerType = headerType;
    this.ibfolder = ibfolder;
    this.kmlfile = kmlfile;
    this.l1 = l1;
    this.llimport = llimport;
    this.rdLatLong = rdLatLong;
    this.rdNE = rdNE;
    this.scrollView = scrollView;
    this.shpfile = shpfile;
    this.tvDirectory = tvDirectory;
  }

  @NonNull
  public static NewExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates new_export; with attachToRoot true the tree is added to root, and with false it
    // only borrows root's layout parameters.
    return ViewDataBinding.<NewExportBinding>inflateInternal(inflater, R.layout.new_export, root, attachToRoot, component);
  }

  @NonNull
  public static NewExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached tree.
    return ViewDataBinding.<NewExportBinding>inflateInternal(inflater, R.layout.new_export, null, false, component);
  }

  public static NewExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewExportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from new_export.
    return (NewExportBinding)bind(component, view, R.layout.new_export);
  }
}

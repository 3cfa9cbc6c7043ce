/*
 * Holds typed, final references to the 22 named views of the activity_export_file layout. There
 * are five CheckBoxes in chkBox and a Spinner. There is also a RadioGroup with three RadioButtons,
 * an EditText for the file name, five TextViews, three LinearLayouts, an ImageButton, a ScrollView
 * and the btExport Button. Instances come from the static inflate overloads, which create the
 * layout, or from bind, which wraps a view already built from it. Both paths end in
 * ViewDataBinding, which creates the concrete subclass and fills these fields through the
 * constructor.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityExportFileBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox allFiles;

  @NonNull
  public final Button btExport;

  @NonNull
  public final LinearLayout chkBox;

  @NonNull
  public final CheckBox csvfile;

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
  public final TextView headerFormat;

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
   * Parameters follow alphabetical field order, from allFiles to tvDirectory, not layout order.
   * Many share a type: five CheckBoxes, five TextViews, three RadioButtons and three
   * LinearLayouts. A subclass that swaps two of them still compiles but binds the wrong view.
   */
  protected ActivityExportFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox allFiles, Button btExport, LinearLayout chkBox, CheckBox csvfile, Spinner dataFormat,
      RadioButton defaultType, CheckBox dxffile, TextView exportOutputType, EditText filename,
      TextView headerCount, LinearLayout headerDetails, TextView headerFormat,
      RadioGroup headerSelection, TextView headerType, ImageButton ibfolder, CheckBox kmlfile,
      LinearLayout l1, RadioButton rdLatLong, RadioButton rdNE, ScrollView scrollView,
      CheckBox shpfile, TextView tvDirectory) {
    // _localFieldCount sets how many observable fields the base tracks; the subclass shown passes
    // 0.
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
    this.headerFormat = headerFormat;
    this.headerSelection = headerSelection;
    this.headerType = headerType;
    this.ibfolder = ibfolder;
    this.kmlfile = kmlfile;
    this.l1 = l1;
    this.rdLatLong = rdLatLong;
    this.rdNE = rdNE;
    this.scrollView = scrollView;
    this.shpfile = shpfile;
    this.tvDirectory = tvDirectory;
  }

  @NonNull
  public static ActivityExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot true adds the tree to root; false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.activity_export_file through DataBindingUtil and returns
    // the binding made for it.
    return ViewDataBinding.<ActivityExportFileBinding>inflateInternal(inflater, R.layout.activity_export_file, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root is detached until the
    // caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityExportFileBinding>inflateInternal(inflater, R.layout.activity_export_file, null, false, _bindingComponent);
  }

  /**
   * Binds a view tree that already exists instead of inflating a new one.
   */
  public static ActivityExportFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExportFileBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view came from activity_export_file, because the base lookup is keyed
    // by that layout id.
    return (ActivityExportFileBinding)bind(_bindingComponent, view, R.layout.activity_export_file);
  }
}

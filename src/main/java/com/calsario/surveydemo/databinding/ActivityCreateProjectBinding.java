/*
 * Holds final references to the eighteen views of the activity_create_project layout. These cover
 * three EditTexts, two Spinners, a RadioGroup with two RadioButtons, two Buttons, ImageViews,
 * TextViews, a ProgressBar and two layouts. The static inflate and bind methods are the only way
 * to get an instance. Each one resolves to the data binding runtime for
 * R.layout.activity_create_project, which builds the subclass and passes every view to the
 * protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public abstract class ActivityCreateProjectBinding extends ViewDataBinding {
  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView datexi;

  @NonNull
  public final TextView datumexist;

  @NonNull
  public final ImageView datumstore1;

  @NonNull
  public final ImageView datumtext;

  @NonNull
  public final Button getCordinate;

  @NonNull
  public final LinearLayout lldatum;

  @NonNull
  public final Button ok;

  @NonNull
  public final EditText operator;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText projectname;

  @NonNull
  public final RadioButton rbExProject;

  @NonNull
  public final RadioButton rbdatum;

  @NonNull
  public final RelativeLayout rlegm;

  @NonNull
  public final RadioGroup selectid;

  @NonNull
  public final Spinner spEGM;

  @NonNull
  public final Spinner spElevation;

  @NonNull
  public final TextView tvCode;

  /**
   * Arguments arrive in alphabetical order of field name. Several views share a type: the three
   * EditTexts (comment, operator, projectname), three TextViews, and two each of ImageView,
   * Button, RadioButton and Spinner. A subclass that misordered them would store the wrong view
   * with no cast error.
   */
  protected ActivityCreateProjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText comment, TextView datexi, TextView datumexist,
      ImageView datumstore1, ImageView datumtext, Button getCordinate, LinearLayout lldatum,
      Button ok, EditText operator, ProgressBar progress, EditText projectname,
      RadioButton rbExProject, RadioButton rbdatum, RelativeLayout rlegm, RadioGroup selectid,
      Spinner spEGM, Spinner spElevation, TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.datexi = datexi;
    this.datumexist = datumexist;
    this.datumstore1 = datumstore1;
    this.datumtext = datumtext;
    this.getCordinate = getCordinate;
    this.lldatum = lldatum;
    this.ok = ok;
    this.operator = operator;
    this.progress = progress;
    this.projectname = projectname;
    this.rbExProject = rbExProject;
    this.rbdatum = rbdatum;
    this.rlegm = rlegm;
    this.selectid = selectid;
    this.spEGM = spEGM;
    this.spElevation = spElevation;
    this.tvCode = tvCode;
  }

  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default DataBindingComponent, which is null unless one was registered, and
    // hands it to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated root is not added to root, though root still supplies
    // its layout parameters. The binding is returned in both cases.
    return ViewDataBinding.<ActivityCreateProjectBinding>inflateInternal(inflater, R.layout.activity_create_project, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateProjectBinding>inflateInternal(inflater, R.layout.activity_create_project, null, false, component);
  }

  public static ActivityCreateProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateProjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view that is the root of an activity_create_project tree. The runtime creates a
    // binding for that layout id, and the result is cast to this type.
    return (ActivityCreateProjectBinding)bind(component, view, R.layout.activity_create_project);
  }
}

/*
 * Maps Android layout resource ids to data-binding classes for the app's 92 layouts. A call to
 * getDataBinder turns the resource id into a dense internal number from 1 to 92 using
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two helper switches by that number, and the
 * helper checks the root view's tag against the expected string before constructing the matching
 * *BindingImpl with the given component and view. getLayoutId works in the opposite direction,
 * from a tag string back to a resource id, through the lazily built InnerLayoutIdLookup map, and
 * convertBrIdToString turns a small binding-variable id into its name. Every table is static and
 * filled once by a static initializer, so all instances share them and nothing changes after they
 * are built.
 */
package com.calsario.surveydemo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.databinding.ActivityAddDatumBindingImpl;
import com.calsario.surveydemo.databinding.ActivityAddPointCodeBindingImpl;
import com.calsario.surveydemo.databinding.ActivityAddPolygonesBindingImpl;
import com.calsario.surveydemo.databinding.ActivityAddSiteCalibrationBindingImpl;
import com.calsario.surveydemo.databinding.ActivityAnteenaHeight2BindingImpl;
import com.calsario.surveydemo.databinding.ActivityAnteenaHeightBindingImpl;
import com.calsario.surveydemo.databinding.ActivityAreaOfPolygonesBindingImpl;
import com.calsario.surveydemo.databinding.ActivityAutoSurveyBindingImpl;
import com.calsario.surveydemo.databinding.ActivityBasicParametersBindingImpl;
import com.calsario.surveydemo.databinding.ActivityBitmaplayerBindingImpl;
import com.calsario.surveydemo.databinding.ActivityBluetoothScanBindingImpl;
import com.calsario.surveydemo.databinding.ActivityCodeBindingImpl;
import com.calsario.surveydemo.databinding.ActivityCogoBindingImpl;
import com.calsario.surveydemo.databinding.ActivityCommunicationBindingImpl;
import com.calsario.surveydemo.databinding.ActivityCorrectionBindingImpl;
import com.calsario.surveydemo.databinding.ActivityCreateProjectBindingImpl;
import com.calsario.surveydemo.databinding.ActivityCrsListBindingImpl;
import com.calsario.surveydemo.databinding.ActivityCustomFileFormatBindingImpl;
import com.calsario.surveydemo.databinding.ActivityDataSourceBindingImpl;
import com.calsario.surveydemo.databinding.ActivityDatalogBindingImpl;
import com.calsario.surveydemo.databinding.ActivityDatumStoreBindingImpl;
import com.calsario.surveydemo.databinding.ActivityDeviceInfoBindingImpl;
import com.calsario.surveydemo.databinding.ActivityDiagnosticBindingImpl;
import com.calsario.surveydemo.databinding.ActivityEditPointBindingImpl;
import com.calsario.surveydemo.databinding.ActivityElementBindingImpl;
import com.calsario.surveydemo.databinding.ActivityElementInputBindingImpl;
import com.calsario.surveydemo.databinding.ActivityEllipsoidBindingImpl;
import com.calsario.surveydemo.databinding.ActivityEllipsoidListBindingImpl;
import com.calsario.surveydemo.databinding.ActivityExportFileBindingImpl;
import com.calsario.surveydemo.databinding.ActivityFetchfileBindingImpl;
import com.calsario.surveydemo.databinding.ActivityFilterdCodeBindingImpl;
import com.calsario.surveydemo.databinding.ActivityGifBindingImpl;
import com.calsario.surveydemo.databinding.ActivityGnssroverProfileBindingImpl;
import com.calsario.surveydemo.databinding.ActivityImportfileBindingImpl;
import com.calsario.surveydemo.databinding.ActivityIntersectionBindingImpl;
import com.calsario.surveydemo.databinding.ActivityLineDetailBindingImpl;
import com.calsario.surveydemo.databinding.ActivityLoglistBindingImpl;
import com.calsario.surveydemo.databinding.ActivityNewConnectionSourceBindingImpl;
import com.calsario.surveydemo.databinding.ActivityNewImportBindingImpl;
import com.calsario.surveydemo.databinding.ActivityNewInstrumentProfileBindingImpl;
import com.calsario.surveydemo.databinding.ActivityOffsetPointsBindingImpl;
import com.calsario.surveydemo.databinding.ActivityOutPut1BindingImpl;
import com.calsario.surveydemo.databinding.ActivityPositionInfoBindingImpl;
import com.calsario.surveydemo.databinding.ActivityPpkBindingImpl;
import com.calsario.surveydemo.databinding.ActivityPredefinedDatumBindingImpl;
import com.calsario.surveydemo.databinding.ActivityProjectDetailsBindingImpl;
import com.calsario.surveydemo.databinding.ActivityProjectList2BindingImpl;
import com.calsario.surveydemo.databinding.ActivityRadioCommunicationBindingImpl;
import com.calsario.surveydemo.databinding.ActivityReferenceConfigBindingImpl;
import com.calsario.surveydemo.databinding.ActivityReferenceToleranceBindingImpl;
import com.calsario.surveydemo.databinding.ActivityResectionBindingImpl;
import com.calsario.surveydemo.databinding.ActivitySearchElementBindingImpl;
import com.calsario.surveydemo.databinding.ActivitySelectDirectoryBindingImpl;
import com.calsario.surveydemo.databinding.ActivityShowSiteCalibrationBindingImpl;
import com.calsario.surveydemo.databinding.ActivitySitecalibrationBindingImpl;
import com.calsario.surveydemo.databinding.ActivitySkyviewBindingImpl;
import com.calsario.surveydemo.databinding.ActivitySpalshBindingImpl;
import com.calsario.surveydemo.databinding.ActivityStakesMapsBindingImpl;
import com.calsario.surveydemo.databinding.ActivityStaticBindingImpl;
import com.calsario.surveydemo.databinding.ActivityTopoSurveyBindingImpl;
import com.calsario.surveydemo.databinding.ActivityTopoSurveyMapBindingImpl;
import com.calsario.surveydemo.databinding.ActivityTwoPointsBindingImpl;
import com.calsario.surveydemo.databinding.ActivityWizardBindingImpl;
import com.calsario.surveydemo.databinding.ActivityWorkModeBindingImpl;
import com.calsario.surveydemo.databinding.AdpterrcustomBindingImpl;
import com.calsario.surveydemo.databinding.CustomadapterdatumBindingImpl;
import com.calsario.surveydemo.databinding.DialogAlertBindingImpl;
import com.calsario.surveydemo.databinding.DialogChooseBindingImpl;
import com.calsario.surveydemo.databinding.DialogPpkFileBindingImpl;
import com.calsario.surveydemo.databinding.DialogSingleTapBindingImpl;
import com.calsario.surveydemo.databinding.ElementadapterBindingImpl;
import com.calsario.surveydemo.databinding.FragmentDeviceBindingImpl;
import com.calsario.surveydemo.databinding.FragmentPositiongBindingImpl;
import com.calsario.surveydemo.databinding.ItemDirectoryBindingImpl;
import com.calsario.surveydemo.databinding.LayoutAreaOfPolygonesBindingImpl;
import com.calsario.surveydemo.databinding.LayoutBluetoothScanAdapterBindingImpl;
import com.calsario.surveydemo.databinding.LayoutCogoAdapterBindingImpl;
import com.calsario.surveydemo.databinding.LayoutDataSourceBindingImpl;
import com.calsario.surveydemo.databinding.LayoutElementAdapterBindingImpl;
import com.calsario.surveydemo.databinding.LayoutElementChildAdapterBindingImpl;
import com.calsario.surveydemo.databinding.LayoutFetchfileBindingImpl;
import com.calsario.surveydemo.databinding.LayoutSingletapAdapterBindingImpl;
import com.calsario.surveydemo.databinding.LayoutSiteCalibrationBindingImpl;
import com.calsario.surveydemo.databinding.NewExportBindingImpl;
import com.calsario.surveydemo.databinding.RowFourthBindingImpl;
import com.calsario.surveydemo.databinding.RowLineLayoutBindingImpl;
import com.calsario.surveydemo.databinding.RowSecondBindingImpl;
import com.calsario.surveydemo.databinding.RowThirdBindingImpl;
import com.calsario.surveydemo.databinding.ScreenFolderBindingImpl;
import com.calsario.surveydemo.databinding.ScreenStorageBindingImpl;
import com.calsario.surveydemo.databinding.Skyviewactivity1BindingImpl;
import com.calsario.surveydemo.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own. Every override reads only the static tables below, so any
 * number of instances behave identically and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run densely from 1 to 92 with no gaps. 0 is never used as a number
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads a result of 0
   * as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYADDDATUM = 1;

  private static final int LAYOUT_ACTIVITYADDPOINTCODE = 2;

  private static final int LAYOUT_ACTIVITYADDPOLYGONES = 3;

  /**
   * Number 4 belongs to activity_add_site_calibration. The similarly named
   * activity_sitecalibration (55) and activity_show_site_calibration (54) get their own numbers,
   * tags and binding classes.
   */
  private static final int LAYOUT_ACTIVITYADDSITECALIBRATION = 4;

  private static final int LAYOUT_ACTIVITYANTEENAHEIGHT = 5;

  /**
   * activity_anteena_height2 gets 6, one above activity_anteena_height. They are separate layouts,
   * and each has its own case, tag string and binding class.
   */
  private static final int LAYOUT_ACTIVITYANTEENAHEIGHT2 = 6;

  private static final int LAYOUT_ACTIVITYAREAOFPOLYGONES = 7;

  private static final int LAYOUT_ACTIVITYAUTOSURVEY = 8;

  private static final int LAYOUT_ACTIVITYBASICPARAMETERS = 9;

  private static final int LAYOUT_ACTIVITYBITMAPLAYER = 10;

  private static final int LAYOUT_ACTIVITYBLUETOOTHSCAN = 11;

  private static final int LAYOUT_ACTIVITYCODE = 12;

  private static final int LAYOUT_ACTIVITYCOGO = 13;

  private static final int LAYOUT_ACTIVITYCOMMUNICATION = 14;

  private static final int LAYOUT_ACTIVITYCORRECTION = 15;

  private static final int LAYOUT_ACTIVITYCREATEPROJECT = 16;

  private static final int LAYOUT_ACTIVITYCRSLIST = 17;

  private static final int LAYOUT_ACTIVITYCUSTOMFILEFORMAT = 18;

  /**
   * DATALOG is 20 and DATASOURCE is 19, although they are declared in the other order. Only the
   * numeric values matter. Each value must stay unique and must fall inside the range of the
   * helper that holds its case; 19 and 20 both lie in 1..50, so both are in helper 0.
   */
  private static final int LAYOUT_ACTIVITYDATALOG = 20;

  private static final int LAYOUT_ACTIVITYDATASOURCE = 19;

  private static final int LAYOUT_ACTIVITYDATUMSTORE = 21;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 22;

  private static final int LAYOUT_ACTIVITYDIAGNOSTIC = 23;

  private static final int LAYOUT_ACTIVITYEDITPOINT = 24;

  private static final int LAYOUT_ACTIVITYELEMENT = 25;

  private static final int LAYOUT_ACTIVITYELEMENTINPUT = 26;

  private static final int LAYOUT_ACTIVITYELLIPSOID = 27;

  private static final int LAYOUT_ACTIVITYELLIPSOIDLIST = 28;

  private static final int LAYOUT_ACTIVITYEXPORTFILE = 29;

  private static final int LAYOUT_ACTIVITYFETCHFILE = 30;

  private static final int LAYOUT_ACTIVITYFILTERDCODE = 31;

  private static final int LAYOUT_ACTIVITYGIF = 32;

  private static final int LAYOUT_ACTIVITYGNSSROVERPROFILE = 33;

  private static final int LAYOUT_ACTIVITYIMPORTFILE = 34;

  private static final int LAYOUT_ACTIVITYINTERSECTION = 35;

  private static final int LAYOUT_ACTIVITYLINEDETAIL = 36;

  private static final int LAYOUT_ACTIVITYLOGLIST = 37;

  private static final int LAYOUT_ACTIVITYNEWCONNECTIONSOURCE = 38;

  private static final int LAYOUT_ACTIVITYNEWIMPORT = 39;

  private static final int LAYOUT_ACTIVITYNEWINSTRUMENTPROFILE = 40;

  private static final int LAYOUT_ACTIVITYOFFSETPOINTS = 41;

  /**
   * Number 42. The digit in the layout name also appears in the tag string, in the binding class
   * name and in both lookup tables, so renaming this layout means changing all of those together.
   */
  private static final int LAYOUT_ACTIVITYOUTPUT1 = 42;

  private static final int LAYOUT_ACTIVITYPOSITIONINFO = 43;

  private static final int LAYOUT_ACTIVITYPPK = 44;

  private static final int LAYOUT_ACTIVITYPREDEFINEDDATUM = 45;

  private static final int LAYOUT_ACTIVITYPROJECTDETAILS = 46;

  private static final int LAYOUT_ACTIVITYPROJECTLIST2 = 47;

  private static final int LAYOUT_ACTIVITYRADIOCOMMUNICATION = 48;

  private static final int LAYOUT_ACTIVITYREFERENCECONFIG = 49;

  /**
   * 50 is the highest number helper 0 accepts: (50 - 1) / 50 = 0, so this constant's case must
   * stay in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYREFERENCETOLERANCE = 50;

  /**
   * 51 is the first number routed to helper 1, because (51 - 1) / 50 = 1. Its case therefore lives
   * in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYRESECTION = 51;

  private static final int LAYOUT_ACTIVITYSEARCHELEMENT = 52;

  private static final int LAYOUT_ACTIVITYSELECTDIRECTORY = 53;

  private static final int LAYOUT_ACTIVITYSHOWSITECALIBRATION = 54;

  private static final int LAYOUT_ACTIVITYSITECALIBRATION = 55;

  private static final int LAYOUT_ACTIVITYSKYVIEW = 56;

  private static final int LAYOUT_ACTIVITYSPALSH = 57;

  private static final int LAYOUT_ACTIVITYSTAKESMAPS = 58;

  private static final int LAYOUT_ACTIVITYSTATIC = 59;

  private static final int LAYOUT_ACTIVITYTOPOSURVEY = 60;

  private static final int LAYOUT_ACTIVITYTOPOSURVEYMAP = 61;

  private static final int LAYOUT_ACTIVITYTWOPOINTS = 62;

  private static final int LAYOUT_ACTIVITYWIZARD = 63;

  private static final int LAYOUT_ACTIVITYWORKMODE = 64;

  /**
   * Numbers 65 through 92 continue the same dense sequence for the remaining layouts, and all of
   * them are handled by helper 1.
   */
  private static final int LAYOUT_ADPTERRCUSTOM = 65;

  private static final int LAYOUT_CUSTOMADAPTERDATUM = 66;

  private static final int LAYOUT_DIALOGALERT = 67;

  private static final int LAYOUT_DIALOGCHOOSE = 68;

  private static final int LAYOUT_DIALOGPPKFILE = 69;

  private static final int LAYOUT_DIALOGSINGLETAP = 70;

  private static final int LAYOUT_ELEMENTADAPTER = 71;

  private static final int LAYOUT_FRAGMENTDEVICE = 72;

  private static final int LAYOUT_FRAGMENTPOSITIONG = 73;

  private static final int LAYOUT_ITEMDIRECTORY = 74;

  private static final int LAYOUT_LAYOUTAREAOFPOLYGONES = 75;

  private static final int LAYOUT_LAYOUTBLUETOOTHSCANADAPTER = 76;

  private static final int LAYOUT_LAYOUTCOGOADAPTER = 77;

  private static final int LAYOUT_LAYOUTDATASOURCE = 78;

  private static final int LAYOUT_LAYOUTELEMENTADAPTER = 79;

  private static final int LAYOUT_LAYOUTELEMENTCHILDADAPTER = 80;

  private static final int LAYOUT_LAYOUTFETCHFILE = 81;

  private static final int LAYOUT_LAYOUTSINGLETAPADAPTER = 82;

  private static final int LAYOUT_LAYOUTSITECALIBRATION = 83;

  private static final int LAYOUT_NEWEXPORT = 84;

  private static final int LAYOUT_ROWFOURTH = 85;

  private static final int LAYOUT_ROWLINELAYOUT = 86;

  private static final int LAYOUT_ROWSECOND = 87;

  private static final int LAYOUT_ROWTHIRD = 88;

  private static final int LAYOUT_SCREENFOLDER = 89;

  private static final int LAYOUT_SCREENSTORAGE = 90;

  /**
   * Number 91 is distinct from activity_skyview at 56; the two layouts have different tags and
   * binding classes.
   */
  private static final int LAYOUT_SKYVIEWACTIVITY1 = 91;

  /**
   * 92 is the highest internal number and equals the layout count. It matches the initial capacity
   * 92 given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new number 93 would
   * still route to helper 1, since (93 - 1) / 50 = 1, but that helper returns null unless it gains
   * a matching case.
   */
  private static final int LAYOUT_TOOLBAR = 92;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so the resource-id values need not be small
   * or contiguous. The capacity 92 is only an initial size, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // This block runs once when the class is loaded, before any getDataBinder call can read the
    // table. Each resource id appears only once, so no later put overwrites an earlier one. A
    // layout left out of this block can't be reached by getDataBinder, even if a helper has a case
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_datum, LAYOUT_ACTIVITYADDDATUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_point_code, LAYOUT_ACTIVITYADDPOINTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_polygones, LAYOUT_ACTIVITYADDPOLYGONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_site_calibration, LAYOUT_ACTIVITYADDSITECALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anteena_height, LAYOUT_ACTIVITYANTEENAHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anteena_height2, LAYOUT_ACTIVITYANTEENAHEIGHT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_of_polygones, LAYOUT_ACTIVITYAREAOFPOLYGONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_survey, LAYOUT_ACTIVITYAUTOSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basic_parameters, LAYOUT_ACTIVITYBASICPARAMETERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bitmaplayer, LAYOUT_ACTIVITYBITMAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_scan, LAYOUT_ACTIVITYBLUETOOTHSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code, LAYOUT_ACTIVITYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cogo, LAYOUT_ACTIVITYCOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_communication, LAYOUT_ACTIVITYCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_correction, LAYOUT_ACTIVITYCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_project, LAYOUT_ACTIVITYCREATEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crs_list, LAYOUT_ACTIVITYCRSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_file_format, LAYOUT_ACTIVITYCUSTOMFILEFORMAT);
    // These two entries pair data_source with 19 and datalog with 20. They follow the constant
    // values, not the order in which the constants are declared.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_source, LAYOUT_ACTIVITYDATASOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_datalog, LAYOUT_ACTIVITYDATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_datum_store, LAYOUT_ACTIVITYDATUMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diagnostic, LAYOUT_ACTIVITYDIAGNOSTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_point, LAYOUT_ACTIVITYEDITPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_element, LAYOUT_ACTIVITYELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_element_input, LAYOUT_ACTIVITYELEMENTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ellipsoid, LAYOUT_ACTIVITYELLIPSOID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ellipsoid_list, LAYOUT_ACTIVITYELLIPSOIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export_file, LAYOUT_ACTIVITYEXPORTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fetchfile, LAYOUT_ACTIVITYFETCHFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filterd_code, LAYOUT_ACTIVITYFILTERDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif, LAYOUT_ACTIVITYGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gnssrover_profile, LAYOUT_ACTIVITYGNSSROVERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_importfile, LAYOUT_ACTIVITYIMPORTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intersection, LAYOUT_ACTIVITYINTERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_detail, LAYOUT_ACTIVITYLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loglist, LAYOUT_ACTIVITYLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_connection_source, LAYOUT_ACTIVITYNEWCONNECTIONSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_import, LAYOUT_ACTIVITYNEWIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_instrument_profile, LAYOUT_ACTIVITYNEWINSTRUMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offset_points, LAYOUT_ACTIVITYOFFSETPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_put1, LAYOUT_ACTIVITYOUTPUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_info, LAYOUT_ACTIVITYPOSITIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ppk, LAYOUT_ACTIVITYPPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_predefined_datum, LAYOUT_ACTIVITYPREDEFINEDDATUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_details, LAYOUT_ACTIVITYPROJECTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_list2, LAYOUT_ACTIVITYPROJECTLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radio_communication, LAYOUT_ACTIVITYRADIOCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reference_config, LAYOUT_ACTIVITYREFERENCECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reference_tolerance, LAYOUT_ACTIVITYREFERENCETOLERANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resection, LAYOUT_ACTIVITYRESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_element, LAYOUT_ACTIVITYSEARCHELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_directory, LAYOUT_ACTIVITYSELECTDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_site_calibration, LAYOUT_ACTIVITYSHOWSITECALIBRATION);
    // activity_sitecalibration maps to 55, while activity_show_site_calibration above maps to 54.
    // A wrong pairing here would send a view to the other layout's case, where its tag would fail
    // the string check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sitecalibration, LAYOUT_ACTIVITYSITECALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_skyview, LAYOUT_ACTIVITYSKYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spalsh, LAYOUT_ACTIVITYSPALSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stakes_maps, LAYOUT_ACTIVITYSTAKESMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_static, LAYOUT_ACTIVITYSTATIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topo_survey, LAYOUT_ACTIVITYTOPOSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topo_survey_map, LAYOUT_ACTIVITYTOPOSURVEYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_points, LAYOUT_ACTIVITYTWOPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wizard, LAYOUT_ACTIVITYWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_mode, LAYOUT_ACTIVITYWORKMODE);
    // From this entry on, the layouts take numbers 65 to 92. All of them fall into helper 1,
    // because (65 - 1) / 50 = 1 and (92 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpterrcustom, LAYOUT_ADPTERRCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customadapterdatum, LAYOUT_CUSTOMADAPTERDATUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose, LAYOUT_DIALOGCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ppk_file, LAYOUT_DIALOGPPKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_tap, LAYOUT_DIALOGSINGLETAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elementadapter, LAYOUT_ELEMENTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_positiong, LAYOUT_FRAGMENTPOSITIONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_directory, LAYOUT_ITEMDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_area_of_polygones, LAYOUT_LAYOUTAREAOFPOLYGONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bluetooth_scan_adapter, LAYOUT_LAYOUTBLUETOOTHSCANADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cogo_adapter, LAYOUT_LAYOUTCOGOADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_data_source, LAYOUT_LAYOUTDATASOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_element_adapter, LAYOUT_LAYOUTELEMENTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_element_child_adapter, LAYOUT_LAYOUTELEMENTCHILDADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fetchfile, LAYOUT_LAYOUTFETCHFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_singletap_adapter, LAYOUT_LAYOUTSINGLETAPADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_site_calibration, LAYOUT_LAYOUTSITECALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_export, LAYOUT_NEWEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_fourth, LAYOUT_ROWFOURTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_line_layout, LAYOUT_ROWLINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_second, LAYOUT_ROWSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_third, LAYOUT_ROWTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_folder, LAYOUT_SCREENFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_storage, LAYOUT_SCREENSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skyviewactivity1, LAYOUT_SKYVIEWACTIVITY1);
    // Last of the 92 entries, mapping toolbar to the highest internal number, 92.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Returns the binding for one inflated root view, or null when layoutId is not one of the 92
   * registered layouts. It throws RuntimeException when the layout is known but the view has no
   * tag, and a helper throws IllegalArgumentException when the tag differs from the one that
   * layout expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table yields 0, and the check below turns that into the null
    // return at the end of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, so views from unrelated
      // layouts may have no tag without causing an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException marks a missing tag. A mismatched tag raises
        // IllegalArgumentException, a subclass, so a caller that catches IllegalArgumentException
        // first can tell the two cases apart.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper; internal ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: internal number 23 gives (23 - 1) / 50 = 0 and goes to helper 0, while number 75
      // gives 74 / 50 = 1 and goes to helper 1. While numbers stay within 1..92, no other index
      // occurs, so the switch has no default.
      switch(methodIndex) {
        case 0: {
          // The tag already read above is passed along, so the helper compares it without calling
          // getTag again.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids that are not in the table, and for any method index other than 0 or
    // 1.
    return null;
  }

  /**
   * Multi-root variant that looks only at views[0]. It returns null for a null or empty array and
   * for unknown layout ids. For a known layout it throws RuntimeException if the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table lookup as the single-view overload: 0 means the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; tags on the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that doesn't throw ends here. It creates no binding object,
    // even for registered layouts.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. For example, "layout/toolbar_0" yields
   * R.layout.toolbar, while "layout/toolbar_1" yields 0 because only the exact strings stored in
   * InnerLayoutIdLookup match. A null tag also yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before InnerLayoutIdLookup is touched, so a null tag never forces that
    // class to initialize. HashMap would accept a null key anyway, but it holds no entry for one.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the 92-entry map is
    // built on the first call and reused afterwards. The JVM runs that initializer once, even when
    // several threads make a first call at the same time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is present; unboxing null would throw
    // NullPointerException, which is why the ternary supplies 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup: 0 gives "_all", 1 gives
   * "elementsAdapter", and any other id gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Can be null, so callers must allow for an id that has no name.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base-adapters mapper from androidx.databinding.library.baseAdapters is
    // created on every call; nothing is cached between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal numbers 1 through 50. Each case builds the binding only when the tag equals
   * the exact expected string, and otherwise throws IllegalArgumentException naming the layout and
   * the tag received. The string literal is the receiver of equals, so a non-String tag fails the
   * comparison instead of throwing, and tag is already known to be non-null here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The cases match the named constants, not literal numbers, so renumbering a constant moves
    // its case with it. The number must still stay within 1..50 for this helper to be chosen.
    switch(localizedLayoutId) {
      // Example: a view inflated from activity_add_datum arrives as number 1. If its tag is
      // exactly the string below, a new ActivityAddDatumBindingImpl is returned; a tag such as
      // "layout/activity_add_datum_1", or any non-String object, reaches the throw instead.
      case  LAYOUT_ACTIVITYADDDATUM: {
        if ("layout/activity_add_datum_0".equals(tag)) {
          return new ActivityAddDatumBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString(), so the message shows whatever object
        // was actually attached to the view.
        throw new IllegalArgumentException("The tag for activity_add_datum is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPOINTCODE: {
        if ("layout/activity_add_point_code_0".equals(tag)) {
          return new ActivityAddPointCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_point_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPOLYGONES: {
        if ("layout/activity_add_polygones_0".equals(tag)) {
          return new ActivityAddPolygonesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_polygones is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSITECALIBRATION: {
        if ("layout/activity_add_site_calibration_0".equals(tag)) {
          return new ActivityAddSiteCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_site_calibration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANTEENAHEIGHT: {
        if ("layout/activity_anteena_height_0".equals(tag)) {
          return new ActivityAnteenaHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_anteena_height is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANTEENAHEIGHT2: {
        if ("layout/activity_anteena_height2_0".equals(tag)) {
          return new ActivityAnteenaHeight2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_anteena_height2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAREAOFPOLYGONES: {
        if ("layout/activity_area_of_polygones_0".equals(tag)) {
          return new ActivityAreaOfPolygonesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_area_of_polygones is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOSURVEY: {
        if ("layout/activity_auto_survey_0".equals(tag)) {
          return new ActivityAutoSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASICPARAMETERS: {
        if ("layout/activity_basic_parameters_0".equals(tag)) {
          return new ActivityBasicParametersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basic_parameters is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBITMAPLAYER: {
        if ("layout/activity_bitmaplayer_0".equals(tag)) {
          return new ActivityBitmaplayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bitmaplayer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHSCAN: {
        if ("layout/activity_bluetooth_scan_0".equals(tag)) {
          return new ActivityBluetoothScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODE: {
        if ("layout/activity_code_0".equals(tag)) {
          return new ActivityCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOGO: {
        if ("layout/activity_cogo_0".equals(tag)) {
          return new ActivityCogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cogo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNICATION: {
        if ("layout/activity_communication_0".equals(tag)) {
          return new ActivityCommunicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_communication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCORRECTION: {
        if ("layout/activity_correction_0".equals(tag)) {
          return new ActivityCorrectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_correction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEPROJECT: {
        if ("layout/activity_create_project_0".equals(tag)) {
          return new ActivityCreateProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_project is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRSLIST: {
        if ("layout/activity_crs_list_0".equals(tag)) {
          return new ActivityCrsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crs_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMFILEFORMAT: {
        if ("layout/activity_custom_file_format_0".equals(tag)) {
          return new ActivityCustomFileFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_file_format is invalid. Received: " + tag);
      }
      // Case order need not follow numeric order: 19 is matched here and 20 in the next case, each
      // through its own constant.
      case  LAYOUT_ACTIVITYDATASOURCE: {
        if ("layout/activity_data_source_0".equals(tag)) {
          return new ActivityDataSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_source is invalid. Received: " + tag);
      }
      // Number 20 is matched by its constant, even though its declaration comes before number
      // 19's.
      case  LAYOUT_ACTIVITYDATALOG: {
        if ("layout/activity_datalog_0".equals(tag)) {
          return new ActivityDatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_datalog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATUMSTORE: {
        if ("layout/activity_datum_store_0".equals(tag)) {
          return new ActivityDatumStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_datum_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO: {
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTIC: {
        if ("layout/activity_diagnostic_0".equals(tag)) {
          return new ActivityDiagnosticBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPOINT: {
        if ("layout/activity_edit_point_0".equals(tag)) {
          return new ActivityEditPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELEMENT: {
        if ("layout/activity_element_0".equals(tag)) {
          return new ActivityElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_element is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELEMENTINPUT: {
        if ("layout/activity_element_input_0".equals(tag)) {
          return new ActivityElementInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_element_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELLIPSOID: {
        if ("layout/activity_ellipsoid_0".equals(tag)) {
          return new ActivityEllipsoidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ellipsoid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELLIPSOIDLIST: {
        if ("layout/activity_ellipsoid_list_0".equals(tag)) {
          return new ActivityEllipsoidListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ellipsoid_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPORTFILE: {
        if ("layout/activity_export_file_0".equals(tag)) {
          return new ActivityExportFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_export_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFETCHFILE: {
        if ("layout/activity_fetchfile_0".equals(tag)) {
          return new ActivityFetchfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fetchfile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERDCODE: {
        if ("layout/activity_filterd_code_0".equals(tag)) {
          return new ActivityFilterdCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filterd_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIF: {
        if ("layout/activity_gif_0".equals(tag)) {
          return new ActivityGifBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gif is invalid. Received: " + tag);
      }
      // Number 33. Each case pairs one exact tag with one binding class, and a view is never tried
      // against another layout's tag.
      case  LAYOUT_ACTIVITYGNSSROVERPROFILE: {
        if ("layout/activity_gnssrover_profile_0".equals(tag)) {
          return new ActivityGnssroverProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gnssrover_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPORTFILE: {
        if ("layout/activity_importfile_0".equals(tag)) {
          return new ActivityImportfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_importfile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERSECTION: {
        if ("layout/activity_intersection_0".equals(tag)) {
          return new ActivityIntersectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intersection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINEDETAIL: {
        if ("layout/activity_line_detail_0".equals(tag)) {
          return new ActivityLineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGLIST: {
        if ("layout/activity_loglist_0".equals(tag)) {
          return new ActivityLoglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loglist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCONNECTIONSOURCE: {
        if ("layout/activity_new_connection_source_0".equals(tag)) {
          return new ActivityNewConnectionSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_connection_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWIMPORT: {
        if ("layout/activity_new_import_0".equals(tag)) {
          return new ActivityNewImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_import is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWINSTRUMENTPROFILE: {
        if ("layout/activity_new_instrument_profile_0".equals(tag)) {
          return new ActivityNewInstrumentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_instrument_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFSETPOINTS: {
        if ("layout/activity_offset_points_0".equals(tag)) {
          return new ActivityOffsetPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offset_points is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOUTPUT1: {
        if ("layout/activity_out_put1_0".equals(tag)) {
          return new ActivityOutPut1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_out_put1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSITIONINFO: {
        if ("layout/activity_position_info_0".equals(tag)) {
          return new ActivityPositionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_position_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPPK: {
        if ("layout/activity_ppk_0".equals(tag)) {
          return new ActivityPpkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ppk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREDEFINEDDATUM: {
        if ("layout/activity_predefined_datum_0".equals(tag)) {
          return new ActivityPredefinedDatumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_predefined_datum is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROJECTDETAILS: {
        if ("layout/activity_project_details_0".equals(tag)) {
          return new ActivityProjectDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_project_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROJECTLIST2: {
        if ("layout/activity_project_list2_0".equals(tag)) {
          return new ActivityProjectList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_project_list2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRADIOCOMMUNICATION: {
        if ("layout/activity_radio_communication_0".equals(tag)) {
          return new ActivityRadioCommunicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_radio_communication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFERENCECONFIG: {
        if ("layout/activity_reference_config_0".equals(tag)) {
          return new ActivityReferenceConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reference_config is invalid. Received: " + tag);
      }
      // Number 50, the last case reachable in this helper.
      case  LAYOUT_ACTIVITYREFERENCETOLERANCE: {
        if ("layout/activity_reference_tolerance_0".equals(tag)) {
          return new ActivityReferenceToleranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reference_tolerance is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 1..50 that has no case. That can't happen with the current
    // constants; if it did, getDataBinder would pass this null on to its caller.
    return null;
  }

  /**
   * Handles internal numbers 51 through 92 with the same rule as helper 0: check the tag, then
   * construct the binding. Numbers below 51 never reach this helper because getDataBinder sends
   * them to helper 0, so their constants need no cases here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51: (51 - 1) / 50 = 1 sends it here, making it the first case of this helper.
      case  LAYOUT_ACTIVITYRESECTION: {
        if ("layout/activity_resection_0".equals(tag)) {
          return new ActivityResectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHELEMENT: {
        if ("layout/activity_search_element_0".equals(tag)) {
          return new ActivitySearchElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_element is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTDIRECTORY: {
        if ("layout/activity_select_directory_0".equals(tag)) {
          return new ActivitySelectDirectoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_directory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWSITECALIBRATION: {
        if ("layout/activity_show_site_calibration_0".equals(tag)) {
          return new ActivityShowSiteCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_site_calibration is invalid. Received: " + tag);
      }
      // Accepts only the exact tag for activity_sitecalibration. A view carrying
      // activity_show_site_calibration's tag would fail this check and throw, which keeps the two
      // similarly named layouts from being confused.
      case  LAYOUT_ACTIVITYSITECALIBRATION: {
        if ("layout/activity_sitecalibration_0".equals(tag)) {
          return new ActivitySitecalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sitecalibration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSKYVIEW: {
        if ("layout/activity_skyview_0".equals(tag)) {
          return new ActivitySkyviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_skyview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPALSH: {
        if ("layout/activity_spalsh_0".equals(tag)) {
          return new ActivitySpalshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spalsh is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTAKESMAPS: {
        if ("layout/activity_stakes_maps_0".equals(tag)) {
          return new ActivityStakesMapsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stakes_maps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTATIC: {
        if ("layout/activity_static_0".equals(tag)) {
          return new ActivityStaticBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_static is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPOSURVEY: {
        if ("layout/activity_topo_survey_0".equals(tag)) {
          return new ActivityTopoSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topo_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPOSURVEYMAP: {
        if ("layout/activity_topo_survey_map_0".equals(tag)) {
          return new ActivityTopoSurveyMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topo_survey_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOPOINTS: {
        if ("layout/activity_two_points_0".equals(tag)) {
          return new ActivityTwoPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_points is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIZARD: {
        if ("layout/activity_wizard_0".equals(tag)) {
          return new ActivityWizardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wizard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKMODE: {
        if ("layout/activity_work_mode_0".equals(tag)) {
          return new ActivityWorkModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_work_mode is invalid. Received: " + tag);
      }
      // Number 65, the first of the layouts numbered after the activity_* group. It still goes
      // through the same exact-tag check.
      case  LAYOUT_ADPTERRCUSTOM: {
        if ("layout/adpterrcustom_0".equals(tag)) {
          return new AdpterrcustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpterrcustom is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMADAPTERDATUM: {
        if ("layout/customadapterdatum_0".equals(tag)) {
          return new CustomadapterdatumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customadapterdatum is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGALERT: {
        if ("layout/dialog_alert_0".equals(tag)) {
          return new DialogAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSE: {
        if ("layout/dialog_choose_0".equals(tag)) {
          return new DialogChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPPKFILE: {
        if ("layout/dialog_ppk_file_0".equals(tag)) {
          return new DialogPpkFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ppk_file is invalid. Received: " + tag);
      }
      // Number 70. The tag string must match the key stored for it in InnerLayoutIdLookup, so
      // getLayoutId and this case agree on the same layout.
      case  LAYOUT_DIALOGSINGLETAP: {
        if ("layout/dialog_single_tap_0".equals(tag)) {
          return new DialogSingleTapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_tap is invalid. Received: " + tag);
      }
      case  LAYOUT_ELEMENTADAPTER: {
        if ("layout/elementadapter_0".equals(tag)) {
          return new ElementadapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for elementadapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICE: {
        if ("layout/fragment_device_0".equals(tag)) {
          return new FragmentDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSITIONG: {
        if ("layout/fragment_positiong_0".equals(tag)) {
          return new FragmentPositiongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_positiong is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIRECTORY: {
        if ("layout/item_directory_0".equals(tag)) {
          return new ItemDirectoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_directory is invalid. Received: " + tag);
      }
      // Number 75: (75 - 1) / 50 = 1 routes it to this helper.
      case  LAYOUT_LAYOUTAREAOFPOLYGONES: {
        if ("layout/layout_area_of_polygones_0".equals(tag)) {
          return new LayoutAreaOfPolygonesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_area_of_polygones is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBLUETOOTHSCANADAPTER: {
        if ("layout/layout_bluetooth_scan_adapter_0".equals(tag)) {
          return new LayoutBluetoothScanAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bluetooth_scan_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOGOADAPTER: {
        if ("layout/layout_cogo_adapter_0".equals(tag)) {
          return new LayoutCogoAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cogo_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDATASOURCE: {
        if ("layout/layout_data_source_0".equals(tag)) {
          return new LayoutDataSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_data_source is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTELEMENTADAPTER: {
        if ("layout/layout_element_adapter_0".equals(tag)) {
          return new LayoutElementAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_element_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTELEMENTCHILDADAPTER: {
        if ("layout/layout_element_child_adapter_0".equals(tag)) {
          return new LayoutElementChildAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_element_child_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFETCHFILE: {
        if ("layout/layout_fetchfile_0".equals(tag)) {
          return new LayoutFetchfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fetchfile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSINGLETAPADAPTER: {
        if ("layout/layout_singletap_adapter_0".equals(tag)) {
          return new LayoutSingletapAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_singletap_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSITECALIBRATION: {
        if ("layout/layout_site_calibration_0".equals(tag)) {
          return new LayoutSiteCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_site_calibration is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWEXPORT: {
        if ("layout/new_export_0".equals(tag)) {
          return new NewExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_export is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFOURTH: {
        if ("layout/row_fourth_0".equals(tag)) {
          return new RowFourthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fourth is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLINELAYOUT: {
        if ("layout/row_line_layout_0".equals(tag)) {
          return new RowLineLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_line_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECOND: {
        if ("layout/row_second_0".equals(tag)) {
          return new RowSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTHIRD: {
        if ("layout/row_third_0".equals(tag)) {
          return new RowThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_third is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENFOLDER: {
        if ("layout/screen_folder_0".equals(tag)) {
          return new ScreenFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENSTORAGE: {
        if ("layout/screen_storage_0".equals(tag)) {
          return new ScreenStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screen_storage is invalid. Received: " + tag);
      }
      // Number 91. Its tag differs from activity_skyview's, so a view from either layout can only
      // produce its own binding class.
      case  LAYOUT_SKYVIEWACTIVITY1: {
        if ("layout/skyviewactivity1_0".equals(tag)) {
          return new Skyviewactivity1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skyviewactivity1 is invalid. Received: " + tag);
      }
      // Number 92, the last case. A new layout numbered 93 would also route here, since (93 - 1) /
      // 50 = 1, and would need its own case.
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 51..92 that has no case. No current constant does that, and
    // getDataBinder returns this null unchanged.
    return null;
  }

  /**
   * Id-to-name table for binding variables. As a nested static class, it is initialized on first
   * use by convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids must stay unique: a second put with the same key would replace the first name, and
      // convertBrIdToString would then report only the later one.
      sKeys.put(0, "_all");
      sKeys.put(1, "elementsAdapter");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. Each key is the same literal that a helper compares
   * against, so every tag a helper accepts resolves back to its layout here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 92, HashMap rounds up to 128 buckets with a resize threshold of
     * 96 at the default load factor of 0.75. All 92 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Keys must match the helper literals character for character. A mismatch would make
      // getLayoutId return 0 for that tag while getDataBinder still accepts it.
      sKeys.put("layout/activity_add_datum_0", R.layout.activity_add_datum);
      sKeys.put("layout/activity_add_point_code_0", R.layout.activity_add_point_code);
      sKeys.put("layout/activity_add_polygones_0", R.layout.activity_add_polygones);
      sKeys.put("layout/activity_add_site_calibration_0", R.layout.activity_add_site_calibration);
      sKeys.put("layout/activity_anteena_height_0", R.layout.activity_anteena_height);
      sKeys.put("layout/activity_anteena_height2_0", R.layout.activity_anteena_height2);
      sKeys.put("layout/activity_area_of_polygones_0", R.layout.activity_area_of_polygones);
      sKeys.put("layout/activity_auto_survey_0", R.layout.activity_auto_survey);
      sKeys.put("layout/activity_basic_parameters_0", R.layout.activity_basic_parameters);
      sKeys.put("layout/activity_bitmaplayer_0", R.layout.activity_bitmaplayer);
      sKeys.put("layout/activity_bluetooth_scan_0", R.layout.activity_bluetooth_scan);
      sKeys.put("layout/activity_code_0", R.layout.activity_code);
      sKeys.put("layout/activity_cogo_0", R.layout.activity_cogo);
      sKeys.put("layout/activity_communication_0", R.layout.activity_communication);
      sKeys.put("layout/activity_correction_0", R.layout.activity_correction);
      sKeys.put("layout/activity_create_project_0", R.layout.activity_create_project);
      sKeys.put("layout/activity_crs_list_0", R.layout.activity_crs_list);
      sKeys.put("layout/activity_custom_file_format_0", R.layout.activity_custom_file_format);
      // activity_data_source is listed before activity_datalog here as well. Map order has no
      // effect on lookups; only the key strings matter.
      sKeys.put("layout/activity_data_source_0", R.layout.activity_data_source);
      sKeys.put("layout/activity_datalog_0", R.layout.activity_datalog);
      sKeys.put("layout/activity_datum_store_0", R.layout.activity_datum_store);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_diagnostic_0", R.layout.activity_diagnostic);
      sKeys.put("layout/activity_edit_point_0", R.layout.activity_edit_point);
      sKeys.put("layout/activity_element_0", R.layout.activity_element);
      sKeys.put("layout/activity_element_input_0", R.layout.activity_element_input);
      sKeys.put("layout/activity_ellipsoid_0", R.layout.activity_ellipsoid);
      sKeys.put("layout/activity_ellipsoid_list_0", R.layout.activity_ellipsoid_list);
      sKeys.put("layout/activity_export_file_0", R.layout.activity_export_file);
      sKeys.put("layout/activity_fetchfile_0", R.layout.activity_fetchfile);
      sKeys.put("layout/activity_filterd_code_0", R.layout.activity_filterd_code);
      sKeys.put("layout/activity_gif_0", R.layout.activity_gif);
      sKeys.put("layout/activity_gnssrover_profile_0", R.layout.activity_gnssrover_profile);
      sKeys.put("layout/activity_importfile_0", R.layout.activity_importfile);
      sKeys.put("layout/activity_intersection_0", R.layout.activity_intersection);
      sKeys.put("layout/activity_line_detail_0", R.layout.activity_line_detail);
      sKeys.put("layout/activity_loglist_0", R.layout.activity_loglist);
      sKeys.put("layout/activity_new_connection_source_0", R.layout.activity_new_connection_source);
      sKeys.put("layout/activity_new_import_0", R.layout.activity_new_import);
      sKeys.put("layout/activity_new_instrument_profile_0", R.layout.activity_new_instrument_profile);
      sKeys.put("layout/activity_offset_points_0", R.layout.activity_offset_points);
      sKeys.put("layout/activity_out_put1_0", R.layout.activity_out_put1);
      sKeys.put("layout/activity_position_info_0", R.layout.activity_position_info);
      sKeys.put("layout/activity_ppk_0", R.layout.activity_ppk);
      sKeys.put("layout/activity_predefined_datum_0", R.layout.activity_predefined_datum);
      sKeys.put("layout/activity_project_details_0", R.layout.activity_project_details);
      sKeys.put("layout/activity_project_list2_0", R.layout.activity_project_list2);
      sKeys.put("layout/activity_radio_communication_0", R.layout.activity_radio_communication);
      sKeys.put("layout/activity_reference_config_0", R.layout.activity_reference_config);
      sKeys.put("layout/activity_reference_tolerance_0", R.layout.activity_reference_tolerance);
      sKeys.put("layout/activity_resection_0", R.layout.activity_resection);
      sKeys.put("layout/activity_search_element_0", R.layout.activity_search_element);
      sKeys.put("layout/activity_select_directory_0", R.layout.activity_select_directory);
      sKeys.put("layout/activity_show_site_calibration_0", R.layout.activity_show_site_calibration);
      // Keys for activity_sitecalibration and activity_show_site_calibration differ only in their
      // wording, and each maps to its own resource id.
      sKeys.put("layout/activity_sitecalibration_0", R.layout.activity_sitecalibration);
      sKeys.put("layout/activity_skyview_0", R.layout.activity_skyview);
      sKeys.put("layout/activity_spalsh_0", R.layout.activity_spalsh);
      sKeys.put("layout/activity_stakes_maps_0", R.layout.activity_stakes_maps);
      sKeys.put("layout/activity_static_0", R.layout.activity_static);
      sKeys.put("layout/activity_topo_survey_0", R.layout.activity_topo_survey);
      sKeys.put("layout/activity_topo_survey_map_0", R.layout.activity_topo_survey_map);
      sKeys.put("layout/activity_two_points_0", R.layout.activity_two_points);
      sKeys.put("layout/activity_wizard_0", R.layout.activity_wizard);
      sKeys.put("layout/activity_work_mode_0", R.layout.activity_work_mode);
      sKeys.put("layout/adpterrcustom_0", R.layout.adpterrcustom);
      sKeys.put("layout/customadapterdatum_0", R.layout.customadapterdatum);
      sKeys.put("layout/dialog_alert_0", R.layout.dialog_alert);
      sKeys.put("layout/dialog_choose_0", R.layout.dialog_choose);
      sKeys.put("layout/dialog_ppk_file_0", R.layout.dialog_ppk_file);
      sKeys.put("layout/dialog_single_tap_0", R.layout.dialog_single_tap);
      sKeys.put("layout/elementadapter_0", R.layout.elementadapter);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_positiong_0", R.layout.fragment_positiong);
      sKeys.put("layout/item_directory_0", R.layout.item_directory);
      sKeys.put("layout/layout_area_of_polygones_0", R.layout.layout_area_of_polygones);
      sKeys.put("layout/layout_bluetooth_scan_adapter_0", R.layout.layout_bluetooth_scan_adapter);
      sKeys.put("layout/layout_cogo_adapter_0", R.layout.layout_cogo_adapter);
      sKeys.put("layout/layout_data_source_0", R.layout.layout_data_source);
      sKeys.put("layout/layout_element_adapter_0", R.layout.layout_element_adapter);
      sKeys.put("layout/layout_element_child_adapter_0", R.layout.layout_element_child_adapter);
      sKeys.put("layout/layout_fetchfile_0", R.layout.layout_fetchfile);
      sKeys.put("layout/layout_singletap_adapter_0", R.layout.layout_singletap_adapter);
      sKeys.put("layout/layout_site_calibration_0", R.layout.layout_site_calibration);
      sKeys.put("layout/new_export_0", R.layout.new_export);
      sKeys.put("layout/row_fourth_0", R.layout.row_fourth);
      sKeys.put("layout/row_line_layout_0", R.layout.row_line_layout);
      sKeys.put("layout/row_second_0", R.layout.row_second);
      sKeys.put("layout/row_third_0", R.layout.row_third);
      sKeys.put("layout/screen_folder_0", R.layout.screen_folder);
      sKeys.put("layout/screen_storage_0", R.layout.screen_storage);
      sKeys.put("layout/skyviewactivity1_0", R.layout.skyviewactivity1);
      // Last of the 92 entries. The set must stay in step with INTERNAL_LAYOUT_ID_LOOKUP, so that
      // every layout that can be looked up in one direction can also be looked up in the other.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}

/*
 * Keeps the app's survey data in one SQLite database through an SQLiteOpenHelper subclass whose
 * onCreate builds every table on first open. Most public methods get the writable database through
 * db(), run one parameterised insert, update, delete or query, and return an id, a row count, a
 * success flag, or rows flattened by the rows, ints and first helpers. Those helpers turn rows
 * into comma-joined strings, integer lists or a single value with a fallback. Catalogue lookups
 * that take comma-separated id lists turn them into one bound placeholder per id through idArgs
 * and marks. Bulk survey-point imports and format index mappings run inside a transaction; the
 * other writes do not.
 */
package com.calsario.surveydemo.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calsario.surveydemo.Generic.Record;
import com.calsario.surveydemo.model.CodePointsModel;
import com.calsario.surveydemo.model.ElementsModel;
import com.calsario.surveydemo.model.LineDetailModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's SQLite store: projects, codes (tasks), survey points, elements, base positions,
 * correction data sources, the receiver command catalogue, import/export formats and geoid
 * tables. The schema is created on first open; the catalogue seed (assets/seed.sql) is loaded by
 * utility.BLEService. Screens build it in field initialisers, so the constructor only stores the
 * context.
 */
public class DatabaseOperation extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory; every instance opens this same file.
     */
    public static final String DATABASE_NAME = "surveydemo.db";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number is higher than the version stored in
     * an existing file, so raising it without filling onUpgrade leaves the old schema in place.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseOperation(Context context) {
        // The null cursor factory makes queries use the platform's default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file is first created. Every table is made here, and onUpgrade
     * does nothing, so a table or column added here reaches only fresh installs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Project names are UNIQUE, so the insert in insertmainproject fails for a repeated name.
        // The scale to sigma_z columns stay NULL until updateproject stores a calibration.
        db.execSQL("CREATE TABLE project (project_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, "
                + "operator TEXT, datum TEXT, comment TEXT, code TEXT, elevation_type TEXT, geoid_file_path TEXT, "
                + "created_at TEXT, scale TEXT, angle TEXT, tx TEXT, ty TEXT, fixed_easting TEXT, "
                + "fixed_northing TEXT, sigma_z TEXT)");
        // A task row is a point code. parent_id and super_child link codes into a tree, and
        // project_id lets a code be moved between projects.
        db.execSQL("CREATE TABLE task (task_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT, "
                + "start_date TEXT, end_date TEXT, project_id INTEGER, assigned_to TEXT, status INTEGER, "
                + "prefix TEXT, generation TEXT, parent_id TEXT, super_child TEXT)");
        // Coordinates, accuracies and DOP values are TEXT columns, so numbers put as doubles are
        // stored as text and read back as strings.
        db.execSQL("CREATE TABLE survey (survey_id INTEGER PRIMARY KEY AUTOINCREMENT, survey_type TEXT, name TEXT, "
                + "code TEXT, task_id INTEGER, easting TEXT, northing TEXT, elevation TEXT, h_acc TEXT, v_acc TEXT, "
                + "antenna_height TEXT, status TEXT, zone TEXT, project_id INTEGER, prefix TEXT, latitude TEXT, "
                + "longitude TEXT, sigma_x TEXT, sigma_y TEXT, sigma_z TEXT, pdop TEXT, hdop TEXT, vdop TEXT, "
                + "tdop TEXT, gdop TEXT, shape TEXT, date TEXT, time TEXT)");
        // Elements keep their own copy of position and zone. shape and attribute group them for
        // getPrefixName and getElementFromSurveyType.
        db.execSQL("CREATE TABLE element (element_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, code TEXT, "
                + "attribute TEXT, type TEXT, northing TEXT, easting TEXT, elevation TEXT, zone TEXT, "
                + "project_id INTEGER, shape TEXT)");
        // project_id is TEXT here, unlike the INTEGER project_id of the other tables; callers pass
        // it as a string.
        db.execSQL("CREATE TABLE base_info (base_id INTEGER PRIMARY KEY AUTOINCREMENT, latitude TEXT, "
                + "longitude TEXT, altitude TEXT, project_id TEXT)");
        // One row per title/data pair. All rows of one saved source share a source_id, which
        // getDataSource and deletedataSource use as the group key.
        db.execSQL("CREATE TABLE data_source (row_id INTEGER PRIMARY KEY AUTOINCREMENT, base TEXT, title TEXT, "
                + "data TEXT, source_id INTEGER, type TEXT, name TEXT)");
        // Receiver command catalogue
        db.execSQL("CREATE TABLE operation (op_id INTEGER PRIMARY KEY, op_name TEXT, parent_id INTEGER)");
        // seq orders one operation's commands for one receiver (dgps_id); the command list methods
        // read them in that order.
        db.execSQL("CREATE TABLE command (command_id INTEGER PRIMARY KEY, op_id INTEGER, dgps_id INTEGER, "
                + "seq INTEGER, command TEXT, format TEXT, delay TEXT)");
        // Parameters belong to a command. Those with rows in selection_value offer a fixed list of
        // choices.
        db.execSQL("CREATE TABLE parameter (parameter_id INTEGER PRIMARY KEY, command_id INTEGER, name TEXT)");
        // display is the text shown to the user, value the text sent for that choice.
        db.execSQL("CREATE TABLE selection_value (value_id INTEGER PRIMARY KEY, parameter_id INTEGER, "
                + "display TEXT, value TEXT)");
        // Free-text inputs of a command, as opposed to selection parameters.
        db.execSQL("CREATE TABLE input (input_id INTEGER PRIMARY KEY, command_id INTEGER, name TEXT)");
        // device_id is the key that modeldetail and deviceAdress look up.
        db.execSQL("CREATE TABLE device (device_id TEXT PRIMARY KEY, model_name TEXT, device_address TEXT)");
        // datumRadiusFlatting reads this table by datum name.
        db.execSQL("CREATE TABLE ellipsoid (name TEXT PRIMARY KEY, radius TEXT, flattening TEXT)");
        // No key; the file type methods rely on rowid for insertion order.
        db.execSQL("CREATE TABLE file_type (input_type TEXT, output_type TEXT)");
        // Import/export header formats
        db.execSQL("CREATE TABLE format (format_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        // header_index fixes the order of the standard import/export columns.
        db.execSQL("CREATE TABLE standard_format (header_name TEXT, header_index INTEGER)");
        // Maps, per format, each standard header index to the column the user chose.
        db.execSQL("CREATE TABLE dynamic_index (format_id INTEGER, default_index INTEGER, user_index INTEGER)");
        // Geoid tables: which table covers an area, and its heights keyed as Utils.calculateMsLheight gives
        db.execSQL("CREATE TABLE geoid_map (map_id INTEGER PRIMARY KEY, table_name TEXT, min_lat REAL, "
                + "max_lat REAL, min_lon REAL, max_lon REAL)");
        // Heights are stored and matched as text keys; getMSLHeight needs an exact match on both
        // keys.
        db.execSQL("CREATE TABLE geoid_height (table_name TEXT, key_a TEXT, key_b TEXT, height TEXT)");
    }

    /**
     * Left empty, so a version change keeps existing tables and data unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens (creating on first use) the database; close() is SQLiteOpenHelper's, and any call reopens it. */
    public void open() {
        // SQLiteOpenHelper caches the open database, so calling this early only moves the
        // first-open cost (and onCreate) to this point.
        getWritableDatabase();
    }

    /**
     * Used by every query and write; after close() the next call reopens the database.
     */
    private SQLiteDatabase db() {
        return getWritableDatabase();
    }

    /**
     * Uses the device's default locale, so the stored date and time text follows that locale's
     * formatting.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Rows of the cursor, each row's columns joined with commas. */
    private static ArrayList<String> rows(Cursor c) {
        // Each row is joined without quoting, so a column value containing a comma cannot be told
        // apart from a field boundary when callers split.
        ArrayList<String> list = new ArrayList<>();
        // The finally closes the cursor even if reading throws, so callers never close it
        // themselves.
        try {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (i > 0) sb.append(',');
                    // A NULL column comes back as a null String, which StringBuilder appends as
                    // the text "null".
                    sb.append(c.getString(i));
                }
                list.add(sb.toString());
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Reads only the first column of each row and closes the cursor when done.
     */
    private static ArrayList<Integer> ints(Cursor c) {
        ArrayList<Integer> list = new ArrayList<>();
        try {
            while (c.moveToNext()) list.add(c.getInt(0));
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Returns the fallback both when there is no row and when the first column is NULL. MAX over
     * an empty table yields one NULL row, so it also gives the fallback.
     */
    private static String first(Cursor c, String none) {
        try {
            // Only the first row is read; queries that can match several rows use ORDER BY ...
            // LIMIT 1 to choose it.
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : none;
        } finally {
            c.close();
        }
    }

    /** "1, 2, 3" (as the callers join ids) to one "?" per id and the ids as arguments. */
    private static String[] idArgs(CharSequence ids) {
        // Example: "1, 2, 3" gives ["1","2","3"], and " 4,,5 " gives ["4","5"] because empty
        // pieces are skipped.
        ArrayList<String> list = new ArrayList<>();
        for (String s : ids.toString().split(",")) {
            // Parsing to int and back checks that each piece is a number, so any other text throws
            // NumberFormatException before reaching SQL; the string form is kept because rawQuery
            // binds strings.
            if (!s.trim().isEmpty()) list.add(String.valueOf(Integer.parseInt(s.trim())));
        }
        return list.toArray(new String[0]);
    }

    /**
     * One placeholder per argument; for three ids it returns "?,?,?", and for none an empty
     * string.
     */
    private static String marks(String[] args) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < args.length; i++) sb.append(i == 0 ? "?" : ",?");
        return sb.toString();
    }

    /**
     * The order matters: a must hold the arguments for the placeholders that come first in the
     * SQL.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    // ---------------------------------------------------------------- projects

    /** False when a project of that name already exists. */
    public boolean insertmainproject(String name, String operator, String datum, String code, String comment,
                                     String elevationType, String geoidFilePath) {
        // Only name and the creation details are set here; the calibration columns stay NULL until
        // updateproject.
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("operator", operator);
        cv.put("datum", datum);
        cv.put("code", code);
        cv.put("comment", comment);
        cv.put("elevation_type", elevationType);
        cv.put("geoid_file_path", geoidFilePath);
        cv.put("created_at", now("dd/MM/yyyy HH:mm:ss"));
        // SQLiteDatabase.insert returns -1 on a failed insert, which for this table is mainly a
        // repeated name hitting the UNIQUE constraint.
        return db().insert("project", null, cv) != -1;
    }

    /** 0 when no project has that name. */
    public int getprojectid(String name) {
        // String.valueOf turns a null name into the text "null", so the bound argument is never
        // null; first falls back to "0", which parseInt turns into 0.
        return Integer.parseInt(first(db().rawQuery("SELECT project_id FROM project WHERE name = ?",
                new String[]{String.valueOf(name)}), "0"));
    }

    /**
     * Same lookup under a second spelling; both give the same result.
     */
    public int getProjectid(String name) {
        return getprojectid(name);
    }

    /** Rows "project_id,name,operator,datum,comment,code,elevation_type,geoid_file_path,created_at". */
    public ArrayList<String> getProjectList() {
        // Rows come in creation order because project_id is AUTOINCREMENT.
        return rows(db().rawQuery("SELECT project_id, name, operator, datum, comment, code, elevation_type, "
                + "geoid_file_path, created_at FROM project ORDER BY project_id", null));
    }

    /**
     * "" both when no project has that name and when its elevation type is NULL.
     */
    public String getprojectElevation(String name) {
        return first(db().rawQuery("SELECT elevation_type FROM project WHERE name = ?",
                new String[]{String.valueOf(name)}), "");
    }

    /**
     * "" both when no project has that name and when no geoid file path was stored.
     */
    public String getprojectFilePath(String name) {
        return first(db().rawQuery("SELECT geoid_file_path FROM project WHERE name = ?",
                new String[]{String.valueOf(name)}), "");
    }

    /** Stores a site calibration on the project. */
    public int updateproject(String scale, String angle, String tx, String ty, String fixedEasting,
                             String fixedNorthing, String sigmaZ, int projectId) {
        // Every calibration column is overwritten at once, so a null argument clears that column.
        ContentValues cv = new ContentValues();
        cv.put("scale", scale);
        cv.put("angle", angle);
        cv.put("tx", tx);
        cv.put("ty", ty);
        cv.put("fixed_easting", fixedEasting);
        cv.put("fixed_northing", fixedNorthing);
        cv.put("sigma_z", sigmaZ);
        // Returns the number of rows changed: 0 when the id matches no project.
        return db().update("project", cv, "project_id = ?", new String[]{String.valueOf(projectId)});
    }

    /** The site calibration, "scale,angle,Tx,Ty,Fixed_Easting,Fixed_Northing,sigmaZ" ("null" fields before one is stored). */
    public ArrayList<String> getprojectdata(String name) {
        // The rows helper turns NULL columns into the text "null"; since names are UNIQUE, there
        // is at most one row.
        return rows(db().rawQuery("SELECT scale, angle, tx, ty, fixed_easting, fixed_northing, sigma_z FROM project "
                + "WHERE name = ?", new String[]{String.valueOf(name)}));
    }

    // ---------------------------------------------------------------- codes (tasks)

    public long inserttasktable(String title, String description, String startDate, String endDate, int projectId,
                                String assignedTo, int status, String prefix, String generation, String parentId,
                                String superChild) {
        // Returns the new task_id, or -1 from SQLiteDatabase.insert when the insert fails.
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("description", description);
        cv.put("start_date", startDate);
        cv.put("end_date", endDate);
        cv.put("project_id", projectId);
        cv.put("assigned_to", assignedTo);
        cv.put("status", status);
        cv.put("prefix", prefix);
        cv.put("generation", generation);
        cv.put("parent_id", parentId);
        cv.put("super_child", superChild);
        return db().insert("task", null, cv);
    }

    /** Moves the chosen code (title and id) to the project. */
    public int updatetasktable(int projectId, String code, String taskId) {
        // Matching on both title and id moves only that one code, even when other codes share the
        // title.
        ContentValues cv = new ContentValues();
        cv.put("project_id", projectId);
        // Returns the number of rows moved: 0 when the title and id do not belong together.
        return db().update("task", cv, "title = ? AND task_id = ?", new String[]{code, taskId});
    }

    /** Sets the code's super/child flag (e.g. "N" once it has a child). */
    public int updatetasktable(String superChild, String code, int projectId, String taskId) {
        // The project must also match, so a code already moved to another project is left
        // unchanged.
        ContentValues cv = new ContentValues();
        cv.put("super_child", superChild);
        return db().update("task", cv, "title = ? AND project_id = ? AND task_id = ?",
                new String[]{code, String.valueOf(projectId), taskId});
    }

    /**
     * No project filter: with the same title in several projects, the newest code of any project
     * is returned.
     */
    public String gettask_id(String title) {
        return first(db().rawQuery("SELECT task_id FROM task WHERE title = ? ORDER BY task_id DESC LIMIT 1",
                new String[]{String.valueOf(title)}), "");
    }

    /** 0 when no code has that title. */
    public int gettaskid(String title) {
        // Builds on gettask_id, whose "" for no match becomes 0 here.
        String id = gettask_id(title);
        return id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    /**
     * One title per row, oldest code first.
     */
    public ArrayList<String> gettasktitle(int projectId) {
        return rows(db().rawQuery("SELECT title FROM task WHERE project_id = ? ORDER BY task_id",
                new String[]{String.valueOf(projectId)}));
    }

    /** Rows "task_id,title,parent_id,super_child,prefix". */
    public ArrayList<String> getCodeList(int projectId) {
        // Ordered by task_id, so a parent created before its child is listed before it.
        return rows(db().rawQuery("SELECT task_id, title, parent_id, super_child, prefix FROM task "
                + "WHERE project_id = ? ORDER BY task_id", new String[]{String.valueOf(projectId)}));
    }

    /**
     * Each row is split back into the seven model fields in the SELECT order.
     */
    public ArrayList<CodePointsModel> getPointDetails(int projectId) {
        ArrayList<CodePointsModel> list = new ArrayList<>();
        for (String row : rows(db().rawQuery("SELECT task_id, title, project_id, prefix, generation, parent_id, "
                + "super_child FROM task WHERE project_id = ? ORDER BY task_id", new String[]{String.valueOf(projectId)}))) {
            // The -1 limit keeps trailing empty fields, so f always has seven entries even when
            // the last columns are empty text.
            String[] f = row.split(",", -1);
            list.add(new CodePointsModel(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
        }
        return list;
    }

    /** Adds each imported point code the project does not have yet as a root code. */
    public void insertlistCode(List<Record> records, int projectId) {
        // Loaded once and then extended in the loop, so a code repeated within records is inserted
        // only once. Example: codes "A","A","" with none stored give one new code "A".
        ArrayList<String> titles = gettasktitle(projectId);
        for (Record r : records) {
            String code = r.getPoint_Code();
            // Empty codes are skipped; codes already in the project keep their existing row.
            if (code.isEmpty() || titles.contains(code)) continue;
            // A new root code uses its own text as prefix, generation "1", no parent and
            // super_child "Y".
            inserttasktable(code, "", "", "", projectId, "", 0, code, "1", "", "Y");
            titles.add(code);
        }
    }

    /** Rows "easting,northing,name,code,elevation,zone,date,accuracy,survey_type" of the code's points. */
    public ArrayList<String> getFilteredcodeData(int taskId, String code) {
        // Filters on both code id and code text, in the order the points were stored.
        return rows(db().rawQuery("SELECT easting, northing, name, code, elevation, zone, date, h_acc, survey_type "
                + "FROM survey WHERE task_id = ? AND code = ? ORDER BY survey_id",
                new String[]{String.valueOf(taskId), code}));
    }

    // ---------------------------------------------------------------- survey points

    /** False when the project already has a point of that name. */
    public boolean insertTopo(String surveyType, String name, String code, int taskId, double easting, double northing,
                              String elevation, double hAcc, double vAcc, String antennaHeight, String status,
                              String zone, int projectId, String prefix, String latitude, String longitude,
                              String sigmaX, String sigmaY, String sigmaZ, String pdop, String hdop, String vdop,
                              String tdop, String gdop, String shape) {
        // Loads every point name of the project to check uniqueness, so names must be unique
        // within a project, not across projects.
        if (getPointNameList(projectId).contains(name)) return false;
        ContentValues cv = new ContentValues();
        cv.put("survey_type", surveyType);
        cv.put("name", name);
        cv.put("code", code);
        cv.put("task_id", taskId);
        cv.put("easting", easting);
        cv.put("northing", northing);
        cv.put("elevation", elevation);
        cv.put("h_acc", hAcc);
        cv.put("v_acc", vAcc);
        cv.put("antenna_height", antennaHeight);
        cv.put("status", status);
        cv.put("zone", zone);
        cv.put("project_id", projectId);
        cv.put("prefix", prefix);
        cv.put("latitude", latitude);
        cv.put("longitude", longitude);
        cv.put("sigma_x", sigmaX);
        cv.put("sigma_y", sigmaY);
        cv.put("sigma_z", sigmaZ);
        cv.put("pdop", pdop);
        cv.put("hdop", hdop);
        cv.put("vdop", vdop);
        cv.put("tdop", tdop);
        cv.put("gdop", gdop);
        cv.put("shape", shape);
        // Date and time of storing, taken separately from the device clock, so a call at midnight
        // can pair one day's date with the next day's time.
        cv.put("date", now("dd/MM/yyyy"));
        cv.put("time", now("HH:mm:ss"));
        // false here means the insert itself failed; a duplicate name already returned false
        // above.
        return db().insert("survey", null, cv) != -1;
    }

    /** The id of the latest point stored under this survey type, name, code and code id; 0 when none. */
    public int getSurveyId(String surveyType, String name, String code, int taskId, double easting, double northing,
                           String elevation, double hAcc, double vAcc, String antennaHeight, String status,
                           String zone) {
        // Ordered by descending survey_id, so of several matching points the most recently stored
        // wins. "0" from first becomes 0 when none match.
        return Integer.parseInt(first(db().rawQuery("SELECT survey_id FROM survey WHERE survey_type = ? AND name = ? "
                + "AND code = ? AND task_id = ? ORDER BY survey_id DESC LIMIT 1",
                new String[]{surveyType, name, code, String.valueOf(taskId)}), "0"));
    }

    /**
     * Export rows: "name,easting,northing,elevation,code,task_id,project_id,time,date,antenna_height,
     * survey_type,status,latitude,longitude,sigma_x,sigma_y,sigma_z,pdop,hdop,vdop,tdop,gdop,zone,prefix";
     * an empty survey type gives every point of the project.
     */
    public ArrayList<String> getsurveydata(int projectId, String surveyType) {
        // surveyType is bound twice: the "? = ''" test makes an empty type match every point,
        // otherwise only that type. Example: "" gives all points, "Topo" only Topo points.
        return rows(db().rawQuery("SELECT name, easting, northing, elevation, code, task_id, project_id, time, date, "
                + "antenna_height, survey_type, status, latitude, longitude, sigma_x, sigma_y, sigma_z, pdop, hdop, "
                + "vdop, tdop, gdop, zone, prefix FROM survey WHERE project_id = ? AND (? = '' OR survey_type = ?) "
                + "ORDER BY survey_id", new String[]{String.valueOf(projectId), surveyType, surveyType}));
    }

    /** Rows "survey_id,survey_type,easting,northing,elevation,name,code,zone". */
    public ArrayList<String> getsurveybasedata(int projectId, String surveyType) {
        // Unlike getsurveydata, an empty type here matches only points stored with an empty type.
        return rows(db().rawQuery("SELECT survey_id, survey_type, easting, northing, elevation, name, code, zone "
                + "FROM survey WHERE project_id = ? AND survey_type = ? ORDER BY survey_id",
                new String[]{String.valueOf(projectId), surveyType}));
    }

    /**
     * COUNT(*) always returns one row, so the "0" fallback only guards against a NULL first
     * column.
     */
    public int getRowCount(int projectId, String surveyType) {
        return Integer.parseInt(first(db().rawQuery("SELECT COUNT(*) FROM survey WHERE project_id = ? AND survey_type = ?",
                new String[]{String.valueOf(projectId), surveyType}), "0"));
    }

    /** The name of the project's latest point of that survey type, null when none. */
    public String getLastName(int projectId, String surveyType) {
        // The null fallback is passed through to callers instead of an empty string.
        return first(db().rawQuery("SELECT name FROM survey WHERE project_id = ? AND survey_type = ? "
                + "ORDER BY survey_id DESC LIMIT 1", new String[]{String.valueOf(projectId), surveyType}), null);
    }

    /**
     * Also used by insertTopo and updatePoint to enforce unique point names within a project.
     */
    public ArrayList<String> getPointNameList(int projectId) {
        return rows(db().rawQuery("SELECT name FROM survey WHERE project_id = ? ORDER BY survey_id",
                new String[]{String.valueOf(projectId)}));
    }

    /** Stores imported records as survey points of the project. */
    public void insertDataLog(List<Record> records, int taskId, int projectId) {
        // The database is fetched once so the whole loop runs on the same connection as the
        // transaction.
        SQLiteDatabase db = db();
        // One transaction makes the bulk import a single commit instead of one per record.
        db.beginTransaction();
        try {
            for (Record r : records) {
                ContentValues cv = new ContentValues();
                cv.put("survey_type", r.getRecord_Type());
                cv.put("name", r.getPoint_name());
                cv.put("code", r.getPoint_Code());
                cv.put("task_id", taskId);
                cv.put("easting", r.getEasting());
                cv.put("northing", r.getNorthing());
                cv.put("elevation", r.getElevation());
                cv.put("antenna_height", r.getAntenna_Height());
                cv.put("status", r.getPrecision_Type());
                cv.put("zone", r.getZone());
                cv.put("project_id", projectId);
                cv.put("prefix", r.getPrefix());
                cv.put("latitude", r.getLatitude());
                cv.put("longitude", r.getLongitude());
                cv.put("sigma_x", r.getSigmaX());
                cv.put("sigma_y", r.getSigmaY());
                cv.put("sigma_z", r.getSigmaZ());
                // DOP values are copied from the record as they are, with no accuracy columns
                // (h_acc, v_acc) filled.
                cv.put("pdop", r.getPDOP());
                cv.put("hdop", r.getHDOP());
                cv.put("vdop", r.getVDOP());
                cv.put("tdop", r.getTDOP());
                cv.put("gdop", r.getGDOP());
                // The record's survey type goes into shape, while its record type goes into
                // survey_type.
                cv.put("shape", r.getSurveyType());
                cv.put("date", r.getDate());
                cv.put("time", r.getTime());
                // Unlike insertTopo, there is no name check here and insert's result is not
                // checked, so a failed row is left out while the rest still commit.
                db.insert("survey", null, cv);
            }
            // Only reached when no exception was thrown; endTransaction then commits, otherwise it
            // rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets the name, code and position of the project's point named oldName; 0 when another point
     * of the project already has the new name.
     */
    public int updatePoint(String oldName, String name, String code, String northing, String easting,
                           String elevation, String zone, int projectId) {
        // The check is skipped when the name is unchanged, so editing only the code or position of
        // a point always reaches the update.
        if (!name.equals(oldName) && getPointNameList(projectId).contains(name)) return 0;
        // Returns the number of rows updated: every point of the project named oldName, or 0 when
        // none has that name.
        return db().update("survey", pointValues(name, code, northing, easting, elevation, zone),
                "project_id = ? AND name = ?", new String[]{String.valueOf(projectId), oldName});
    }

    /**
     * Shared by updatePoint and updateElement, which set the same six columns.
     */
    private static ContentValues pointValues(String name, String code, String northing, String easting,
                                             String elevation, String zone) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("code", code);
        cv.put("northing", northing);
        cv.put("easting", easting);
        cv.put("elevation", elevation);
        cv.put("zone", zone);
        return cv;
    }

    /**
     * true only when a row with that survey_id existed and was removed.
     */
    public boolean deleteSurvey(String id) {
        return db().delete("survey", "survey_id = ?", new String[]{id}) > 0;
    }

    // ---------------------------------------------------------------- elements

    public long insertelementDetail(String name, String code, String attribute, String type, String northing,
                                    String easting, String elevation, String zone, String projectId, String shape) {
        // project_id is put as a string into an INTEGER column; SQLite stores numeric text there
        // as an integer.
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("code", code);
        cv.put("attribute", attribute);
        cv.put("type", type);
        cv.put("northing", northing);
        cv.put("easting", easting);
        cv.put("elevation", elevation);
        cv.put("zone", zone);
        cv.put("project_id", projectId);
        cv.put("shape", shape);
        // Returns the new element_id, or -1 when the insert fails.
        return db().insert("element", null, cv);
    }

    /**
     * Column order read by ElementsModel and by the rows methods below; changing it changes the
     * field order callers split out.
     */
    private static final String ELEMENT_COLUMNS =
            "element_id, name, code, attribute, type, northing, easting, elevation, zone";

    /** Rows "id,name,code,attribute,type,northing,easting,elevation,zone". */
    public ArrayList<String> getElemntsLists(String projectId) {
        // Rows follow creation order within the project.
        return rows(db().rawQuery("SELECT " + ELEMENT_COLUMNS + " FROM element WHERE project_id = ? "
                + "ORDER BY element_id", new String[]{projectId}));
    }

    /** Elements whose name contains the search text, rows as getElemntsLists. */
    public ArrayList<String> getElemntsList(String search) {
        // Searches every project. The text is wrapped in %...% without escaping, so % or _ typed
        // in the search also act as wildcards.
        return rows(db().rawQuery("SELECT " + ELEMENT_COLUMNS + " FROM element WHERE name LIKE ? "
                + "ORDER BY element_id", new String[]{"%" + search + "%"}));
    }

    /**
     * The nine model fields are taken in ELEMENT_COLUMNS order, so the constructor arguments
     * follow that list.
     */
    public ArrayList<ElementsModel> getElementFromSurveyType(int projectId, String attribute) {
        ArrayList<ElementsModel> list = new ArrayList<>();
        // attribute here is the element's attribute column, which insertlistElement fills from the
        // record type.
        Cursor c = db().rawQuery("SELECT " + ELEMENT_COLUMNS + " FROM element WHERE project_id = ? AND attribute = ? "
                + "ORDER BY element_id", new String[]{String.valueOf(projectId), attribute});
        try {
            while (c.moveToNext()) {
                // Values are read as strings even for element_id.
                list.add(new ElementsModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8)));
            }
        } finally {
            // The cursor is closed even if building a model throws.
            c.close();
        }
        return list;
    }

    /** Rows "shape,attribute,zone,name" of the project's elements. */
    public ArrayList<String> getSurveyTypeFromElement(int projectId) {
        // One row per element of the project, oldest first.
        return rows(db().rawQuery("SELECT shape, attribute, zone, name FROM element WHERE project_id = ? "
                + "ORDER BY element_id", new String[]{String.valueOf(projectId)}));
    }

    /** The latest element name of that attribute and shape (e.g. "Pl3_2"), "" when none. */
    public String getPrefixName(int projectId, String attribute, String shape) {
        // Ordered by descending element_id, so the newest element of that attribute and shape
        // decides the name.
        return first(db().rawQuery("SELECT name FROM element WHERE project_id = ? AND attribute = ? AND shape = ? "
                + "ORDER BY element_id DESC LIMIT 1", new String[]{String.valueOf(projectId), attribute, shape}), "");
    }

    /** The points of one shape: names "<shapeName>_..." in the order taken. */
    public ArrayList<LineDetailModel> getSurveyPointName(int projectId, String shapeName) {
        // Collects the points whose names start with the shape name followed by an underscore.
        ArrayList<LineDetailModel> list = new ArrayList<>();
        // Backslash, % and _ are escaped so the shape name is matched literally, then "\_%"
        // requires a literal underscore and anything after it. Example: "Pl3" gives "Pl3\_%",
        // which matches "Pl3_1" and "Pl3_12" but not "Pl31".
        String like = shapeName.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "\\_%";
        Cursor c = db().rawQuery("SELECT name, easting, northing FROM survey WHERE project_id = ? "
                + "AND name LIKE ? ESCAPE '\\' ORDER BY survey_id", new String[]{String.valueOf(projectId), like});
        try {
            while (c.moveToNext()) list.add(new LineDetailModel(c.getString(0), c.getString(1), c.getString(2)));
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Reuses pointValues; both id and project must match, so an id from another project changes
     * nothing and returns 0.
     */
    public int updateElement(String name, String code, String northing, String easting, String elevation,
                             String zone, int projectId, int id) {
        return db().update("element", pointValues(name, code, northing, easting, elevation, zone),
                "element_id = ? AND project_id = ?",
                new String[]{String.valueOf(id), String.valueOf(projectId)});
    }

    /**
     * true only when a row with that element_id was removed.
     */
    public boolean deleteElements(String id) {
        return db().delete("element", "element_id = ?", new String[]{id}) > 0;
    }

    /** Stores imported records as elements; returns how many were stored. */
    public long insertlistElement(List<Record> records, int projectId) {
        // Counts only rows whose insert did not return -1.
        long count = 0;
        for (Record r : records) {
            // Every imported element gets the fixed type "Local grid coordinate"; the record type
            // becomes the attribute and the record's survey type becomes the shape.
            if (insertelementDetail(r.getPoint_name(), r.getPoint_Code(), r.getRecord_Type(), "Local grid coordinate",
                    r.getNorthing(), r.getEasting(), r.getElevation(), r.getZone(), String.valueOf(projectId),
                    r.getSurveyType()) != -1) count++;
        }
        return count;
    }

    // ---------------------------------------------------------------- base positions

    public long insertbaseInfo(String latitude, String longitude, String altitude, String projectId) {
        // All values are stored as given, as text.
        ContentValues cv = new ContentValues();
        cv.put("latitude", latitude);
        cv.put("longitude", longitude);
        cv.put("altitude", altitude);
        cv.put("project_id", projectId);
        // Returns the new base_id, or -1 when the insert fails.
        return db().insert("base_info", null, cv);
    }

    /**
     * Exact text match on latitude and longitude, so a position formatted differently than when
     * stored is not found. Of several matches the newest is returned.
     */
    public String getBaseId(String latitude, String longitude, String projectId) {
        return first(db().rawQuery("SELECT base_id FROM base_info WHERE latitude = ? AND longitude = ? AND project_id = ? "
                + "ORDER BY base_id DESC LIMIT 1", new String[]{latitude, longitude, projectId}), "");
    }

    /** Rows "id,lat,lon,alt". */
    public ArrayList<String> getBaseInfo(String projectId) {
        // Base positions of the project, oldest first.
        return rows(db().rawQuery("SELECT base_id, latitude, longitude, altitude FROM base_info WHERE project_id = ? "
                + "ORDER BY base_id", new String[]{projectId}));
    }

    // ---------------------------------------------------------------- correction data sources

    /**
     * One title/data row of data source {@code id}. {@code base} is the module or profile it belongs
     * to ("Base", "Rover", or a saved profile's "Auto Base"/"Manual Base"), {@code type} the
     * correction operation ("GSM", "Radio", "WiFi").
     */
    public long insertdataSorcestable(String base, String title, String data, String id, String type, String name) {
        // All rows of one source share the source_id passed as id.
        ContentValues cv = new ContentValues();
        cv.put("base", base);
        cv.put("title", title);
        cv.put("data", data);
        // The id is parsed to int, so a non-numeric id throws NumberFormatException before
        // anything is stored.
        cv.put("source_id", Integer.parseInt(id));
        cv.put("type", type);
        cv.put("name", name);
        // Returns the new row_id, or -1 when the insert fails.
        return db().insert("data_source", null, cv);
    }

    /** The highest data-source id, "0" when none. */
    public String getidDataSource() {
        // MAX over an empty table returns NULL, which first turns into "0".
        return first(db().rawQuery("SELECT MAX(source_id) FROM data_source", null), "0");
    }

    /**
     * Data source {@code id} as title -> data, plus "id" and "operation" (its correction type).
     * With a module name, the rows of that correction type saved for that module (Correction's
     * lists); without one, the rows saved under {@code type} as their base (WorkMode's profiles).
     */
    public HashMap<String, String> getDataSource(String type, String id, String moduleName) {
        // The two queries use type differently. Without a module name, type is matched against the
        // base column; with one, type must match the type column and the module name the base
        // column.
        Cursor c = moduleName == null || moduleName.isEmpty()
                ? db().rawQuery("SELECT title, data, type FROM data_source WHERE source_id = ? AND base = ? "
                + "ORDER BY row_id", new String[]{id, type})
                : db().rawQuery("SELECT title, data, type FROM data_source WHERE source_id = ? AND type = ? AND base = ? "
                + "ORDER BY row_id", new String[]{id, type, moduleName});
        // Insertion-ordered so titles come out in row_id order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try {
            while (c.moveToNext()) {
                map.put(c.getString(0), c.getString(1));
                // Overwritten on every row, so the map keeps the type of the last row read; in the
                // module query all rows share one type.
                map.put("operation", c.getString(2));
            }
        } finally {
            c.close();
        }
        // "id" is added only when rows were found, so an empty map means no such source.
        if (!map.isEmpty()) map.put("id", id);
        return map;
    }

    /**
     * Removes every title/data row of that source at once; true when at least one row went.
     */
    public boolean deletedataSource(String id) {
        return db().delete("data_source", "source_id = ?", new String[]{id}) > 0;
    }

    // ---------------------------------------------------------------- receiver command catalogue

    /** The operation's id, 0 when the catalogue has no such operation. */
    public int detopnameid(String name) {
        // "0" from first becomes 0 when the name is absent from the catalogue.
        return Integer.parseInt(first(db().rawQuery("SELECT op_id FROM operation WHERE op_name = ?",
                new String[]{String.valueOf(name)}), "0"));
    }

    /** The operation's command ids for the receiver, in sending order. */
    public ArrayList<Integer> commandidls1(int opId, int dgpsId) {
        // Ordered by seq, the sending order. An empty list means that receiver has no commands for
        // the operation.
        return ints(db().rawQuery("SELECT command_id FROM command WHERE op_id = ? AND dgps_id = ? ORDER BY seq",
                new String[]{String.valueOf(opId), String.valueOf(dgpsId)}));
    }

    /** The command text of one command id. */
    public String commandidls1(int commandId) {
        // "" when no command has that id.
        return first(db().rawQuery("SELECT command FROM command WHERE command_id = ?",
                new String[]{String.valueOf(commandId)}), "");
    }

    /**
     * The column name is joined into the SQL text, so it must be a literal column name; the
     * callers pass only fixed names.
     */
    private ArrayList<String> commandColumn(String column, int opId, int dgpsId) {
        return rows(db().rawQuery("SELECT " + column + " FROM command WHERE op_id = ? AND dgps_id = ? ORDER BY seq",
                new String[]{String.valueOf(opId), String.valueOf(dgpsId)}));
    }

    /**
     * commandforparsinglist, commandformatparsinglist and delaylist share one filter and ORDER BY
     * seq, so with distinct seq values index i of each list refers to the same command.
     */
    public ArrayList<String> commandforparsinglist(int opId, int dgpsId) {
        return commandColumn("command", opId, dgpsId);
    }

    /** "hex" or "String" per command. */
    public ArrayList<String> commandformatparsinglist(int opId, int dgpsId) {
        // Read from the same ordered rows as the command text, one entry per command.
        return commandColumn("format", opId, dgpsId);
    }

    /** Milliseconds to wait after each command. */
    public ArrayList<String> delaylist(int opId, int dgpsId) {
        // Kept as text as stored; callers parse it.
        return commandColumn("delay", opId, dgpsId);
    }

    /** Ids of the selection parameters of the commands ("1, 2"). */
    public ArrayList<Integer> parameteridlist(String commandIds) {
        // Example: "1, 2" binds two ids and the SQL reads "command_id IN (?,?)".
        String[] ids = idArgs(commandIds);
        return ints(db().rawQuery("SELECT parameter_id FROM parameter WHERE command_id IN (" + marks(ids) + ") "
                + "ORDER BY parameter_id", ids));
    }

    /** Parameter id -> name. */
    public LinkedHashMap<String, String> parameternamelist(String parameterIds) {
        // Keys and names are read as strings, so parameter ids come back as text.
        String[] ids = idArgs(parameterIds);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        Cursor c = db().rawQuery("SELECT parameter_id, name FROM parameter WHERE parameter_id IN (" + marks(ids) + ") "
                + "ORDER BY parameter_id", ids);
        try {
            while (c.moveToNext()) map.put(c.getString(0), c.getString(1));
        } finally {
            c.close();
        }
        return map;
    }

    /** Ids of the commands' parameters that offer a list of values. */
    public ArrayList<Integer> selectionidlist(String commandIds) {
        String[] ids = idArgs(commandIds);
        // The join yields one row per selection value, so DISTINCT keeps each parameter id once;
        // parameters with no values are left out.
        return ints(db().rawQuery("SELECT DISTINCT p.parameter_id FROM parameter p JOIN selection_value v "
                + "ON v.parameter_id = p.parameter_id WHERE p.command_id IN (" + marks(ids) + ") ORDER BY p.parameter_id", ids));
    }

    /** Ids of all selection values of the commands' parameters. */
    public ArrayList<Integer> selectionidlist1(String commandIds) {
        String[] ids = idArgs(commandIds);
        // Every value of every selection parameter of those commands, by value_id.
        return ints(db().rawQuery("SELECT v.value_id FROM selection_value v JOIN parameter p "
                + "ON v.parameter_id = p.parameter_id WHERE p.command_id IN (" + marks(ids) + ") ORDER BY v.value_id", ids));
    }

    /** Ids of the selection values of those parameters of those commands. */
    public ArrayList<Integer> getSelection_value_id(String parameterIds, String commandIds) {
        String[] params = idArgs(parameterIds);
        String[] commands = idArgs(commandIds);
        // The arguments follow the placeholder order: parameter ids first, then command ids, which
        // is why concat puts params before commands.
        return ints(db().rawQuery("SELECT v.value_id FROM selection_value v JOIN parameter p "
                + "ON v.parameter_id = p.parameter_id WHERE p.parameter_id IN (" + marks(params) + ") "
                + "AND p.command_id IN (" + marks(commands) + ") ORDER BY v.value_id", concat(params, commands)));
    }

    /** Parameter name -> (display text -> value sent) for those selection value ids. */
    public LinkedHashMap<String, Map<String, String>> displayvaluelist(String valueIds) {
        // Groups choices under their parameter's name.
        String[] ids = idArgs(valueIds);
        // Insertion order keeps parameters and choices in value_id order.
        LinkedHashMap<String, Map<String, String>> map = new LinkedHashMap<>();
        Cursor c = db().rawQuery("SELECT p.name, v.display, v.value FROM selection_value v JOIN parameter p "
                + "ON v.parameter_id = p.parameter_id WHERE v.value_id IN (" + marks(ids) + ") ORDER BY v.value_id", ids);
        try {
            while (c.moveToNext()) {
                // The first row for a name creates its inner map. Parameters sharing a name merge,
                // and a repeated display text keeps the later value. Example: ("Rate","1 Hz","1")
                // and ("Rate","5 Hz","5") give {Rate={1 Hz=1, 5 Hz=5}}.
                Map<String, String> values = map.get(c.getString(0));
                if (values == null) {
                    values = new LinkedHashMap<>();
                    map.put(c.getString(0), values);
                }
                values.put(c.getString(1), c.getString(2));
            }
        } finally {
            c.close();
        }
        return map;
    }

    /**
     * Same result as displayvaluelist under a second name.
     */
    public LinkedHashMap<String, Map<String, String>> displayvaluelist1(String valueIds) {
        return displayvaluelist(valueIds);
    }

    /** Ids of the commands' free inputs. */
    public ArrayList<Integer> inputlist(String commandIds) {
        // Input ids of those commands, ascending.
        String[] ids = idArgs(commandIds);
        return ints(db().rawQuery("SELECT input_id FROM input WHERE command_id IN (" + marks(ids) + ") "
                + "ORDER BY input_id", ids));
    }

    /** Rows "input_id,name". */
    public ArrayList<String> inputparameterlist(String inputIds) {
        String[] ids = idArgs(inputIds);
        // Rows joined as "input_id,name".
        return rows(db().rawQuery("SELECT input_id, name FROM input WHERE input_id IN (" + marks(ids) + ") "
                + "ORDER BY input_id", ids));
    }

    /** Input names. */
    public ArrayList<String> inputparameterlists(CharSequence inputIds) {
        // Accepts any CharSequence, so a StringBuilder of ids can be passed without converting it
        // first.
        String[] ids = idArgs(inputIds);
        return rows(db().rawQuery("SELECT name FROM input WHERE input_id IN (" + marks(ids) + ") ORDER BY input_id", ids));
    }

    /** Rows "op_id,op_name" of the operations under {@code opId} (the datums under "Datum") the receiver has commands for. */
    public ArrayList<String> getOperationId(int dgpsId, int opId) {
        // EXISTS keeps only child operations that have at least one command for this receiver, so
        // the list shows only what can be sent.
        return rows(db().rawQuery("SELECT o.op_id, o.op_name FROM operation o WHERE o.parent_id = ? AND EXISTS "
                + "(SELECT 1 FROM command c WHERE c.op_id = o.op_id AND c.dgps_id = ?) ORDER BY o.op_id",
                new String[]{String.valueOf(opId), String.valueOf(dgpsId)}));
    }

    /** The Bluetooth name of the registered receiver module. */
    public String modeldetail(String deviceId) {
        // "" when no device has that id.
        return first(db().rawQuery("SELECT model_name FROM device WHERE device_id = ?",
                new String[]{String.valueOf(deviceId)}), "");
    }

    /** The Bluetooth address of the registered receiver module. */
    public String deviceAdress(String deviceId) {
        // "" when no device has that id.
        return first(db().rawQuery("SELECT device_address FROM device WHERE device_id = ?",
                new String[]{String.valueOf(deviceId)}), "");
    }

    /** Rows "radius,flattening" of the datum's ellipsoid. */
    public ArrayList<String> datumRadiusFlatting(String datum) {
        // Usually one row, or none for an unknown datum; callers split "radius,flattening".
        return rows(db().rawQuery("SELECT radius, flattening FROM ellipsoid WHERE name = ?",
                new String[]{String.valueOf(datum)}));
    }

    // ---------------------------------------------------------------- import/export formats

    public ArrayList<String> getFormatName() {
        // Format names in creation order.
        return rows(db().rawQuery("SELECT name FROM format ORDER BY format_id", null));
    }

    /**
     * Returns the new format_id, or -1 when the insert fails.
     */
    public long insertFormatName(String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        return db().insert("format", null, cv);
    }

    /**
     * The index is parsed to int, so non-numeric text throws NumberFormatException.
     */
    public long insertStandardFormat(String headerName, String headerIndex) {
        ContentValues cv = new ContentValues();
        cv.put("header_name", headerName);
        cv.put("header_index", Integer.parseInt(headerIndex));
        return db().insert("standard_format", null, cv);
    }

    /** The latest format of that name, 0 when none. */
    public int getFormatId(String name) {
        // Names are not unique here, so the newest format of a repeated name is chosen.
        return Integer.parseInt(first(db().rawQuery("SELECT format_id FROM format WHERE name = ? "
                + "ORDER BY format_id DESC LIMIT 1", new String[]{String.valueOf(name)}), "0"));
    }

    /**
     * getDefaultHeader and getDefaultIndex share ORDER BY header_index, so they line up entry by
     * entry.
     */
    public ArrayList<String> getDefaultHeader() {
        return rows(db().rawQuery("SELECT header_name FROM standard_format ORDER BY header_index", null));
    }

    /**
     * The indices in ascending order, matching getDefaultHeader.
     */
    public ArrayList<Integer> getDefaultIndex() {
        return ints(db().rawQuery("SELECT header_index FROM standard_format ORDER BY header_index", null));
    }

    /**
     * Same result as getDefaultIndex under a second spelling.
     */
    public ArrayList<Integer> getdefaultIndex() {
        return getDefaultIndex();
    }

    /** Maps each standard header index to the user's column for the format. */
    public void insertdynamicIndex(List<Integer> userIndexes, int formatId, List<Integer> defaultIndexes) {
        // The list pairs are written inside one transaction on one connection.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // Pairs by position and stops at the shorter list. Example: user [2,0,1] with defaults
            // [0,1,2] stores 0->2, 1->0, 2->1.
            for (int i = 0; i < userIndexes.size() && i < defaultIndexes.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("format_id", formatId);
                cv.put("default_index", defaultIndexes.get(i));
                cv.put("user_index", userIndexes.get(i));
                // A failed insert returns -1 without throwing, so the other rows still commit.
                db.insert("dynamic_index", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The user's column for each standard header, in header order. */
    public ArrayList<Integer> getdynamicIndex(int formatId) {
        // Sorted by the standard index, so entry i is the user column for the i-th standard
        // header.
        return ints(db().rawQuery("SELECT user_index FROM dynamic_index WHERE format_id = ? ORDER BY default_index",
                new String[]{String.valueOf(formatId)}));
    }

    /** Standard header index -> user's column. */
    public LinkedHashMap<Integer, Integer> getdynamicIndexANDdefault(int formatId) {
        // Keyed by standard index; if a format was mapped twice, the row read later replaces the
        // earlier one.
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
        Cursor c = db().rawQuery("SELECT default_index, user_index FROM dynamic_index WHERE format_id = ? "
                + "ORDER BY default_index", new String[]{String.valueOf(formatId)});
        try {
            while (c.moveToNext()) map.put(c.getInt(0), c.getInt(1));
        } finally {
            c.close();
        }
        return map;
    }

    public ArrayList<String> getAllInputFileType() {
        // rowid gives insertion order; DISTINCT lists each input type once.
        return rows(db().rawQuery("SELECT DISTINCT input_type FROM file_type ORDER BY rowid", null));
    }

    public ArrayList<String> getMappedOutput(String inputType) {
        // All output types allowed for that input type, in insertion order.
        return rows(db().rawQuery("SELECT output_type FROM file_type WHERE input_type = ? ORDER BY rowid",
                new String[]{String.valueOf(inputType)}));
    }

    // ---------------------------------------------------------------- geoid tables

    /** The id of the geoid table covering the position, "" when none. */
    public String getTableNameMapId(String latitude, String longitude) {
        // Arguments are bound as text, so CAST makes the comparison numeric. There is no ORDER BY,
        // so when areas overlap any one covering table may be returned.
        return first(db().rawQuery("SELECT map_id FROM geoid_map WHERE CAST(? AS REAL) BETWEEN min_lat AND max_lat "
                + "AND CAST(? AS REAL) BETWEEN min_lon AND max_lon LIMIT 1", new String[]{latitude, longitude}), "");
    }

    /** "table_name,map_id", "" when the id names no table. */
    public String getTableName(String mapId) {
        // The table name and id come back joined as one row.
        ArrayList<String> list = rows(db().rawQuery("SELECT table_name, map_id FROM geoid_map WHERE map_id = ?",
                new String[]{String.valueOf(mapId)}));
        // Only the first row is used; map_id is the key, so there is at most one.
        return list.isEmpty() ? "" : list.get(0);
    }

    /** The geoid height at the keys Utils.calculateMsLheight gives, "" when the table lacks them. */
    public String getMSLHeight(String keyA, String keyB, String tableName) {
        // Exact text match on both keys within that table; first returns "" both for no row and
        // for a NULL height.
        return first(db().rawQuery("SELECT height FROM geoid_height WHERE table_name = ? AND key_a = ? AND key_b = ?",
                new String[]{tableName, keyA, keyB}), "");
    }
}

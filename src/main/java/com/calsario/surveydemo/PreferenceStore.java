/*
 * Wraps one SharedPreferences file whose name, mode and keys all come from AppConstants. The code
 * name can be read and written, while the file name is only read here; both give "" when nothing
 * is stored.
 */
package com.calsario.surveydemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings file (AppConstants.PREF_NAME): the last point code used and the name of
 * the raw data file. Java, because callers use both the codeName property and setCodeName(..).
 */
public class PreferenceStore {
    private final AppConstants constants = new AppConstants();
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(constants.getPREF_NAME(), constants.getPRIVATE_MODE());
    }

    public String getCodeName() {
        return preferences.getString(constants.getCODE_NAME(), "");
    }

    public void setCodeName(String codeName) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putString(constants.getCODE_NAME(), codeName).apply();
    }

    public String getFileName() {
        return preferences.getString(constants.getFILENAME(), "");
    }
}

/*
 * Keeps one cached int mode that refresh reloads from the setting_mode preference. getMode returns
 * 0 until refresh has run, or when nothing is stored.
 */
package com.lorvaria.cleaner.utils;

import unnamed.Prefs;

/**
 * The app's common settings, read again from the preference store on refresh.
 */
public final class CommonSettingConfig {

    private static final String KEY_MODE = "setting_mode";
    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();

    private int mode;

    private CommonSettingConfig() {
    }

    public static CommonSettingConfig getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        // The stored long is narrowed to int, so only its low 32 bits are kept.
        mode = (int) Prefs.getLong(KEY_MODE, 0L);
    }

    public int getMode() {
        return mode;
    }
}

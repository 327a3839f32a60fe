/*
 * Holds the fixed names of the hidden theme folders on external storage and the files each folder
 * must contain; the folder names also serve as asset folder paths.
 */
package com.brivanix.localtheme100.applocktheme;

import android.os.Environment;

public class ThemeConstants {

    public static final String themeDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.AppLockTheme";
    /**
     * Order matters: index 0 is checked against themeFiles485 and any other folder against
     * themeFiles385.
     */
    public static final String[] themeFolderNames = {
            "pattern_theme_485",
            "num_theme_385"
    };

    public static final String[] themeFiles485 = {
            "theme_485_icon.jpg",
            "theme_485.zip"
    };

    public static final String[] themeFiles385 = {
            "theme_385_icon.jpg",
            "theme_385.zip"
    };
}

/*
 * Entry screen that decides what to do at launch. If the lock app is absent, it shows a download
 * layout whose button uses AppLockDownloadListener, which reads this activity's tracker set in
 * onCreate. If the lock app is present and every theme folder already holds its files, it only
 * shows a toast. Otherwise it lists each theme's asset files as ThemeFileEntity objects and hands
 * them to CopyService in an Intent.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivanix.localtheme100.applocktheme.ThemeConstants;
import com.brivanix.localtheme100.applocktheme.application.AppLockThemeApplication;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme84.applocktheme.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAppLockActivity extends Activity {
    Tracker tracker;

    // True only if every theme folder on external storage holds all of its expected files.
    private boolean hasInstalledThemeFiles() {
        for (String folderName : ThemeConstants.themeFolderNames) {
            File file = new File(ThemeConstants.themeDirPath, folderName);
            if (!file.exists()) {
                return false;
            }
            // Only the presence of the expected names matters; extra files in the folder are
            // ignored.
            Map<String, String> map = new HashMap<>();
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory, which counts as
            // not installed.
            if (files == null) {
                return false;
            }
            for (File f : files) {
                map.put(f.getName(), f.getAbsolutePath());
            }
            // Example: a folder num_theme_385 holding only theme_385_icon.jpg fails on
            // theme_385.zip and the whole check returns false.
            if (folderName.equals(ThemeConstants.themeFolderNames[0])) {
                for (String tempFileName : ThemeConstants.themeFiles485) {
                    if (!map.containsKey(tempFileName)) {
                        return false;
                    }
                }
            } else {
                for (String tempFileName : ThemeConstants.themeFiles385) {
                    if (!map.containsKey(tempFileName)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager; otherwise it
        // scans every installed package for a case-insensitive match.
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            System.out.println("pinfo.size() = " + pinfo.size());
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Builds one ThemeFileEntity per entry that AssetManager.list reports under the asset folder;
     * if listing throws IOException, it logs the exception and returns an empty list.
     */
    public ArrayList loadThemeEntities(String folderPath) {
        ArrayList entityList = new ArrayList();
        AssetManager assetManager = this.getAssets();
        try {
            String[] files = assetManager.list(folderPath);
            for (int i = 0; i < files.length; i++) {
                ThemeFileEntity themeFileEntity = new ThemeFileEntity(files[i],folderPath);
                entityList.add(themeFileEntity);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entityList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = ((AppLockThemeApplication) getApplication()).getTracker();
        tracker.setScreenName("启动程序");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Without the lock app, the activity does not finish here and stays open on the download
        // layout.
        if (!isPackageInstalled(this, "com.brivanix.app.lock.applock")) {
            setContentView(R.layout.activity_check_app_lock);
            View downloadAppLockView = findViewById(R.id.activity_check_app_lock_install);
            downloadAppLockView.setOnClickListener(new AppLockDownloadListener(this));
        } else {
            if(hasInstalledThemeFiles()){
                Toast.makeText(this, R.string.theme_already_installed,Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, R.string.loading_theme,Toast.LENGTH_SHORT).show();
                ArrayList<ThemeFileEntity> themeFileEntityList = new ArrayList<>();
                // Folders load in themeFolderNames order, so entries from pattern_theme_485 come
                // before those from num_theme_385.
                for(String folderName : ThemeConstants.themeFolderNames){
                    themeFileEntityList.addAll(loadThemeEntities(folderName));
                }
                Intent intent = new Intent(this, CopyService.class);
                // putParcelableArrayListExtra requires ThemeFileEntity to be Parcelable; the list
                // travels under the key ThemeFileEntityList.
                intent.putParcelableArrayListExtra("ThemeFileEntityList", themeFileEntityList);
                startService(intent);
            }
            // A started service runs independently of this activity, so finishing right away does
            // not stop it.
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen, for example to the store, closes it instead of keeping it in the
        // back stack.
        finish();
    }
}

/*
 * Copies asset files to external storage on the IntentService worker thread. It takes the
 * ThemeFileEntity list from the "ThemeFileEntityList" extra and streams each entry's asset at
 * folderPath/fileName to themeDirPath/folderPath/fileName, creating the folder first. An
 * IOException on one entry is printed and the loop moves on to the next entry.
 */
package com.brivanix.localtheme100.applocktheme.service;

import android.app.IntentService;
import android.content.Intent;

import com.brivanix.localtheme100.applocktheme.ThemeConstants;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Copies the theme files it is handed from the assets to ThemeConstants.themeDirPath. */
public class CopyService extends IntentService {

    public CopyService() {
        super("CopyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<ThemeFileEntity> list = intent.getParcelableArrayListExtra("ThemeFileEntityList");
        for (ThemeFileEntity entity : list) {
            File dir = new File(ThemeConstants.themeDirPath, entity.folderPath);
            // The result of mkdirs is not checked. If the folder cannot exist, for example because
            // a plain file has that name, opening the output stream throws an IOException, which
            // the catch below handles.
            dir.mkdirs();
            try (InputStream in = getAssets().open(entity.folderPath + "/" + entity.fileName);
                 OutputStream out = new FileOutputStream(new File(dir, entity.fileName))) {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 only at the end of the asset. Only count bytes are written
                // because the last chunk is usually shorter than 8192.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

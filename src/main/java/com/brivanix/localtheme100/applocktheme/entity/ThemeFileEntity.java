/*
 * Carries one asset theme file, a file name plus its folder, as a Parcelable so that a list of
 * them can travel in an Intent extra. The parcel holds fileName and then folderPath, and CREATOR
 * reads both back in that same order.
 */
package com.brivanix.localtheme100.applocktheme.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme file in the assets: fileName in the folder folderPath. */
public class ThemeFileEntity implements Parcelable {
    public final String fileName;
    public final String folderPath;

    public ThemeFileEntity(String fileName, String folderPath) {
        this.fileName = fileName;
        this.folderPath = folderPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(folderPath);
    }

    public static final Creator<ThemeFileEntity> CREATOR = new Creator<ThemeFileEntity>() {
        @Override
        public ThemeFileEntity createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString fills fileName and
            // the second fills folderPath, which matches the write order in writeToParcel.
            return new ThemeFileEntity(source.readString(), source.readString());
        }

        @Override
        public ThemeFileEntity[] newArray(int size) {
            return new ThemeFileEntity[size];
        }
    };
}

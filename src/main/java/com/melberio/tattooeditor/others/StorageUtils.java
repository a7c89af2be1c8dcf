/*
 * Builds the path for a new timestamp-named JPEG, either in a named subfolder of the public
 * Pictures directory or in the app's internal files folder when external storage is not mounted.
 */
package com.melberio.tattooeditor.others;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utils class determine absolute file path.
 *  内部存储、外部存储路径等
 */
public class StorageUtils {

    /**
     * Returns "" when the folder cannot be created. createImageFile then yields null.
     */
    public static String getPicturesDirectory(String parentDirectoryHint){
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),parentDirectoryHint);
        if(!dir.exists()){
            if(!dir.mkdirs()){
                return "";
            }
        }
        return dir.getAbsolutePath();
    }

    public static File createImageFile(Context context, String parentDirectoryHint) {
        // The name has one-second resolution, so two calls within the same second produce the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFilePath = "";

        if (isExternalStorageMounted()) {
            String dir = getPicturesDirectory(parentDirectoryHint);
            imageFilePath = dir.isEmpty() ? "" : dir + File.separator + timeStamp + ".jpg";
        }else{
            // The internal branch ignores parentDirectoryHint and creates no folder.
            imageFilePath = context.getFilesDir().getPath() + File.separator +  timeStamp + ".jpg";
        }
        if(TextUtils.isEmpty(imageFilePath)) return null;

        return new File(imageFilePath);
    }

    //判断SDCard是否存在
    private static boolean isExternalStorageMounted() {
        // Only the MEDIA_MOUNTED state counts; read-only or absent storage falls back to internal
        // files.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}

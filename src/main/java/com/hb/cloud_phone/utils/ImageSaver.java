/*
 * Saving picks a path by SDK level, turns an IOException into a false result, and shows one toast
 * with the outcome before returning it. On Android 10 and later an entry is first inserted into
 * the shared images collection and then filled, and a failed write deletes that entry again.
 * Earlier versions write a file into the app's external pictures folder, or into its internal
 * files folder when that folder is unavailable. The file name is used exactly as given, with no
 * extension added.
 */
package com.hb.cloud_phone.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.hb.cloud_phone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import toast.ToastUtil;

/**
 * Saves a bitmap as a JPEG into the device's pictures: through MediaStore from Android 10 on,
 * before that into the app's own pictures folder. A toast tells whether it was saved.
 */
public final class ImageSaver {
    private static final ImageSaver INSTANCE = new ImageSaver();

    private ImageSaver() {
    }

    public static ImageSaver getInstance() {
        return INSTANCE;
    }

    public boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        boolean saved;
        try {
            // Q is Android 10, the first level where RELATIVE_PATH exists and the shared
            // collection can be written without a storage permission.
            saved = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? saveToMediaStore(context, bitmap, fileName)
                    : saveToFiles(context, bitmap, fileName);
        } catch (IOException e) {
            // Only IOException is turned into a failure here; other exceptions reach the caller
            // and skip the toast.
            saved = false;
        }
        ToastUtil.show(context.getString(saved ? R.string.image_saved : R.string.image_save_failed));
        return saved;
    }

    private boolean saveToMediaStore(Context context, Bitmap bitmap, String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider refuses the entry, and then nothing has been
        // written.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // At quality 100 the JPEG is compressed as little as possible. A null stream or a
            // false result from compress falls through to the delete below.
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return true;
            }
        }
        // Removes the empty entry so the gallery is not left with an image that has no data.
        resolver.delete(uri, null, null);
        return false;
    }

    private boolean saveToFiles(Context context, Bitmap bitmap, String fileName) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // FileOutputStream truncates any existing file, so saving under the same name again
        // replaces the earlier image.
        File file = new File(dir != null ? dir : context.getFilesDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}

/*
 * Keeps one shared instance and a directory under the app's external files area, where each key is
 * stored as a file named after the key plus ".txt". Bitmaps are turned into PNG bytes for storage
 * and decoded back from bytes. Every getInstance call refreshes the static context and directory,
 * so the instance methods always use the latest context passed in.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static AISPreference aisPreference = null;
    static File prefFile;
    private static Context context;

    public AISPreference(Context newContext) {
        context = newContext;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * The context is replaced and the directory recreated on every call, even when the shared
     * instance already exists.
     */
    public static AISPreference getInstance(Context newContext) {
        context = newContext;
        if (aisPreference == null) {
            aisPreference = new AISPreference(newContext);
        }
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        // Null input gives null, and bytes that BitmapFactory cannot decode also give null.
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    public void remove(String... keys) {
        for (String key : keys) {
            // Keys whose files do not exist are skipped without error.
            File file = new File(prefFile, key + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void clear() {
        for (File file : prefFile.listFiles()) {
            file.delete();
        }
    }
}

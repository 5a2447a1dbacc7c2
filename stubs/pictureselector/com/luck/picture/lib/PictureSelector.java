// Stand-in for PictureSelector (com.luck.picture.lib): opens the system picker or camera for a
// request code and reads the chosen images back from the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    private static final int COMPRESS_MAX_SIDE = 1280;
    /** The options of the last request, used when its result is read back. */
    static PictureSelectionModel last;
    static Context context;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The files in a picker or camera result: its Uri(s), or the camera's bitmap saved to a file. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The list is built from the result's Uris, or from the camera's thumbnail bitmap, and
        // content Uris are copied into the cache. The library instead reads back the LocalMedia
        // list that its own picker placed in the result Intent.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        PictureSelectionModel options = last;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toFile(context, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && thumbnail instanceof Bitmap && context != null) {
            String format = options.imageFormat;
            File file = newCacheFile(context, "camera", format);
            if (writeBitmap((Bitmap) thumbnail, file, PictureMimeType.PNG.equals(format))) {
                paths.add(file.getPath());
            }
        }
        int max = options == null ? Integer.MAX_VALUE : options.maxSelectNum;
        for (String path : paths) {
            if (result.size() >= max) {
                break;
            }
            String compressed = path;
            // Compression here is a down-sampled JPEG at quality 80, whereas the library
            // compresses with its bundled Luban engine.
            if (options != null && options.compress && context != null
                    && new File(path).length() >= options.minimumCompressSize * 1024L) {
                compressed = compress(context, path);
            }
            result.add(new LocalMedia(path, compressed));
        }
        return result;
    }

    private static String toFile(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        File file = newCacheFile(context, "picked", "");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    /** A JPEG copy whose longest side is at most COMPRESS_MAX_SIDE; the original when not an image. */
    private static String compress(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (side <= 0) {
            return path;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (side / (opts.inSampleSize * 2) >= COMPRESS_MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        File file = newCacheFile(context, "compress", PictureMimeType.JPEG);
        return bitmap != null && writeBitmap(bitmap, file, false) ? file.getPath() : path;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, boolean png) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        }
    }

    private static File newCacheFile(Context context, String prefix, String suffix) {
        File dir = new File(context.getCacheDir(), "picture");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.nanoTime() + suffix);
    }
}

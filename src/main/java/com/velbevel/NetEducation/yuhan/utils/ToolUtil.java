package com.velbevel.NetEducation.yuhan.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.App;
import com.youth.banner.loader.ImageLoader;

/**
 * Short tips and the banner's image loader.
 */
public class ToolUtil {

    private static Toast toast;

    /** Shows msg in one shared toast, replacing the tip still on screen. */
    public static void showTip(String msg) {
        Context context = App.getContext();
        if (context == null || msg == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Loads each banner image (a URL or resource) with Glide. */
    public static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}

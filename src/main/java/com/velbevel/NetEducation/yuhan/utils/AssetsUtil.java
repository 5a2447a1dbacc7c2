/*
 * Reads a whole asset file into a UTF-8 string by copying it through an 8 KB buffer.
 */
package com.velbevel.NetEducation.yuhan.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /** The text of an asset file (UTF-8); empty when it cannot be read. */
    public static String getJsonFile(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 only at end of stream, and only the n bytes it actually filled are
            // copied, so short reads are handled.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}

package com.dorrobex.UIListEdit.data;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.uzmap.pkg.uzkit.UZUtility;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;

public class Utils {

    /**
     * 1 for an http or https URL, 0 for another path, -1 when there is no path.
     */
    public static int checkPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return 1;
        }
        return 0;
    }

    /**
     * Decodes a file path or a widget:// path, the latter inside the widget's folder; null when
     * there is no such image.
     */
    public static Bitmap getBitmapFromLocal(String path, UZWidgetInfo wInfo) {
        if (path != null && path.startsWith("widget://")) {
            path = new File(wInfo.widgetPath, path.substring("widget://".length())).getPath();
        }
        // A plain file path, or a path with any other scheme, reaches getLocalImage unchanged.
        return UZUtility.getLocalImage(path);
    }
}

// Stand-in for the app engine's call context (com.uzmap.pkg.*), which no registry serves: one call of a page on a module.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject mParams;
    private final UZWidgetInfo mWidgetInfo;
    private Consumer<JSONObject> mCallback;

    public UZModuleContext(JSONObject params, UZWidgetInfo widgetInfo, Consumer<JSONObject> callback) {
        mParams = params == null ? new JSONObject() : params;
        mWidgetInfo = widgetInfo;
        mCallback = callback;
    }

    public JSONObject optJSONObject(String name) {
        return mParams.optJSONObject(name);
    }

    public JSONArray optJSONArray(String name) {
        return mParams.optJSONArray(name);
    }

    public String optString(String name) {
        return mParams.optString(name);
    }

    public int optInt(String name) {
        return mParams.optInt(name);
    }

    public boolean optBoolean(String name) {
        return mParams.optBoolean(name);
    }

    /** A widget:// path as the file in the widget's folder; other paths as they are. */
    public String makeRealPath(String path) {
        if (path != null && path.startsWith("widget://")) {
            return new File(mWidgetInfo.widgetPath, path.substring("widget://".length())).getPath();
        }
        return path;
    }

    /** Hands ret to the page's callback, which gets nothing more once delete is true. */
    public void success(JSONObject ret, boolean delete) {
        if (mCallback != null) {
            mCallback.accept(ret);
        }
        if (delete) {
            mCallback = null;
        }
    }
}

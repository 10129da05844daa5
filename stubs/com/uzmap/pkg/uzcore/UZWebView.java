// Stand-in for the app engine's web view (com.uzmap.pkg.*), which no registry serves: the window of a page, which
// makes the modules that assets/uzmap/module.json registers and calls their jsmethod_ methods for the page.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZWebView extends RelativeLayout {

    private final UZWidgetInfo mWidgetInfo;

    /** Becomes the activity's content. */
    public UZWebView(Activity activity, UZWidgetInfo widgetInfo) {
        super(activity);
        mWidgetInfo = widgetInfo;
        UZResourcesIDFinder.context = activity.getApplicationContext();
        activity.setContentView(this);
    }

    public UZWidgetInfo getWidgetInfo() {
        return mWidgetInfo;
    }

    /** A new module of the class that module.json registers under name; null when none is. */
    public UZModule require(String name) throws Exception {
        JSONArray modules;
        try (InputStream in = getContext().getAssets().open("uzmap/module.json")) {
            modules = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            if (name.equals(module.getString("name"))) {
                return (UZModule) Class.forName(module.getString("class"))
                        .getConstructor(UZWebView.class).newInstance(this);
            }
        }
        return null;
    }

    /** The page's module.method(params, callback): runs the module's jsmethod_method. */
    public void call(UZModule module, String method, JSONObject params, Consumer<JSONObject> callback) throws Exception {
        module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class)
                .invoke(module, new UZModuleContext(params, mWidgetInfo, callback));
    }
}

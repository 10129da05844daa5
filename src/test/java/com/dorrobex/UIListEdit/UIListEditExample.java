/*
 * Each step is passed to webView.call with its params and a printing callback, so calls run in
 * file order against one module instance. Afterwards the web view's first child is taken as the
 * list, and each row is built through the adapter to print its visible texts and which left button
 * shows.
 */
package com.dorrobex.UIListEdit;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hebang.cloudprint.R;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the engine and a page. mvn -B test -Dtest=UIListEditExample -Dcalls=FILE runs each
 * {"method": ..., "params": {...}} of the JSON array in FILE on the UIListEdit module, widget:// naming FILE's
 * folder, prints every callback result, then each row as it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UIListEditExample {

    /**
     * Parallel arrays: NAMES[k] labels the view whose id is IDS[k], so both must change together.
     */
    private static final String[] NAMES = {"title", "subTitle", "label", "jobTitle", "remark", "text"};
    private static final int[] IDS = {R.id.title_tv, R.id.subtitle_tv, R.id.label, R.id.jobTitle, R.id.remark_tv,
            R.id.no_key_person_txt};

    @Test
    public void run() throws Exception {
        // Without -Dcalls this reads calls.json beside this source; the path is made absolute so
        // getParent always gives a folder.
        File calls = new File(System.getProperty("calls", "src/test/java/com/dorrobex/UIListEdit/calls.json"))
                .getAbsoluteFile();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity, new UZWidgetInfo(calls.getParent()));
        UZModule list = webView.require("UIListEdit");
        JSONArray steps = new JSONArray(new String(Files.readAllBytes(calls.toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < steps.length(); i++) {
            String method = steps.getJSONObject(i).getString("method");
            // A step without params passes null.
            webView.call(list, method, steps.getJSONObject(i).optJSONObject("params"),
                    ret -> System.out.println(method + " callback: " + ret));
        }
        // Holds only after an open step, which inserts the ListView as the first child; otherwise
        // the cast or getAdapter fails.
        ListView listView = (ListView) webView.getChildAt(0);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // A null convertView gives the adapter no view to reuse, so each row is built fresh.
            View row = listView.getAdapter().getView(i, null, listView);
            StringBuilder line = new StringBuilder("row " + i + ":");
            for (int k = 0; k < IDS.length; k++) {
                TextView view = (TextView) row.findViewById(IDS[k]);
                // Only shown, non-empty texts print, as in "row 0: title=a subTitle=a2".
                if (view.getVisibility() == View.VISIBLE && view.length() > 0) {
                    line.append(' ').append(NAMES[k]).append('=').append(view.getText());
                }
            }
            // Computed even when leftLayout is hidden, but used only when it shows.
            String left = row.findViewById(R.id.selectIcon).getVisibility() == View.VISIBLE ? "select" : "delete";
            System.out.println(line + ", left button: "
                    + (row.findViewById(R.id.leftLayout).getVisibility() == View.VISIBLE ? left : "none"));
        }
    }
}

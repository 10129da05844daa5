/*
 * Bridges page calls to one editable list. open builds a CustomListAdapter from the call's data
 * array, styles object and widget info, then puts it in a ListView that fills the window. Every
 * other jsmethod forwards its parameters to that same adapter, so open must run first: before it,
 * mAdapter is null and those calls throw NullPointerException. The items helper turns a JSON array
 * into ItemData rows for open, setData and appendData. open also writes the static
 * Constants.hasTopData, which every instance in the process shares.
 */
package com.dorrobex.UIListEdit;

import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorrobex.UIListEdit.adapter.CustomListAdapter;
import com.dorrobex.UIListEdit.constants.Constants;
import com.dorrobex.UIListEdit.data.Config;
import com.dorrobex.UIListEdit.data.ItemData;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UIListEdit module that a page requires: an editable list in the page's window.
 */
public class UIListEdit extends UZModule {

    /**
     * Assigned only by open; a later open replaces it, and all other calls then act on the newest
     * adapter.
     */
    private CustomListAdapter mAdapter;

    public UIListEdit(UZWebView webView) {
        super(webView);
    }

    /**
     * Shows the list at the window's size; the callback of this call gets the rows' events.
     */
    public void jsmethod_open(UZModuleContext moduleContext) {
        // An absent key reads as false, and since the field is static, the latest open on any
        // instance decides its value.
        Constants.hasTopData = moduleContext.optBoolean("hasTopData");
        // A missing data array gives no rows, and a missing styles object gives every Config
        // default.
        mAdapter = new CustomListAdapter(getContext(), moduleContext, items(moduleContext.optJSONArray("data")),
                new Config(moduleContext.optJSONObject("styles")), getWidgetInfo());
        ListView listView = new ListView(getContext());
        // Null removes the ListView's own divider lines between rows.
        listView.setDivider(null);
        listView.setAdapter(mAdapter);
        insertViewToCurWindow(listView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void jsmethod_setMode(UZModuleContext moduleContext) {
        mAdapter.setMode(moduleContext.optString("mode"));
    }

    public void jsmethod_getSelectedIndexs(UZModuleContext moduleContext) {
        JSONObject ret = new JSONObject();
        try {
            // Wraps the adapter's selected indexes as {indexs: [...]}; with rows 0 and 2 selected
            // the answer is {"indexs":[0,2]}.
            ret.put("indexs", new JSONArray(mAdapter.getSelectedIndexs()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when put threw, in which case ret is an empty object.
        moduleContext.success(ret, true);
    }

    public void jsmethod_setData(UZModuleContext moduleContext) {
        mAdapter.setData(items(moduleContext.optJSONArray("data")));
    }

    public void jsmethod_deleteItem(UZModuleContext moduleContext) {
        // optInt passes 0 when index is absent.
        mAdapter.deleteItem(moduleContext.optInt("index"));
    }

    public void jsmethod_deleteAllData(UZModuleContext moduleContext) {
        mAdapter.deleteAllData();
    }

    public void jsmethod_insertData(UZModuleContext moduleContext) {
        // A missing index passes 0, and data must be an object, because ItemData reads it without
        // a null check.
        mAdapter.insertData(moduleContext.optInt("index"), new ItemData(moduleContext.optJSONObject("data")));
    }

    public void jsmethod_appendData(UZModuleContext moduleContext) {
        mAdapter.appendData(items(moduleContext.optJSONArray("data")));
    }

    /**
     * A null array gives an empty list, and every entry must be an object, since optJSONObject
     * returns null for anything else and ItemData cannot read null.
     */
    private static ArrayList<ItemData> items(JSONArray data) {
        ArrayList<ItemData> items = new ArrayList<ItemData>();
        for (int i = 0; data != null && i < data.length(); i++) {
            items.add(new ItemData(data.optJSONObject(i)));
        }
        return items;
    }
}

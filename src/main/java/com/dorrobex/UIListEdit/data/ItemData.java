/*
 * Reads each field once, so absent text stays null and absent flags are false; item must not be
 * null.
 */
package com.dorrobex.UIListEdit.data;

import org.json.JSONObject;

/**
 * One row of the list, read from an item object whose keys are the field names.
 */
public class ItemData {

    public String imgPath;
    public String title;
    public String subTitle;
    public String label;
    public String jobTitle;
    public String remark;
    public String icon;
    public boolean isSelected;
    public boolean forbidden;
    public boolean showData;

    public ItemData(JSONObject item) {
        imgPath = item.optString("imgPath", null);
        title = item.optString("title", null);
        subTitle = item.optString("subTitle", null);
        label = item.optString("label", null);
        jobTitle = item.optString("jobTitle", null);
        remark = item.optString("remark", null);
        icon = item.optString("icon", null);
        // optBoolean also accepts the strings "true" and "false".
        isSelected = item.optBoolean("isSelected");
        forbidden = item.optBoolean("forbidden");
        // False when absent; a top row with showData false shows the no-key-person text in place
        // of its title.
        showData = item.optBoolean("showData");
    }
}

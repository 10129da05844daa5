/*
 * Each field is read once in the constructor, with a default for an absent key, so an empty or
 * missing styles object yields a complete style. Colour fields go through color, which parses the
 * CSS string into an ARGB int. Sizes are plain ints, or a double for the border. Icon and
 * placeholder paths stay null when absent.
 */
package com.dorrobex.UIListEdit.data;

import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

/**
 * The list's styles, read from the open call's styles object under the field names. Colours
 * are CSS strings; the forbiden* ones stay strings, the adapter parses them.
 */
public class Config {

    public int borderColor;
    public double borderWidth;
    public int itemHeight;
    public int itemImgWidth;
    public int itemImgHeight;
    public int itemImgCorner;
    public String itemPlaceholderImg;
    public int itemBgColor;
    public int itemActiveBgColor;
    public String itemTitleAlign;
    public int itemTitleColor;
    public int itemTitleSize;
    public int itemTitleMaxWidth;
    public String itemSubTitleAlign;
    public int itemSubTitleColor;
    public int itemSubTitleSize;
    public int itemJobTitleColor;
    public int itemJobTitleSize;
    public int itemLabelColor;
    public int itemLabelSize;
    public int itemRemarkColor;
    public int itemRemarkSize;
    public int itemRemarkIconWidth;
    public String itemSelectedIcon;
    public String itemNormalIcon;
    public String itemDeleteIcon;
    public int itemSelectedIconSize;
    public int itemDeleteIconSize;
    public String forbidenBgColor;
    public String forbidenTitleColor;
    public String forbidenSubTitleColor;
    public String forbidenRemarkColor;

    public Config(JSONObject styles) {
        // A null styles becomes an empty object, so every read below returns its default.
        JSONObject s = styles == null ? new JSONObject() : styles;
        borderColor = color(s, "borderColor", "#ddd");
        // A double so fractional widths like the default 0.5 survive.
        borderWidth = s.optDouble("borderWidth", 0.5);
        itemHeight = s.optInt("itemHeight", 70);
        itemImgWidth = s.optInt("itemImgWidth", 40);
        itemImgHeight = s.optInt("itemImgHeight", 40);
        itemImgCorner = s.optInt("itemImgCorner", 0);
        // A null fallback keeps an absent path null rather than an empty string.
        itemPlaceholderImg = s.optString("itemPlaceholderImg", null);
        itemBgColor = color(s, "itemBgColor", "#fff");
        itemActiveBgColor = color(s, "itemActiveBgColor", "#eee");
        itemTitleAlign = s.optString("itemTitleAlign", "left");
        itemTitleColor = color(s, "itemTitleColor", "#000");
        itemTitleSize = s.optInt("itemTitleSize", 14);
        // An absent key gives Integer.MAX_VALUE, larger than any real width.
        itemTitleMaxWidth = s.optInt("itemTitleMaxWidth", Integer.MAX_VALUE);
        itemSubTitleAlign = s.optString("itemSubTitleAlign", "left");
        itemSubTitleColor = color(s, "itemSubTitleColor", "#999");
        itemSubTitleSize = s.optInt("itemSubTitleSize", 12);
        itemJobTitleColor = color(s, "itemJobTitleColor", "#666");
        itemJobTitleSize = s.optInt("itemJobTitleSize", 11);
        itemLabelColor = color(s, "itemLabelColor", "#c60");
        itemLabelSize = s.optInt("itemLabelSize", 11);
        itemRemarkColor = color(s, "itemRemarkColor", "#999");
        itemRemarkSize = s.optInt("itemRemarkSize", 12);
        itemRemarkIconWidth = s.optInt("itemRemarkIconWidth", 20);
        itemSelectedIcon = s.optString("itemSelectedIcon", null);
        itemNormalIcon = s.optString("itemNormalIcon", null);
        itemDeleteIcon = s.optString("itemDeleteIcon", null);
        // Unlike the other sizes, these defaults are converted from 22 dp with dipToPix, while a
        // value given by the page is taken as it stands.
        itemSelectedIconSize = s.optInt("itemSelectedIconSize", UZUtility.dipToPix(22));
        itemDeleteIconSize = s.optInt("itemDeleteIconSize", UZUtility.dipToPix(22));
        // Read with plain optString and never parsed here, so a bad colour string is not noticed
        // at this point.
        forbidenBgColor = s.optString("forbidenBgColor", "#f5f5f5");
        forbidenTitleColor = s.optString("forbidenTitleColor", "#bbb");
        forbidenSubTitleColor = s.optString("forbidenSubTitleColor", "#ccc");
        forbidenRemarkColor = s.optString("forbidenRemarkColor", "#ccc");
    }

    private static int color(JSONObject styles, String name, String fallback) {
        // A present non-string value is turned into its string before parsing; for example, '#f00'
        // becomes 0xFFFF0000.
        return UZUtility.parseCssColor(styles.optString(name, fallback));
    }
}

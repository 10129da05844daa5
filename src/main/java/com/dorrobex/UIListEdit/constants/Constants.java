package com.dorrobex.UIListEdit.constants;

public class Constants {

    /**
     * Starts at 0.
     */
    public static int LIST_ITEM_HEIGHT;

    /** Whether row 0 is the top row; set by open. */
    public static boolean hasTopData;
}

/*
 * Builds colour backgrounds that change while a view is pressed.
 */
package com.dorrobex.UIListEdit.ViewUtils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ViewUtil {

    /**
     * A background of the normal colour that shows the active colour while pressed.
     */
    public static Drawable addStateDrawable(int normalColor, int activeColor) {
        StateListDrawable drawable = new StateListDrawable();
        // Added first because StateListDrawable uses the first matching entry, and the empty set
        // below matches every state.
        drawable.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(activeColor));
        drawable.addState(new int[0], new ColorDrawable(normalColor));
        return drawable;
    }
}

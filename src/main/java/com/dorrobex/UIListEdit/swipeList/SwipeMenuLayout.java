/*
 * Row root class: a FrameLayout with only the inflation constructor, plus a static extra height
 * for the top row.
 */
package com.dorrobex.UIListEdit.swipeList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzkit.UZUtility;

/**
 * The root of a row, holding its front view.
 */
public class SwipeMenuLayout extends FrameLayout {

    /** The top row's extra height, in px. */
    public static int HEADER_HEIGHT = UZUtility.dipToPix(30);

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

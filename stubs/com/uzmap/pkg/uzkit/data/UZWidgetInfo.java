// Stand-in for the app engine's widget info (com.uzmap.pkg.*), which no registry serves: the widget's folder.
package com.uzmap.pkg.uzkit.data;

public class UZWidgetInfo {

    /** The folder that widget:// paths name. */
    public final String widgetPath;

    public UZWidgetInfo(String widgetPath) {
        this.widgetPath = widgetPath;
    }
}

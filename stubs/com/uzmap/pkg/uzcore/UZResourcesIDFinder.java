// Stand-in for the app engine's resource finder (com.uzmap.pkg.*), which no registry serves: the app's resource ids by name.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZResourcesIDFinder {

    /** The app, set by the web view. */
    static Context context;

    public static int getResDrawableID(String name) {
        return find(name, "drawable");
    }

    public static int getResLayoutID(String name) {
        return find(name, "layout");
    }

    public static int getResIdID(String name) {
        return find(name, "id");
    }

    private static int find(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

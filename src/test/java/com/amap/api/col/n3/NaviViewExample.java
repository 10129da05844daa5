/*
 * A Robolectric run that builds an anonymous subclass of ll with empty bodies for its four
 * abstract methods. It then prints each entry of its a array as a resource entry name, followed by
 * the result of a().
 */
package com.amap.api.col.n3;

import android.app.Activity;
import android.content.res.Resources;

import com.amap.api.navi.model.InnerNaviInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the map SDK's navigation view on ll: mvn -B test -Dtest=NaviViewExample prints its turn-icon table and a().
 */
@RunWith(RobolectricTestRunner.class)
public class NaviViewExample {

    /** A navigation view of the map SDK; its abstract methods are the SDK's own. */
    static ll naviView(Activity activity) {
        // The bodies are empty; they exist only so the abstract class can be instantiated.
        return new ll(activity) {
            public void a(InnerNaviInfo naviinfo) {
            }

            public void a(boolean isNight) {
            }

            public void b() {
            }

            public void c(boolean isexpan) {
            }
        };
    }

    @Test
    public void run() {
        // setup() drives the activity through create, start and resume, giving a context with the
        // build's resources.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ll view = naviView(activity);
        System.out.println("icon table, " + view.a.length + " entries:");
        for (int i = 0; i < view.a.length; i++) {
            String name;
            try {
                // An entry that is no resource id in this build throws NotFoundException and
                // prints as the raw number.
                name = activity.getResources().getResourceEntryName(view.a[i]);
            } catch (Resources.NotFoundException e) {
                name = String.valueOf(view.a[i]);
            }
            System.out.println(i + ": " + name);
        }
        // String concatenation prints a null result as "null".
        System.out.println("a(): " + view.a());
    }
}

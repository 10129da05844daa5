/*
 * Pins ll's a array to a fixed list of ints and a() to null, then checks that every entry of that
 * array loads as a drawable. Both tests build the instance through NaviViewExample.naviView.
 */
package com.amap.api.col.n3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.hebang.cloudprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class llTest {

    @Test
    public void theIconTableStartsWithTheAppsIconAndThereIsNoButton() {
        ll view = NaviViewExample.naviView(Robolectric.buildActivity(Activity.class).setup().get());
        // The first two entries are the same R constant; the rest are compared as raw ints, so
        // renumbered resources fail this test.
        assertArrayEquals(new int[] {R.drawable.file_icon_wma, R.drawable.file_icon_wma, 2130837745, 2130837746,
                2130837747, 2130837748, 2130837749, 2130837750, 2130837751, 2130837752, 2130837738, 2130837739,
                2130837740, 2130837741, 2130837742, 2130837743, 2130837744}, view.a);
        assertNull(view.a());
    }

    @Test
    public void everyIconOfTheTableLoadsInThisBuild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int id : NaviViewExample.naviView(activity).a) {
            // getDrawable throws for an unknown id, which fails the test before assertNotNull
            // runs.
            assertNotNull(activity.getDrawable(id));
        }
    }
}

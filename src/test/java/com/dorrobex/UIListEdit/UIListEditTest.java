/*
 * Each test requires a fresh module in a web view whose widget folder is a temporary directory. It
 * calls the jsmethods through webView.call with JSON params, then inspects rows rebuilt from the
 * list's adapter. Every callback result is appended to events as a string, so tests can assert
 * both the order of row events and the answers to getSelectedIndexs. Rows are always built with a
 * null convertView, so each check reflects the adapter's current data.
 */
package com.dorrobex.UIListEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hebang.cloudprint.R;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each job of the list module, called as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class UIListEditTest {

    /**
     * Three rows: a with every text, b forbidden, c bare, so titles() gives "abc"; org.json
     * accepts the unquoted keys and single quotes.
     */
    private static final String THREE = "{data: [{title: 'a', subTitle: 'a2', label: 'L', jobTitle: 'J', remark: 'R'},"
            + " {title: 'b', forbidden: true}, {title: 'c'}]}";

    @Rule
    public TemporaryFolder widget = new TemporaryFolder();

    private UZWebView webView;
    private UZModule list;
    /**
     * Callback results in arrival order; JUnit builds a new instance per test, so each test starts
     * with an empty list.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void require() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new UZWebView(activity, new UZWidgetInfo(widget.getRoot().getPath()));
        list = webView.require("UIListEdit");
    }

    private void call(String method, String params) throws Exception {
        // Every later result of this call's callback lands in events, including the row events
        // that open's callback carries.
        webView.call(list, method, new JSONObject(params), ret -> events.add(ret.toString()));
    }

    private ListView listView() {
        // Null before open, since open is what inserts the list as the first child.
        return (ListView) webView.getChildAt(0);
    }

    private View row(int position) {
        // A new row object on every call, so state seen on one row object comes only from the
        // adapter's data.
        return listView().getAdapter().getView(position, null, listView());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Concatenates each row's title; for THREE after open this gives "abc".
     */
    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < listView().getAdapter().getCount(); i++) {
            titles.append(text(row(i), R.id.title_tv));
        }
        return titles.toString();
    }

    /**
     * Same labelling as the example: "none" when leftLayout is hidden, otherwise "select" or
     * "delete" by selectIcon's visibility.
     */
    private static String leftButton(View row) {
        if (row.findViewById(R.id.leftLayout).getVisibility() != View.VISIBLE) {
            return "none";
        }
        return row.findViewById(R.id.selectIcon).getVisibility() == View.VISIBLE ? "select" : "delete";
    }

    @Test
    public void openShowsEachItemAtTheWindowSize() throws Exception {
        // The '#f00' title colour should reach the title view as 0xFFFF0000.
        call("open", "{styles: {itemTitleColor: '#f00'}, data: [{title: 'a', subTitle: 'a2', label: 'L',"
                + " jobTitle: 'J', remark: 'R'}, {title: 'b'}]}");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, listView().getLayoutParams().height);
        View row = row(0);
        assertEquals("a a2 L J R", text(row, R.id.title_tv) + " " + text(row, R.id.subtitle_tv) + " "
                + text(row, R.id.label) + " " + text(row, R.id.jobTitle) + " " + text(row, R.id.remark_tv));
        assertEquals(0xFFFF0000, ((TextView) row.findViewById(R.id.title_tv)).getCurrentTextColor());
        assertEquals("b", text(row(1), R.id.title_tv));
        // Without hasTopData, row 0 is an ordinary row and hides the no-key-person text.
        assertEquals(View.GONE, row.findViewById(R.id.no_key_person_txt).getVisibility());
    }

    @Test
    public void theTopRowWithoutDataShowsNoKeyPerson() throws Exception {
        // hasTopData true makes row 0 the top row, and showData false there swaps its title for
        // fixed text.
        call("open", "{hasTopData: true, data: [{title: 'top', showData: false}, {title: 'b'}]}");
        View top = row(0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.no_key_person_txt).getVisibility());
        assertEquals(View.INVISIBLE, top.findViewById(R.id.title_tv).getVisibility());
        assertEquals("No key person", text(top, R.id.no_key_person_txt));
        assertEquals(View.GONE, row(1).findViewById(R.id.no_key_person_txt).getVisibility());
    }

    @Test
    public void setModeShowsTheLeftButtons() throws Exception {
        call("open", THREE);
        // Before any setMode, no row has a left button.
        assertEquals("none", leftButton(row(2)));
        call("setMode", "{mode: 'select'}");
        assertEquals("select select", leftButton(row(0)) + " " + leftButton(row(2)));
        call("setMode", "{mode: 'delete'}");
        assertEquals("none delete", leftButton(row(0)) + " " + leftButton(row(2)));
    }

    @Test
    public void selectTapsToggleAndGetSelectedIndexsAnswersThem() throws Exception {
        call("open", THREE);
        call("setMode", "{mode: 'select'}");
        // Clicks run listeners set on these fresh views, which update the adapter's data and send
        // events through open's callback.
        row(2).findViewById(R.id.selectIcon).performClick();
        View first = row(0);
        first.findViewById(R.id.selectIcon).performClick();
        first.findViewById(R.id.selectIcon).performClick();
        // A tap on leftLayout toggles too, so row 0 goes selected, unselected, then selected
        // again.
        first.findViewById(R.id.leftLayout).performClick();
        call("getSelectedIndexs", "{}");
        // The indexes are expected in ascending order, [0,2], although row 2 was picked first.
        assertEquals("[{\"eventType\":\"selected\",\"index\":2}, {\"eventType\":\"selected\",\"index\":0},"
                + " {\"eventType\":\"unselected\",\"index\":0}, {\"eventType\":\"selected\",\"index\":0},"
                + " {\"indexs\":[0,2]}]", events.toString());
    }

    @Test
    public void aForbiddenRowTakesNoTap() throws Exception {
        call("open", THREE);
        call("setMode", "{mode: 'select'}");
        // performClick returns false when no click listener is set, so the forbidden row's icon
        // must have none.
        assertFalse(row(1).findViewById(R.id.selectIcon).performClick());
        call("getSelectedIndexs", "{}");
        // The tap sent no event, and nothing is selected.
        assertEquals("[{\"indexs\":[]}]", events.toString());
    }

    @Test
    public void aDeleteTapRemovesTheRow() throws Exception {
        call("open", THREE);
        call("setMode", "{mode: 'delete'}");
        row(2).findViewById(R.id.deleteIcon).performClick();
        // The event carries the tapped row's index.
        assertEquals("[{\"eventType\":\"deleted\",\"index\":2}]", events.toString());
        assertEquals("ab", titles());
    }

    @Test
    public void setDataReplacesTheRows() throws Exception {
        call("open", THREE);
        call("setData", "{data: [{title: 'x'}]}");
        assertEquals("x", titles());
    }

    @Test
    public void deleteItemRemovesThatRow() throws Exception {
        call("open", THREE);
        call("deleteItem", "{index: 1}");
        assertEquals("ac", titles());
    }

    @Test
    public void deleteAllDataLeavesNoRows() throws Exception {
        call("open", THREE);
        call("deleteAllData", "{}");
        assertEquals("", titles());
    }

    @Test
    public void insertDataPutsTheRowThere() throws Exception {
        call("open", THREE);
        call("insertData", "{index: 1, data: {title: 'x'}}");
        // x lands at index 1, and b and c move down one place.
        assertEquals("axbc", titles());
    }

    @Test
    public void appendDataAddsTheRowsAtTheEnd() throws Exception {
        call("open", THREE);
        call("appendData", "{data: [{title: 'x'}, {title: 'y'}]}");
        assertEquals("abcxy", titles());
    }

    @Test
    public void rowsShowTheirLocalImageOrThePlaceholder() throws Exception {
        // A 20-pixel image for the first row and a 10-pixel placeholder, both in the widget
        // folder.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", new File(widget.getRoot(), "item.png"));
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", new File(widget.getRoot(), "holder.png"));
        // Row 0 has its own image, row 1 points to a missing file, and row 2 has no imgPath; the
        // last two must fall back to the placeholder.
        call("open", "{styles: {itemPlaceholderImg: 'widget://holder.png'}, data: [{imgPath: 'widget://item.png'},"
                + " {imgPath: 'widget://none.png'}, {}]}");
        // The width tells the two bitmaps apart: 20 is the row's own image, 10 the placeholder.
        assertEquals(20, imageWidth(row(0)));
        assertEquals(10, imageWidth(row(1)));
        assertEquals(10, imageWidth(row(2)));
    }

    private static int imageWidth(View row) {
        // Assumes the drawable is a BitmapDrawable, which is what setImageBitmap installs.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_iv)).getDrawable()).getBitmap().getWidth();
    }
}

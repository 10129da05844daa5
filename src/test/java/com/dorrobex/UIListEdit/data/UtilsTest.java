package com.dorrobex.UIListEdit.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void checkPathTellsUrlsLocalPathsAndNone() {
        assertEquals(1, Utils.checkPath("https://x/a.png"));
        assertEquals(1, Utils.checkPath("http://x/a.png"));
        assertEquals(0, Utils.checkPath("widget://a.png"));
        assertEquals(-1, Utils.checkPath(""));
        // Null must give -1 rather than throw.
        assertEquals(-1, Utils.checkPath(null));
    }
}

/*
 * Checks that the screen's WebView loads the bundled Google.html asset with JavaScript enabled,
 * and that the asset contains a text input.
 */
package com.ag.hacwkifi.icon2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FakeGoogleActivityTest extends AppTestBase {

    @Test
    public void showsTheBundledSearchPageWithJavaScript() throws Exception {
        FakeGoogleActivity activity = Robolectric.setupActivity(FakeGoogleActivity.class);
        WebView page = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/Google.html", page.getUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        try (InputStream html = activity.getAssets().open("Google.html")) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<input type=\"text\""));
        }
    }
}

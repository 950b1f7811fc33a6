package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class YYHWebviewActivityTest {

    @Test
    public void opensTheGivenUrlAndGoesBackThroughHistory() throws Exception {
        // The URL is passed encoded, and the assertion below expects the decoded form, so the
        // activity has to decode the extra before it loads it.
        Intent intent = new Intent().putExtra("", URLEncoder.encode("http://127.0.0.1/a?x=1", "UTF-8"));
        YYHWebviewActivity act = Robolectric.buildActivity(YYHWebviewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/a?x=1", shadowOf(act.webView).getLastLoadedUrl());
        // a link inside the page stays in the same view
        assertTrue(shadowOf(act.webView).getWebViewClient().shouldOverrideUrlLoading(act.webView, "http://127.0.0.1/b"));
        assertEquals("http://127.0.0.1/b", shadowOf(act.webView).getLastLoadedUrl());
        // the engine's history (Robolectric's WebView keeps none of its own)
        shadowOf(act.webView).pushEntryToHistory("http://127.0.0.1/a?x=1");
        shadowOf(act.webView).pushEntryToHistory("http://127.0.0.1/b");
        // With two history entries, the first back press should go back in the page rather than
        // finish the activity.
        act.onBackPressed();
        assertEquals(1, shadowOf(act.webView).getGoBackInvocations());
        assertFalse(act.isFinishing());
        // After one goBack the history has no earlier entry, so this back press finishes the
        // activity.
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void emptyUrlFinishes() {
        // Only create() runs here, so an empty URL has to finish the activity from onCreate.
        assertTrue(Robolectric.buildActivity(YYHWebviewActivity.class, new Intent().putExtra("", "")).create().get().isFinishing());
    }
}

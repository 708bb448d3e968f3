/*
 * Opens the two web screens, MyBrowserView and MyBrowserViewdh, with the intent extras the game
 * passes. It checks the layout each tag picks, the cache mode each style picks, link handling and
 * the JavaScript bridge. open, call and listen are shared with the sign-in and purchase tests:
 * open builds a screen from url, mytag and mystyle, call reaches the bridge the page sees, and
 * listen collects the result strings sent to the game.
 */
package com.tencent.tmgp.wsgdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    static final String URL = "http://127.0.0.1/page.html";

    @Before
    public void startGame() {
        // Each test starts from a created AppActivity, as the game would, so its static state and
        // its YSDK listener are in place.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    static <T extends Activity> T open(Class<T> screen, String url, int mytag, int mystyle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("url", url).putExtra("mytag", mytag).putExtra("mystyle", mystyle);
        // setup runs the activity through create, start and resume, so the page load and the web
        // view settings are done when the screen is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Calls the page's bridge as a WebView does: only methods that carry @JavascriptInterface. */
    static Object call(Activity screen, int webViewId, String name, Object... args) throws Exception {
        // The bridge is the object the screen registered on the web view under the name android.
        Object bridge = shadowOf((WebView) screen.findViewById(webViewId)).getJavascriptInterface("android");
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            // Matches on name only and takes the first declared method with that name, so args
            // must fit that method's parameters.
            if (method.getName().equals(name)) {
                assertTrue(name + " is hidden from the page", method.isAnnotationPresent(JavascriptInterface.class));
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static List<String> listen() {
        final List<String> results = new ArrayList<String>();
        // Local broadcasts are delivered on the main looper, so entries appear only after it is
        // idled; the list keeps growing for the rest of the test.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getStringExtra("Result"));
            }
        }, new IntentFilter(YsdkCallback.LOCAL_ACTION));
        return results;
    }

    @Test
    public void eachTagOpensItsLayoutAndLoadsTheUrl() {
        // Tags 1, 2, 3, 4 and 6 each have their own web view id, while 0 and 5 both use the plain
        // webView layout. Only tag 1 lacks the widget81 close button.
        int[][] tagToWebView = {{1, R.id.webViewDH}, {2, R.id.webViewexchange}, {3, R.id.webViewegonggao},
                {4, R.id.webViewehuodong}, {6, R.id.webViewebind}, {0, R.id.webView}, {5, R.id.webView}};
        for (int[] pair : tagToWebView) {
            MyBrowserView screen = open(MyBrowserView.class, URL, pair[0], 0);
            WebView webView = screen.findViewById(pair[1]);
            assertEquals("mytag " + pair[0], URL, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertEquals(pair[0] != 1, screen.findViewById(R.id.widget81) != null);
        }
    }

    @Test
    public void eachStyleSetsItsCacheMode() {
        // Style 1 reads only from the cache, 2 never uses it, and 3 prefers the cache over the
        // network.
        int[][] styleToMode = {{1, WebSettings.LOAD_CACHE_ONLY}, {2, WebSettings.LOAD_NO_CACHE},
                {3, WebSettings.LOAD_CACHE_ELSE_NETWORK}};
        for (int[] pair : styleToMode) {
            MyBrowserView screen = open(MyBrowserView.class, URL, 0, pair[0]);
            WebView webView = screen.findViewById(R.id.webView);
            assertEquals("mystyle " + pair[0], pair[1], webView.getSettings().getCacheMode());
        }
    }

    @Test
    public void closeButtonClosesTheScreen() {
        MyBrowserView screen = open(MyBrowserView.class, URL, 3, 0);
        screen.findViewById(R.id.widget81).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void portraitSuffixLoadsTheUrlInPortrait() {
        // The |PORTRAIT suffix is stripped before loading and turns the screen to portrait;
        // without it the orientation stays unspecified.
        MyBrowserViewdh portrait = open(MyBrowserViewdh.class, URL + "|PORTRAIT", 0, 0);
        assertEquals(URL, shadowOf((WebView) portrait.findViewById(R.id.webViewDH)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());

        MyBrowserViewdh plain = open(MyBrowserViewdh.class, URL, 0, 0);
        assertEquals(URL, shadowOf((WebView) plain.findViewById(R.id.webViewDH)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, plain.getRequestedOrientation());
    }

    @Test
    public void pagesStayOnTheHostThatTheGameOpened() {
        WebView[] webViews = {open(MyBrowserView.class, URL, 0, 0).findViewById(R.id.webView),
                open(MyBrowserViewdh.class, URL, 0, 0).findViewById(R.id.webViewDH)};
        for (WebView webView : webViews) {
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // false lets the web view load a link on the host of the opened page; true keeps a
            // link to another host from loading in the web view.
            assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/shop.html"));
            assertTrue(client.shouldOverrideUrlLoading(webView, "http://elsewhere.example/page.html"));
        }
    }

    @Test
    public void bridgeAnswersWhatTheGameHandedIn() throws Exception {
        // The bridge answers with the values that setUserInfo and logined stored, on both screen
        // types; the nickname is checked on MyBrowserView only.
        AppActivity.setUserInfo("100", "7", "hero", "350", "12");
        AppActivity.logined("open-1");
        MyBrowserView screen = open(MyBrowserView.class, URL, 2, 0);
        MyBrowserViewdh dh = open(MyBrowserViewdh.class, URL, 0, 0);
        String[][] answers = {{"getUserid", "open-1"}, {"getobCoin", "100"}, {"getobCoupon", "7"},
                {"getExp", "350"}, {"getLevel", "12"}};
        for (String[] answer : answers) {
            assertEquals(answer[1], call(screen, R.id.webViewexchange, answer[0]));
            assertEquals(answer[1], call(dh, R.id.webViewDH, answer[0]));
        }
        assertEquals("hero", call(screen, R.id.webViewexchange, "getNickname"));
    }

    @Test
    public void onMyCloseAndBeginchatCloseTheScreen() throws Exception {
        List<String> results = listen();
        MyBrowserView closed = open(MyBrowserView.class, URL, 0, 0);
        call(closed, R.id.webView, "onMyClose");
        assertTrue(closed.isFinishing());
        MyBrowserViewdh closedDh = open(MyBrowserViewdh.class, URL, 0, 0);
        call(closedDh, R.id.webViewDH, "onMyClose");
        assertTrue(closedDh.isFinishing());

        // mytag 4 opens the webViewehuodong layout. beginchat both closes the screen and sends
        // chat to the game, which shows up once the looper is idled.
        MyBrowserView chat = open(MyBrowserView.class, URL, 4, 0);
        call(chat, R.id.webViewehuodong, "beginchat");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        assertEquals(List.of("chat"), results);
    }
}

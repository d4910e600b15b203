/*
 * Exercises the web screen and its JavaScript bridges in Robolectric. openWeb builds
 * WebViewActivity with a URL and a title and drains the main looper, and nextStarted pops the next
 * intent the application recorded. The tests cover in-app and outbound links, the location
 * bridge's GPS fallback, image-viewer launches from two bridges and the viewer's clamping, login
 * and title hiding, token exposure by page origin, the WeChat entry alias, the phone permission
 * round trip, and the shop tab with its customer-centre link and JSON bridge.
 */
package com.mm.smartcity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mm.smartcity.R;
import com.mm.smartcity.relation.ShowPicRelation;
import com.mm.smartcity.ui.activity.ImageViewPagerActivity;
import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.ui.activity.MainActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.mm.smartcity.ui.activity.WXEntryActivty;
import com.mm.smartcity.ui.fragment.BusinessFragment;
import com.mm.smartcity.ui.relation.ServiceJsRelation;
import com.mm.smartcity.ui.relation.ShopRelation;
import com.mm.smartcity.utils.LattePreference;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Passes the URL and title under the activity's own extra keys. It then idles the main looper
     * so work posted during onCreate, such as the first load, has run before a test asserts.
     */
    private static WebViewActivity openWeb(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL, url).putExtra(WebViewActivity.TITLE, "水电缴费");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the application-wide queue, so it sees intents started by any activity or bridge in
     * the test. Each call removes one intent and returns null once none are left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void webViewShowsTitleAndLoadsUrl() {
        WebViewActivity activity = openWeb("http://service.cityportal.example/pay");
        assertEquals("水电缴费", ((TextView) activity.findViewById(R.id.tv_author)).getText().toString());
        WebView page = activity.findViewById(R.id.wv_content);
        assertEquals("http://service.cityportal.example/pay", shadowOf(page).getLastLoadedUrl());

        // links to the app's pages load here; a link to another site opens outside, away from the bridges
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Called directly, as a tapped link would be. A link to the app's own host loads in this
        // WebView, so the last loaded URL changes to it.
        client.shouldOverrideUrlLoading(page, "http://buy.cityportal.example/mobile/#/cart");
        assertEquals("http://buy.cityportal.example/mobile/#/cart", shadowOf(page).getLastLoadedUrl());
        // A foreign host leaves the last loaded URL at the cart page. An ACTION_VIEW intent for
        // the foreign URL is started instead.
        client.shouldOverrideUrlLoading(page, "http://elsewhere.example/offer");
        assertEquals("http://buy.cityportal.example/mobile/#/cart", shadowOf(page).getLastLoadedUrl());
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://elsewhere.example/offer", out.getDataString());

        // keys other than back (here volume) go on to the system
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The volume key is not consumed and the activity keeps running, which shows the screen
        // only intercepts back.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void locationBridgeAnswersFromGpsWhenNetworkLocationIsOff() {
        WebViewActivity activity = openWeb("http://service.cityportal.example/guide");
        LocationManager locations = activity.getSystemService(LocationManager.class);
        // With the network provider off, getLocation has to use the GPS fix set below.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.5);
        fix.setLatitude(30.25);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Both location permissions are granted before the call, because Android refuses
        // last-known-location reads without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Longitude comes first: the fix of 120.5 east and 30.25 north is answered as
        // "120.5,30.25".
        assertEquals("120.5,30.25", activity.getLocation());
    }

    @Test
    public void bridgesOpenViewerOnTappedImage() {
        WebViewActivity activity = openWeb("http://service.cityportal.example/notice");
        ServiceJsRelation relation = new ServiceJsRelation(activity);
        // This bridge takes a comma-separated list; tapping the second of the three URLs gives the
        // zero-based position 1 in the viewer intent.
        relation.getImgArray("http://a/1.png,http://a/2.png,http://a/3.png");
        relation.openImg("http://a/2.png");
        Intent intent = nextStarted();
        assertEquals(ImageViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -9));

        // news/topic header bridge: joined with ";"; the topic list rewrites the query part
        ShowPicRelation pics = new ShowPicRelation(activity);
        // A ";"-separated list with a trailing ";" yields two URLs, not three. The tapped URL
        // carries a different query yet still resolves to index 1. The viewer then shows page 1
        // and the indicator "2/2" (position plus one over the count).
        pics.getImgArray("http://a/1.png?imageView2/0;http://a/2.png?imageView2/0;");
        pics.openImg("http://a/2.png?w=1");
        intent = nextStarted();
        assertEquals(2, intent.getStringArrayListExtra("mImageUrls").size());
        ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_images)).getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void viewerClampsUnknownPosition() {
        // A single URL with position -1: the viewer falls back to page 0 and shows "1/1".
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://a/1.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewPagerActivity.class)
                .putExtra("position", -1).putStringArrayListExtra("mImageUrls", urls);
        ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        assertEquals(0, ((ViewPager) viewer.findViewById(R.id.vp_images)).getCurrentItem());
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void bridgeShowLoginOpensLogin() {
        WebViewActivity activity = openWeb("https://buy.shop.example/mobile/#/tocustomercenter.htm?isApp=1");
        ServiceJsRelation relation = new ServiceJsRelation(activity);
        // Even an empty JSON object is enough for showLogin to start LoginActivity.
        relation.showLogin("{}");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // openWin's hide_title "0" keeps the page's own title bar; "1" hides it by script once the page finishes
        for (String hideTitle : new String[]{"0", "1"}) {
            // Each openWin starts a new WebViewActivity, which is built from the recorded intent.
            // onPageFinished is fired by hand because Robolectric's WebView loads no real pages.
            relation.openWin("http://service.cityportal.example/guide", hideTitle);
            WebView page = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get().findViewById(R.id.wv_content);
            shadowOf(page).getWebViewClient().onPageFinished(page, "http://service.cityportal.example/guide");
            String script = shadowOf(page).getLastEvaluatedJavascript();
            // With "1" the last evaluated script must contain querySelector('header'). With "0"
            // there must be either no script or one without that selector.
            assertEquals("1".equals(hideTitle), script != null && script.contains("querySelector('header')"));
        }
    }

    @Test
    public void bridgeHandsTheTokenOnlyToTheAppsOwnPages() {
        // The token is stored before the page opens, so the bridge can hand it out once an own
        // page has started.
        LattePreference.setAppInfo("accessToken", "t1");
        WebView page = openWeb("http://service.cityportal.example/pay").findViewById(R.id.wv_content);
        // The same bridge instance that pages reach under the name "mm".
        ServiceJsRelation relation = (ServiceJsRelation) shadowOf(page).getJavascriptInterface("mm");
        // The bridge decides by the page that started last; an own-host page here makes the getter
        // return the stored "t1".
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://service.cityportal.example/pay", null);
        assertEquals("t1", relation.mm_getAppAccessToken());
        // a link on it led to another site's page
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://news.other.example/a.html", null);
        // After a foreign page starts, the getter returns null, and the setter no longer
        // overwrites the stored "t1" with "t2".
        assertNull(relation.mm_getAppAccessToken());
        relation.mm_setAppAccessToken("t2");
        assertEquals("t1", LattePreference.getAppProfile("accessToken"));
    }

    @Test
    public void weChatResponseReachesTheEntryActivityWhichCloses() {
        Bundle extras = new Bundle();
        // The response is packed into extras the way the WeChat SDK sends it to the entry
        // activity.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{\"paid\":true}";
        resp.toBundle(extras);
        // The intent names the class com.mm.smartcity.wxapi.WXEntryActivity, which the manifest
        // resolves as an alias whose targetActivity is WXEntryActivty.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.mm.smartcity.wxapi.WXEntryActivity")
                .putExtras(extras);
        ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(WXEntryActivty.class.getName(), entry.targetActivity);
        // The entry activity finishes during setup, right after handing the intent to the SDK.
        assertTrue(Robolectric.buildActivity(WXEntryActivty.class, intent).setup().get().isFinishing());
        // the SDK got the intent (and, with no WeChat app as its sender, refused it)
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("handleIntent")));
    }

    @Test
    public void grantedPhonePermissionReachesListener() {
        WebViewActivity activity = openWeb("http://service.cityportal.example/guide");
        // A tel: URI makes the screen request CALL_PHONE. The test takes the recorded request and
        // answers it with the same code and permissions, as the system would.
        activity.usePhone("tel:", Uri.parse("tel:10086"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the listener starts the dialer with the unchanged "tel:10086" data.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction()); // the dialer shows the number; the user places the call
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void shopTabLoadsShopAndMineOpensCustomerCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the pager attach its fragments before the shop tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_business).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View shop = null;
        // The shop page is found as the view of the BusinessFragment among the fragments the
        // activity's manager holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessFragment) shop = f.getView();
        }
        // The shop tab's WebView loads the shop home page with isApp=1.
        assertEquals("https://buy.shop.example/mobile/#/?isApp=1",
                shadowOf((WebView) shop.findViewById(R.id.wv_content)).getLastLoadedUrl());

        shop.findViewById(R.id.icon_mine).performClick();
        Intent intent;
        // The icon click may start other activities first, so intents are skipped until a
        // WebViewActivity intent or an empty queue.
        do {
            intent = nextStarted();
        } while (intent != null && !WebViewActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertEquals("https://buy.shop.example/mobile/#/tocustomercenter.htm?isApp=1", intent.getStringExtra("url"));
        // Only the presence of syncCookie is checked, not its value.
        assertTrue(intent.hasExtra("syncCookie"));

        // the shop page hands a service item to the bridge as JSON text
        ShopRelation relation = (ShopRelation) shadowOf((WebView) shop.findViewById(R.id.wv_content)).getJavascriptInterface("mm");
        // link_type "01" with a url and a title makes the bridge start a web screen for that url.
        relation.toAppWebView("{\"link_type\":\"01\",\"url\":\"http://service.cityportal.example/pay\",\"title\":\"水电缴费\"}");
        assertEquals("http://service.cityportal.example/pay", nextStarted().getStringExtra("url"));
    }
}

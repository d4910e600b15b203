package com.mm.smartcity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mm.smartcity.R;
import com.mm.smartcity.stub.BackendServer;
import com.mm.smartcity.ui.activity.MainActivity;
import com.mm.smartcity.ui.activity.SplashActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.mm.smartcity.utils.LattePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        // Runs before every test, because the activities built here may call the backend while
        // they are set up.
        BackendServer.ensureStarted();
    }

    @Test
    public void firstStartAsksConsentThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No preference flag is set in this test, and Robolectric starts each test with fresh
        // preferences, so this is a first start and the latest dialog is the consent shown during
        // setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        // The shadow only records started intents and launches nothing, so MainActivity is built
        // by hand from this intent further down.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing()); // Back from home leaves the app, not to the consent
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content);
        // Page 0 is home, so a fresh main screen from the consent path opens on the home tab with
        // its label in the selected colour.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(ContextCompat.getColor(main, R.color.tabSelectedColor),
                ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void laterStartSkipsConsent() {
        // Marks consent as already given; the flag lasts only for this test because preferences
        // are reset between tests.
        LattePreference.setAppFlag("FIRST", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Advances three seconds of main-looper time, long enough for the splash's delayed
        // hand-over to run without any dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content);
        int[] tabs = {R.id.rl_home, R.id.rl_service, R.id.rl_business, R.id.rl_group};
        int[] texts = {R.id.tv_home, R.id.tv_service, R.id.tv_business, R.id.tv_group};
        // Clicks from the last tab back to the first, so every click moves the pager away from its
        // starting page 0; clicking home first would pass even if that tab did nothing.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(ContextCompat.getColor(main, R.color.tabSelectedColor),
                    ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
        }
    }

    @Test
    public void deepLinkOpensWebPage() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("smartcity://open?redirect=1&redirect_url=http%3A%2F%2Fbuy.cityportal.example%2Fa&redirect_title=A"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://buy.cityportal.example/a", web.getStringExtra("url"));

        // a second link reaching the running home screen opens its page too
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("smartcity://open?redirect=1&redirect_url=http%3A%2F%2Fbuy.cityportal.example%2Fb"))).resume();
        // newIntent on the controller delivers the second link through onNewIntent to the same
        // instance, so this intent comes from that path and not from onCreate; this link carries
        // no redirect_title.
        assertEquals("http://buy.cityportal.example/b", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url"));
    }
}

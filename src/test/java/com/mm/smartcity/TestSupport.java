package com.mm.smartcity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.utils.LattePreference;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Steps the tests share: waiting for io work on the paused main looper, finding a text, logging in. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor((Supplier<Boolean>) condition::getAsBoolean);
    }

    /** Idles the main looper until the supplier gives a value neither null nor FALSE, and returns it. */
    public static <T> T waitFor(Supplier<T> supplier) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = supplier.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the step with the backend stand-in unreachable: the proxy port points where nothing listens. */
    public static void offline(Runnable step) {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** The first text view at or below {@code view} showing exactly {@code text}, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in as a seeded user through the login screen. */
    public static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.main_btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> LattePreference.getAppFlag("loginStatus") && login.isFinishing());
    }
}

/*
 * Drives LoginPresenter and MyHousePresenter against the stub BackendServer, with anonymous view
 * callbacks copying each result into a field that the tests poll through waitFor. The login test
 * checks that a refused login only raises a toast, while an accepted one delivers the user map.
 * The other two tests first store the session in both LattePreference and the Latte configurator,
 * then expire the backend's access tokens so that the next house-list request must go through the
 * token refresh. One test expects the refresh to succeed and be stored; the other expects a
 * refused refresh to log the user out.
 */
package com.mm.smartcity.core;

import static com.mm.smartcity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mm.smartcity.app.ConfigKeys;
import com.mm.smartcity.app.Latte;
import com.mm.smartcity.model.entity.HouseUserBean;
import com.mm.smartcity.presenter.LoginPresenter;
import com.mm.smartcity.presenter.MyHousePresenter;
import com.mm.smartcity.presenter.view.ILoginView;
import com.mm.smartcity.presenter.view.IMyHouseView;
import com.mm.smartcity.stub.BackendServer;
import com.mm.smartcity.utils.LattePreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Login response rule (SubscriberCallBack) and the expired-token refresh (TokenInterceptor). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Same number for every login here; the login test expects it back under the map's "tel" key.
     */
    private static final String PHONE = "13800000002";

    /**
     * Written only by onLoginSuccess. JUnit 4 builds a new test instance per test method, so it
     * starts null in each test, and staying null means no successful login was reported.
     */
    private Map loginMap;
    /**
     * Filled by onGetMyHouseList; it stays null when the refresh is refused and the request never
     * succeeds.
     */
    private List<HouseUserBean> houses;

    /**
     * Only the success callback records anything, so a failed login is observed through the latest
     * toast instead.
     */
    private final ILoginView loginView = new ILoginView() {
        @Override public void onError() { }
        @Override public void onLoginSuccess(Map map) { loginMap = map; }
        @Override public void onSendSMSCodeSuccess() { }
        @Override public void onSendSmsCodeError() { }
        @Override public void onRegisterSuccess() { }
    };

    private final IMyHouseView houseView = new IMyHouseView() {
        @Override public void onError() { }
        @Override public void onGetMyHouseList(List<HouseUserBean> list) { houses = list; }
        @Override public void onDeleteMyHouseSuccess(Boolean success) { }
    };

    /**
     * Runs once for the whole class, so the backend is reset before the first test only and not
     * between tests.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    private void login(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", PHONE);
        params.put("password", password);
        // The presenter answers asynchronously through loginView, so callers must wait on
        // loginMap.
        new LoginPresenter(loginView).login(params);
    }

    /** Logs in and keeps the session the way LoginActivity does. */
    private void loginAndKeepSession() {
        login("123456");
        // Blocks until the callback has fired; if the password were refused, this wait would be
        // what fails.
        waitFor(() -> loginMap != null);
        String accessToken = (String) loginMap.get("accessToken");
        String refreshToken = (String) loginMap.get("refreshToken");
        LattePreference.setAppFlag("loginStatus", true);
        LattePreference.setAppInfo("accessToken", accessToken);
        LattePreference.setAppInfo("refreshToken", refreshToken);
        // The configured AUTHORIZATION value is what the refresh test reads back, so both the
        // preference copy and this configured copy must hold the same tokens.
        Latte.getConfigurator().withAuthorization(accessToken).withRefreshToken(refreshToken);
    }

    @Test
    public void loginSucceedsOnlyOnSuccessResponse() {
        // Runs before the valid login so that loginMap is still null when the refusal is checked.
        login("wrong-password");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(loginMap);

        login("123456");
        waitFor(() -> loginMap != null);
        assertEquals(PHONE, loginMap.get("tel"));
        assertNotNull(loginMap.get("accessToken"));
    }

    @Test
    public void expiredAccessTokenIsRefreshed() {
        loginAndKeepSession();
        // Captured before expiry, so that a changed value afterwards proves a refresh took place.
        String expired = Latte.getConfiguration(ConfigKeys.AUTHORIZATION);
        BackendServer.expireAccessTokens();

        // A non-null list can only arrive once the request has succeeded with a renewed token.
        new MyHousePresenter(houseView).getMyHouseList();
        waitFor(() -> houses != null);

        String renewed = Latte.getConfiguration(ConfigKeys.AUTHORIZATION);
        assertNotEquals(expired, renewed);
        // The renewed token must reach the stored preference as well, and the login flag must stay
        // set.
        assertEquals(renewed, LattePreference.getAppProfile("accessToken"));
        assertEquals(true, LattePreference.getAppFlag("loginStatus"));
    }

    @Test
    public void refusedRefreshLogsOut() {
        loginAndKeepSession();
        // Only the configured refresh token is replaced; the preference still holds the valid one
        // from login.
        Latte.getConfigurator().withRefreshToken("revoked");
        BackendServer.expireAccessTokens();

        new MyHousePresenter(houseView).getMyHouseList();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(houses);
        assertFalse(LattePreference.getAppFlag("loginStatus"));
        // A logout here leaves the stored access token as an empty string and clears the login
        // flag.
        assertEquals("", LattePreference.getAppProfile("accessToken"));
    }
}

/*
 * Drives the account screens end to end under Robolectric against the local BackendServer, which
 * each test starts if needed and resets first. Screens open as the app opens them: Flow.next
 * builds the activity from the intent the caller just started, and Flow.returnTo feeds the
 * finished child's result code and intent back to the caller. Every tap idles the main looper.
 * TestSupport.waitFor polls for the results of network work done off the main thread. The settings
 * helper logs a seeded user in through the real login screen, so the tests that use it begin
 * logged in.
 */
package com.mm.smartcity.account;

import static com.mm.smartcity.account.Flow.next;
import static com.mm.smartcity.account.Flow.returnTo;
import static com.mm.smartcity.account.Flow.tap;
import static com.mm.smartcity.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mm.smartcity.R;
import com.mm.smartcity.TestSupport;
import com.mm.smartcity.stub.BackendServer;
import com.mm.smartcity.ui.activity.AccountSettingActivity;
import com.mm.smartcity.ui.activity.AccountSettingPhoneActivity;
import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.ui.activity.MineActivity;
import com.mm.smartcity.ui.activity.RegisterActivity;
import com.mm.smartcity.utils.LattePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Log in, register, reset password, the mine page, account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Phone of the seeded user the tests log in as with password 123456. The reset, avatar and
     * cancel tests change or delete this user, so each test relies on setUp bringing the backend
     * back to its seeded state.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        // ensureStarted comes before reset so that the first test run has a server to reset.
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    @Test
    public void logInFromMineRefusesEmptyPasswordThenLogsOut() {
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        TextView name = mine.findViewById(R.id.tv_name);
        // Logged out, the name field shows the log-in prompt, and tapping it starts the login
        // screen.
        assertEquals("点击登录", name.getText().toString());
        tap(mine, R.id.tv_name);
        LoginActivity login = next(mine, LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        // With a phone but no password, the click is refused before any request is made: a toast
        // asks for the password and the screen stays open.
        tap(login, R.id.main_btn_login);
        assertEquals("请输入登陆密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "123456");
        // With the backend unreachable, the login request fails and the network-error tip appears
        // as a toast. The screen must stay open, so a failed call must not finish it.
        TestSupport.offline(() -> {
            tap(login, R.id.main_btn_login);
            TestSupport.waitFor(() -> login.getString(R.string.uikit_tip_net_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(login.isFinishing());
        // Same fields with the backend reachable again. Login now finishes the screen with result
        // code 199 and stores an access token.
        tap(login, R.id.main_btn_login);
        TestSupport.waitFor(login::isFinishing);
        assertEquals(199, shadowOf(login).getResultCode());
        assertNotNull(LattePreference.getAppProfile("accessToken"));
        // The login result is delivered, then the mine page is paused and resumed. That lets it
        // read the profile again, so the name changes from the prompt to the seeded nickname.
        returnTo(mine, login, login.getIntent());
        controller.pause().resume();
        assertEquals("阳光居民", name.getText().toString());

        // Exit must clear both the login flag and the token, restore the prompt, and hide the exit
        // row itself.
        tap(mine, R.id.rv_exit);
        assertFalse(LattePreference.getAppFlag("loginStatus"));
        assertNull(LattePreference.getAppProfile("accessToken"));
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.rv_exit).getVisibility());
    }

    @Test
    public void registerWithSmsCodeFillsLoginPhone() {
        String phone = "13800000099";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.to_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_register_phone, phone);
        type(register, R.id.et_register_nickName, "新邻居");
        // The code is never read from the screen. The test waits until the server has recorded an
        // SMS code for this phone, then types that code in.
        tap(register, R.id.btn_code);
        TestSupport.waitFor(() -> BackendServer.smsCode(phone) != null);
        type(register, R.id.et_security, BackendServer.smsCode(phone));
        type(register, R.id.et_register_password, "abc123");
        type(register, R.id.et_register_confirmPwd, "abc123");
        tap(register, R.id.main_btn_login);
        // The register screen finishes only on success, so this wait fails the test if the server
        // refused the code or the passwords.
        TestSupport.waitFor(register::isFinishing);

        // The register result, passed back to login, fills its phone field. The nickname is
        // checked on the user the server stored.
        returnTo(login, register, register.getIntent());
        assertEquals(phone, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("新邻居", BackendServer.user(phone).get("nick_name").getAsString());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link opens AccountSettingPhoneActivity, the same class the settings
        // test uses to edit the nickname and phone.
        tap(login, R.id.tv_forgetPassword);
        AccountSettingPhoneActivity reset = next(login, AccountSettingPhoneActivity.class);
        type(reset, R.id.et_phone, PHONE);
        tap(reset, R.id.btn_getCode);
        TestSupport.waitFor(() -> BackendServer.smsCode(PHONE) != null);
        type(reset, R.id.et_code, BackendServer.smsCode(PHONE));
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_repassword, "newpass1");
        tap(reset, R.id.btn_add);
        TestSupport.waitFor(reset::isFinishing);

        // The login screen is still open under the finished reset screen, so the new password is
        // typed into it directly. Success is judged only by the login flag.
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "newpass1");
        tap(login, R.id.main_btn_login);
        TestSupport.waitFor(() -> LattePreference.getAppFlag("loginStatus"));
    }

    /** Opens account settings from the mine page of a logged-in user. */
    private static AccountSettingActivity settings() {
        // TestSupport.logIn returns only once the login flag is set and the login screen is
        // finishing, so the mine page built next sees a logged-in user.
        TestSupport.logIn(PHONE, "123456");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        tap(mine, R.id.icon_setting);
        return next(mine, AccountSettingActivity.class);
    }

    @Test
    public void nicknameAndPhoneChangesReachServerAndScreen() {
        AccountSettingActivity settings = settings();
        tap(settings, R.id.rl_nick);
        AccountSettingPhoneActivity edit = next(settings, AccountSettingPhoneActivity.class);
        type(edit, R.id.et_nick, "小张同学");
        View add = edit.findViewById(R.id.btn_add);
        // Offline, the save shows a progress dialog. Waiting until the latest dialog is no longer
        // showing proves the failure path dismisses it, and the edit screen must not finish.
        TestSupport.offline(() -> {
            tap(add);
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertFalse(edit.isFinishing());
        // The same button view is tapped again with the backend reachable; this time success
        // finishes the screen.
        tap(add);
        TestSupport.waitFor(edit::isFinishing);

        // The new nickname must reach three places: the settings row, the stored profile and the
        // server's user record.
        returnTo(settings, edit, edit.getIntent());
        assertEquals("小张同学", ((TextView) settings.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("小张同学", LattePreference.getAppProfile("nick_name"));
        assertEquals("小张同学", BackendServer.user(PHONE).get("nick_name").getAsString());

        // Changing the phone needs an SMS code sent to the new number, which is read from the
        // server as in registration.
        String newPhone = "13900000001";
        tap(settings, R.id.rl_phone);
        edit = next(settings, AccountSettingPhoneActivity.class);
        type(edit, R.id.et_phone, newPhone);
        tap(edit, R.id.btn_getCode);
        TestSupport.waitFor(() -> BackendServer.smsCode(newPhone) != null);
        type(edit, R.id.et_code, BackendServer.smsCode(newPhone));
        tap(edit, R.id.btn_add);
        TestSupport.waitFor(edit::isFinishing);
        assertNotNull(BackendServer.user(newPhone));
        // A new settings screen is built instead of reusing the old one, so the check covers what
        // a fresh screen loads.
        AccountSettingActivity reopened = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        assertEquals(newPhone, ((TextView) reopened.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void avatarUploadStoresNewAvatarUrl() throws Exception {
        AccountSettingActivity settings = settings();
        BackendServer.primeUploadZone();
        tap(settings, R.id.rl_avatar);
        // Without granted storage permissions, the tap only asks for them. Pending starts are
        // cleared first, so after the denial the queue must stay empty, proving no picker was
        // started.
        ShadowActivity.PermissionsRequest ask = shadowOf(settings).getLastRequestedPermission();
        shadowOf(settings).clearNextStartedActivities();
        settings.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(settings).getNextStartedActivity()); // denied: no picker

        // Once both storage permissions are granted, the tap skips the request and starts an
        // ACTION_PICK picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settings, R.id.rl_avatar);
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a short temporary file, and its file Uri is handed back as the
        // picker's result.
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The upload counts as done once the stored profile holds a non-empty user_image. That
        // value must equal the server's, and settings must then report result code 199 to its
        // caller.
        TestSupport.waitFor(() -> LattePreference.getAppProfile("user_image") != null
                && !LattePreference.getAppProfile("user_image").isEmpty());
        assertEquals(BackendServer.user(PHONE).get("user_image").getAsString(), LattePreference.getAppProfile("user_image"));
        assertEquals(199, shadowOf(settings).getResultCode());

        // an upload that fails (the picked file is gone) takes its progress dialog down
        tap(settings, R.id.rl_avatar);
        // The Uri points at a file that does not exist, so the upload fails. The test waits for
        // the Upload Fail line under the upload log tag, then checks the progress dialog.
        pick = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo + ".gone"))));
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("qiniu").stream().anyMatch(log -> log.msg.equals("Upload Fail")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelAccountLogsOut() {
        AccountSettingActivity settings = settings();
        tap(settings, R.id.rl_cancel);
        // This is the first dialog in the test, so null is passed as the earlier dialog. Tapping
        // its confirm text deletes the user on the server and logs out.
        Flow.tapInDialog(null, "确定");
        TestSupport.waitFor(settings::isFinishing);
        assertFalse(LattePreference.getAppFlag("loginStatus"));
        assertNull(BackendServer.user(PHONE));
        assertEquals(199, shadowOf(settings).getResultCode());
    }
}

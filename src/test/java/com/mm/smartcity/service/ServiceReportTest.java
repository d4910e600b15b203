/*
 * Tests the service tab and the repair and complaint report forms against BackendServer, which
 * keeps the last report received for each kind. The pick helper opens a selector row and taps an
 * option in the dialog it shows. addPhoto taps the photo grid's last tile, chooses the gallery and
 * returns a file Uri as the activity result. awaitReport polls until the backend holds a report
 * that differs from a snapshot. The backend is reset only once for the class, so each report test
 * compares against the report stored before it started.
 */
package com.mm.smartcity.service;

import static com.mm.smartcity.TestSupport.findText;
import static com.mm.smartcity.TestSupport.logIn;
import static com.mm.smartcity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.mm.smartcity.R;
import com.mm.smartcity.stub.BackendServer;
import com.mm.smartcity.ui.activity.BankActivity;
import com.mm.smartcity.ui.activity.ComplaintReportActivity;
import com.mm.smartcity.ui.activity.HomeButtonActivity;
import com.mm.smartcity.ui.activity.MainActivity;
import com.mm.smartcity.ui.activity.ModifyReportActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServiceReportTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    /** Runs the main looper a frame further (posted results, dialog layout). */
    private static void idle() {
        // 20 ms is enough for posted results and dialog layout, without running timed delays much
        // further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String started() {
        // Reads the next intent recorded at application level, which includes starts made from
        // activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void serviceTabShowsCategoriesAndCellsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_service).performClick();
        LinearLayout services = main.findViewById(R.id.ll_services);
        // Five child views are expected; children 1 and 3 each contain a service grid.
        waitFor(() -> services.getChildCount() == 5);
        assertNotNull(findText(services, "便民服务"));
        assertNotNull(findText(services, "金融服务"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        GridView first = services.getChildAt(1).findViewById(R.id.gridView);
        first.performItemClick(null, 0, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://service.cityportal.example/pay", web.getStringExtra("url"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the single-click interval
        GridView second = services.getChildAt(3).findViewById(R.id.gridView);
        assertEquals(4, second.getCount()); // padded to a full row
        second.performItemClick(null, 0, 0);
        Intent bank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("bank1", bank.getStringExtra("type"));
    }

    @Test
    public void menuOpensEachReportScreenAndCloses() {
        HomeButtonActivity menu = Robolectric.buildActivity(HomeButtonActivity.class).setup().get();
        // Each menu button is expected to start its screen and finish the menu, so a new menu is
        // built for every step.
        menu.findViewById(R.id.home_button_02).performClick();
        assertEquals(ModifyReportActivity.class.getName(), started());
        assertTrue(menu.isFinishing());

        menu = Robolectric.buildActivity(HomeButtonActivity.class).setup().get();
        menu.findViewById(R.id.home_button_03).performClick();
        assertEquals(ComplaintReportActivity.class.getName(), started());

        menu = Robolectric.buildActivity(HomeButtonActivity.class).setup().get();
        menu.findViewById(R.id.tvClose).performClick();
        assertTrue(menu.isFinishing());
    }

    private static void pick(Activity activity, int row, String item) {
        activity.findViewById(row).performClick();
        // waitFor returns the option view once the latest dialog is showing and contains the item
        // text. A closed or missing dialog yields null, so the wait goes on.
        View option = waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), item);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // rows are single-click guarded
        option.performClick();
        // Lets the selection's posted updates apply before the next step.
        idle();
    }

    private static void addPhoto(Activity activity, String name) throws Exception {
        RecyclerView photos = activity.findViewById(R.id.rv_photos);
        // Width is exact at 1000 px; a height spec of 0 means UNSPECIFIED, so the grid takes its
        // natural height and every tile is laid out.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        photos.layout(0, 0, 1000, photos.getMeasuredHeight());
        // The tile used to add a photo is taken as the grid's last child, both for the first photo
        // and for the second.
        View tile = photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.lay_takephoto);
        tile.performClick();
        idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择").performClick();
        // The file's Uri is what the gallery result hands back to the form.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The form must have started an ACTION_PICK for a result; the file Uri is then delivered
        // to it as a RESULT_OK answer.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static JsonObject awaitReport(String kind, JsonObject before) {
        return waitFor(() -> {
            JsonObject report = BackendServer.lastReport(kind);
            // A missing report, or one equal to the snapshot, counts as not yet sent. An identical
            // resubmission would therefore never end the wait.
            return report == null || report.equals(before) ? null : report;
        });
    }

    @Test
    public void repairReportWithTwoPhotosReachesBackend() throws Exception {
        logIn("13800000001", "123456");
        // Snapshot taken before submitting, because reports from earlier tests remain on the
        // backend.
        JsonObject before = BackendServer.lastReport("repair");
        ModifyReportActivity activity = Robolectric.buildActivity(ModifyReportActivity.class).setup().get();
        pick(activity, R.id.rv_select_type, "电路故障");
        pick(activity, R.id.rv_select_village, "阳光花苑");
        pick(activity, R.id.rv_select_building, "2幢");
        ((EditText) activity.findViewById(R.id.et_describe)).setText("楼道灯不亮");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        addPhoto(activity, "a.png");
        addPhoto(activity, "b.png");
        activity.findViewById(R.id.btn_add).performClick();

        JsonObject report = awaitReport("repair", before);
        // The chosen type should map to typeId "r2". The location joins village and building,
        // "阳光花苑" + "2幢". The longitude is a fixed 120.1551, and both photos should be uploaded.
        assertEquals("r2", report.get("typeId").getAsString());
        assertEquals("楼道灯不亮", report.get("describe").getAsString());
        assertEquals("13800000001", report.get("mobile").getAsString());
        assertEquals("阳光花苑2幢", report.get("location").getAsString());
        assertEquals("120.1551", report.get("longitude").getAsString());
        assertEquals(2, report.getAsJsonArray("files").size());
        waitFor(activity::isFinishing);
    }

    @Test
    public void complaintIsRefusedWithoutDescriptionThenSentWithPhotos() throws Exception {
        logIn("13800000001", "123456");
        JsonObject before = BackendServer.lastReport("complaint");
        ComplaintReportActivity activity = Robolectric.buildActivity(ComplaintReportActivity.class).setup().get();
        pick(activity, R.id.rv_select_type, "环境卫生");
        addPhoto(activity, "c.png");
        addPhoto(activity, "d.png");
        // With the description empty the form refuses the submission: it shows a toast, sends
        // nothing and stays open.
        activity.findViewById(R.id.btn_add).performClick();
        idle();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_describe)).setText("垃圾堆放");
        activity.findViewById(R.id.btn_add).performClick();
        JsonObject report = awaitReport("complaint", before);
        assertEquals("k2", report.get("typeId").getAsString());
        assertEquals("垃圾堆放", report.get("describe").getAsString());
        // No village was picked for this complaint, so it carries no location field.
        assertNull(report.get("location"));
        assertEquals(2, report.getAsJsonArray("files").size());

        ComplaintReportActivity again = Robolectric.buildActivity(ComplaintReportActivity.class).setup().get();
        pick(again, R.id.rv_select_type, "环境卫生");
        pick(again, R.id.rv_select_village, "阳光花苑");
        ((EditText) again.findViewById(R.id.et_describe)).setText("路灯不亮");
        again.findViewById(R.id.btn_add).performClick();
        // This complaint picks a village but no building, so the location is the village name
        // alone. The wait compares against the previous complaint report.
        assertEquals("阳光花苑", awaitReport("complaint", report).get("location").getAsString());
    }
}

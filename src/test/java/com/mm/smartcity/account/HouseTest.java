/*
 * Drives the house-binding screens under Robolectric against the local BackendServer, reset before
 * each test. The main test goes from the mine page to the house list, adds a house by choosing one
 * value in each of six picker dialogs and checking the owner's SMS code, then deletes the house.
 * After each add or delete, the list screen starts a fresh copy of itself, and the test follows
 * that copy. The second test builds the add screen alone and checks that it refuses to submit
 * without picks.
 */
package com.mm.smartcity.account;

import static com.mm.smartcity.account.Flow.next;
import static com.mm.smartcity.account.Flow.returnTo;
import static com.mm.smartcity.account.Flow.tap;
import static com.mm.smartcity.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.smartcity.R;
import com.mm.smartcity.TestSupport;
import com.mm.smartcity.stub.BackendServer;
import com.mm.smartcity.ui.activity.MineActivity;
import com.mm.smartcity.ui.activity.MyHouseActivity;
import com.mm.smartcity.ui.activity.mine.addMyhouse.AddMyHouseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My houses, add one through the picker, delete it. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {
    /**
     * Phone typed as the house owner's number. It differs from the logged-in user's phone, and its
     * SMS code is read from the server.
     */
    private static final String OWNER = "13900000001";

    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    private static RecyclerView list(MyHouseActivity houses) {
        return houses.findViewById(R.id.rv_channel_select);
    }

    @Test
    public void addHouseThroughPickerThenDeleteIt() {
        TestSupport.logIn("13800000001", "123456");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        tap(mine, R.id.rl_myHouse);
        MyHouseActivity houses = next(mine, MyHouseActivity.class);
        tap(houses, R.id.icon_add);
        AddMyHouseActivity add = next(houses, AddMyHouseActivity.class);

        // Rows and picks pair by index: tapping row i opens a dialog in which picks[i] is tapped.
        // Each dialog is passed to tapInDialog as the previous one, so the next wait accepts only
        // a newer dialog and never the one just closed.
        int[] rows = {R.id.rv_select_community, R.id.rv_select_village, R.id.rv_select_building,
                R.id.rv_select_unit, R.id.rv_select_house, R.id.rv_select_relation};
        String[] picks = {"阳光社区", "阳光花苑", "1幢", "1单元", "101", "业主"};
        Dialog dialog = null;
        for (int i = 0; i < rows.length; i++) {
            tap(add, rows[i]);
            dialog = Flow.tapInDialog(dialog, picks[i]);
            assertFalse(dialog.isShowing());
        }
        type(add, R.id.et_house_phone, OWNER);
        tap(add, R.id.btn_get_smscode);
        TestSupport.waitFor(() -> BackendServer.smsCode(OWNER) != null);
        type(add, R.id.et_phone_code, BackendServer.smsCode(OWNER));
        tap(add, R.id.btn_add);
        TestSupport.waitFor(add::isFinishing);
        // A successful add finishes the add screen with result code 101.
        assertEquals(101, shadowOf(add).getResultCode());

        // Receiving the result makes the house list start a new MyHouseActivity rather than
        // refresh in place, so the checks run on that new screen.
        returnTo(houses, add, add.getIntent());
        MyHouseActivity reloaded = next(houses, MyHouseActivity.class);
        TestSupport.waitFor(() -> list(reloaded).getChildCount() == 1);
        // The row shows the first five picks joined with no separators; the relation pick is not
        // part of the text.
        assertNotNull(TestSupport.findText(list(reloaded), "阳光社区阳光花苑1幢1单元101"));

        // Deleting asks for confirmation. The earlier dialog is passed so that the last picker is
        // not taken for the confirm dialog. After confirming, the list finishes and the server
        // shows the user as unbound, with is_binding set to "0".
        tap(list(reloaded).getChildAt(0).findViewById(R.id.iv_delete));
        Flow.tapInDialog(dialog, "确定");
        TestSupport.waitFor(reloaded::isFinishing);
        assertEquals("0", BackendServer.user("13800000001").get("is_binding").getAsString());
        // Once more the list starts a fresh copy of itself, and that copy must load empty.
        MyHouseActivity after = next(reloaded, MyHouseActivity.class);
        TestSupport.waitFor(() -> list(after).getAdapter().getItemCount() == 0);
    }

    @Test
    public void addWithHouseUnpickedIsRefused() {
        // Built straight from an explicit intent with nothing picked, so only the phone and code
        // fields are filled.
        AddMyHouseActivity add = Robolectric.buildActivity(AddMyHouseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddMyHouseActivity.class)).setup().get();
        type(add, R.id.et_house_phone, OWNER);
        type(add, R.id.et_phone_code, "123456");
        tap(add, R.id.btn_add);
        // The refusal comes before any request: only a toast, and the screen stays open.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}

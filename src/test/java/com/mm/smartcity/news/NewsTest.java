/*
 * Robolectric UI tests for the home news channels, the news detail screen, search, sharing and the
 * bank article list, all running against BackendServer. The backend is reset before each test. The
 * home and channel fragments are reached through the fragment managers, and list contents are read
 * from the BaseQuickAdapter data. Rows are bound by forcing a layout at a fixed size. Network
 * failures come either from pointing http.proxyPort at a dead port or from TestSupport.offline.
 * Every asynchronous result is awaited with waitFor, and the main looper is advanced with idle or
 * idleFor wherever clicks or posted work need time to pass.
 */
package com.mm.smartcity.news;

import static com.mm.smartcity.TestSupport.findText;
import static com.mm.smartcity.TestSupport.offline;
import static com.mm.smartcity.TestSupport.logIn;
import static com.mm.smartcity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.mm.smartcity.R;
import com.mm.smartcity.api.ApiRetrofit;
import com.mm.smartcity.model.entity.Comment;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.stub.BackendServer;
import com.mm.smartcity.ui.activity.BankActivity;
import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.ui.activity.MMNewsDetailActivity;
import com.mm.smartcity.ui.activity.MainActivity;
import com.mm.smartcity.ui.activity.SearchActivity;
import com.mm.smartcity.ui.fragment.HomeFragment;
import com.mm.smartcity.ui.fragment.NewsListFragment;
import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Comments and likes posted in one test would otherwise change the counts that later tests
     * assert.
     */
    @Before
    public void backend() {
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    @Test
    public void homeShowsTheChannelsAndTheFirstListPagesOnLoadMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_channel);
        // The channel tabs arrive asynchronously, so the test waits until there are exactly three.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("社区", tabs.getTabAt(1).getText().toString());
        assertEquals("政务", tabs.getTabAt(2).getText().toString());

        NewsListFragment first = firstChannel(main);
        RecyclerView rv = first.getView().findViewById(R.id.rv_news);
        // A first page holds 10 items, and the tip view is expected to be visible once it has
        // loaded.
        waitFor(() -> data(rv).size() == 10);
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.tip_view).getVisibility());

        // Scrolling to the last row and laying out binds it, which triggers load-more. The second
        // page adds two items, 10 + 2 = 12, and index 11 is that page's last item.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        waitFor(() -> data(rv).size() == 12);
        assertEquals("广告：家电以旧换新", ((MMNews) data(rv).get(11)).title);

        // tapping the home tab again reloads the shown channel from its first page
        main.findViewById(R.id.rl_home).performClick();
        // The reload replaces the list with the first page, bringing the count back from 12 to 10.
        waitFor(() -> data(rv).size() == 10);
    }

    @Test
    public void homeOffersARetryWhenTheChannelListFails() {
        // Saved so that it can be restored; the broken port must not outlive this block.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        MainActivity main;
        View error;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View home = home(main).getView();
            waitFor(() -> findText(home, "网络出错，点击重试") != null);
            error = findText(home, "网络出错，点击重试");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        ((View) error.getParent()).performClick();
        // Lets the posted retry work run before the test polls for the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> ((TabLayout) main.findViewById(R.id.tab_channel)).getTabCount() == 3);
    }

    @Test
    public void channelRetryLoadsTheListAndAFailedRefreshKeepsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_channel);
        waitFor(() -> tabs.getTabCount() == 3);
        String port = System.getProperty("http.proxyPort");
        // The port is broken only after the tabs have loaded, so only the third channel's first
        // list load fails.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        NewsListFragment channel;
        try {
            tabs.getTabAt(2).select();
            // Picks the channel fragment whose user-visible hint is set after the tab selection.
            channel = shownChannel(main);
            waitFor(() -> findText(channel.getView(), "网络出错，点击重试") != null);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        View retry = findText(channel.getView(), "网络出错，点击重试");
        ((View) retry.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView rv = channel.getView().findViewById(R.id.rv_news);
        // Success means one item is loaded and the retry view is no longer shown.
        waitFor(() -> data(rv).size() == 1 && !retry.isShown());

        // A pull-to-refresh with no network must show the net-error tip. The checks after it
        // require that the retry view and the loading text stay hidden and that the single loaded
        // item is kept.
        offline(() -> {
            channel.onRefresh(channel.getView().findViewById(R.id.refresh_layout));
            waitFor(() -> findText(channel.getView(), channel.getString(R.string.uikit_tip_net_error)) != null);
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(retry.isShown());
        View loading = findText(channel.getView(), channel.getString(R.string.page_loading_text));
        assertFalse(loading != null && loading.isShown());
        assertEquals(1, data(rv).size());
    }

    @Test
    public void firstChannelShowsBannerAndServiceStrip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TabLayout) main.findViewById(R.id.tab_channel)).getTabCount() == 3);
        NewsListFragment first = firstChannel(main);
        RecyclerView rv = first.getView().findViewById(R.id.rv_news);
        waitFor(() -> data(rv).size() == 10);
        layout(rv);
        // The grid sits inside the list's header, so it can only be found after the layout.
        GridView grid = rv.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertTrue(hasText(rv, "口袋公园开放"));

        // Cell 3 should open BankActivity with type "bank1", while cell 0 should switch the main
        // pager to page 2.
        grid.performItemClick(null, 3, 3);
        Intent bank = shadowOf(main).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("bank1", bank.getStringExtra("type"));

        grid.performItemClick(null, 0, 0);
        waitFor(() -> ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem() == 2);

        // a banner tapped while a pull-to-refresh reloads it still opens its item
        first.onRefresh(first.getView().findViewById(R.id.refresh_layout));
        // The banner's first child is its ViewPager, and the tapped page is expected to open item
        // "101".
        ViewPager pages = (ViewPager) ((ViewGroup) rv.findViewById(R.id.top_banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("itemId"));
    }

    @Test
    public void detailShowsCommentsAndALoggedInUserPostsOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TabLayout) main.findViewById(R.id.tab_channel)).getTabCount() == 3);
        RecyclerView list = firstChannel(main).getView().findViewById(R.id.rv_news);
        waitFor(() -> data(list).size() == 10);
        layout(list);
        // The row at adapter position 1 holds data item 0, which is the item whose comment_count
        // is checked after returning.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // start checks that the intent targets the expected activity before building it.
        MMNewsDetailActivity detail = start(MMNewsDetailActivity.class, shadowOf(main).getNextStartedActivity());

        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        TextView count = detail.findViewById(R.id.tv_comment_count);
        // Waits until the comment list and the count label agree, with one comment each.
        waitFor(() -> data(comments).size() == 1 && "1".equals(count.getText().toString()));
        assertTrue(hasText(detail.findViewById(R.id.tvTitle), "城区新增三处口袋公园"));
        assertEquals("周末带孩子去看看。", ((Comment) data(comments).get(0)).content);

        // While logged out, tapping the comment field opens LoginActivity instead of the composer.
        detail.findViewById(R.id.tv_comment_text).performClick();
        LoginActivity login = start(LoginActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.main_btn_login).performClick();
        waitFor(login::isFinishing);

        // Advances the main looper two seconds before the same view is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.findViewById(R.id.tv_comment_text).performClick();
        Dialog composer = ShadowDialog.getLatestDialog();
        ((EditText) composer.findViewById(R.id.ed_comment)).setText("路过支持");
        composer.findViewById(R.id.btn_fabu_pl).performClick();
        // The count goes from 1 to 2, and the new comment is expected at index 0 with a relative
        // time of "刚刚" once it is laid out.
        waitFor(() -> "2".equals(count.getText().toString()));
        Comment mine = (Comment) data(comments).get(0);
        assertEquals("路过支持", mine.content);
        layout(comments);
        assertTrue(hasText(comments, "刚刚"));

        String id = detail.getIntent().getStringExtra(MMNewsDetailActivity.ITEM_ID);
        ShineButton like = detail.findViewById(R.id.img_news_like);
        like.performClick();
        // The like state is checked both on the button and through a blocking selectLikeNews call
        // to the backend. One second passes before the second tap, which must undo the like on
        // both sides.
        waitFor(() -> like.isChecked() && ApiRetrofit.getInstance().getApiService().selectLikeNews(id).toBlocking().first());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        like.performClick();
        waitFor(() -> !like.isChecked() && !ApiRetrofit.getInstance().getApiService().selectLikeNews(id).toBlocking().first());

        // Returning to the list must refresh the opened item's comment_count to 2.
        detail.onBackPressed();
        waitFor(() -> ((MMNews) data(list).get(0)).comment_count == 2);
    }

    @Test
    public void reusedCommentRowsOfferDeleteOnlyForOwnComments() {
        // Posts 12 comments to item 101 and waits for each one. Together with the existing
        // comment, the list reaches 12 + 1 = 13 entries.
        logIn("13800000001", "123456");
        for (int i = 0; i < 12; i++) {
            Map<String, String> comment = new HashMap<>();
            comment.put("news_id", "101");
            comment.put("content", "评论" + i);
            ApiRetrofit.getInstance().getApiService().submitNewsComment(comment).toBlocking().first();
        }
        MMNewsDetailActivity detail = start(MMNewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MMNewsDetailActivity.class).putExtra(MMNewsDetailActivity.ITEM_ID, "101"));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // The first page of comments holds 10 entries.
        waitFor(() -> data(comments).size() == 10);
        // scrolled to its end, the list loads the last comments into rows freed at the top
        waitFor(() -> {
            // Each poll scrolls another 200 px, until all 13 are loaded and the list can scroll no
            // further down.
            comments.scrollBy(0, 200);
            return data(comments).size() == 13 && !comments.canScrollVertically(1);
        });
        assertTrue(hasText(comments, "周末带孩子去看看。"));
        // For every bound row that has a delete view, that view must be visible exactly when the
        // row shows the name "阳光居民".
        for (int i = 0; i < comments.getChildCount(); i++) {
            View row = comments.getChildAt(i);
            if (row.findViewById(R.id.tv_delete) != null) {
                assertEquals(hasText(row, "阳光居民"), row.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void searchFindsAnItemByAWordOfItsTitle() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.rv_news);
        ((EditText) search.findViewById(R.id.ed_searchBox)).setText("公园");
        search.findViewById(R.id.btn_search).performClick();
        // "公园" matches a single item, with id 101.
        waitFor(() -> data(rv).size() == 1);
        assertEquals("101", ((MMNews) data(rv).get(0)).id);

        // Two seconds pass between searches before the button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) search.findViewById(R.id.ed_searchBox)).setText("火星");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> data(rv).isEmpty());
        // An empty result leaves the list empty and shows the no_news_now toast.
        assertEquals(search.getString(R.string.no_news_now), ShadowToast.getTextOfLatestToast());

        // a failed next page leaves a retry on the list's foot, which loads that page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) search.findViewById(R.id.ed_searchBox)).setText("通知");
        search.findViewById(R.id.btn_search).performClick();
        // "通知" fills a full first page of 10, so the next page is fetched on scroll.
        waitFor(() -> data(rv).size() == 10);
        offline(() -> waitFor(() -> {
            // Layout runs inside each poll so that the foot row is bound and the load-more is
            // triggered while offline.
            layout(rv);
            return findText(rv, "加载失败，请点我重试") != null;
        }));
        findText(rv, "加载失败，请点我重试").performClick();
        layout(rv);
        // Tapping the retry loads the missing page, so the list grows from 10 to 11.
        waitFor(() -> data(rv).size() == 11);
    }

    @Test
    public void shareWithAnImageAddressThatIsNoImageStillShares() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decode as a device does: no image gives null
        // The share image address points at an HTML page, so decoding it yields no bitmap.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MMNewsDetailActivity.class)
                .putExtra(MMNewsDetailActivity.ITEM_ID, "101").putExtra("wxShareId", "101")
                .putExtra("wxShareTitle", "城区新增三处口袋公园").putExtra("wxShareImgUrl", "http://app.cityportal.example/Privacy.html");
        MMNewsDetailActivity detail = start(MMNewsDetailActivity.class, open);
        detail.findViewById(R.id.rl_wxshare).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), "微信好友").performClick();
        // the share is handed on (here it reports no WeChat app) instead of the app crashing
        waitFor(() -> ShadowLog.getLogsForTag("_share_").stream().anyMatch(log -> log.msg.equals("onShareResult: false")));
    }

    @Test
    public void bankListOpensItsArticle() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BankActivity.class)
                .putExtra("type", "bank1").putExtra("title", "理财资讯");
        BankActivity bank = start(BankActivity.class, open);
        RecyclerView rv = bank.findViewById(R.id.rv_news);
        // The "bank1" list holds two items, and the header shows the title passed in the intent.
        waitFor(() -> data(rv).size() == 2);
        assertTrue(hasText(bank.findViewById(R.id.tv_author), "理财资讯"));
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent article = shadowOf(bank).getNextStartedActivity();
        // Articles opened from the bank list carry businessType 1. The detail screen then hides
        // its bottom comment bar.
        assertEquals(1, article.getIntExtra("businessType", 0));
        MMNewsDetailActivity detail = start(MMNewsDetailActivity.class, article);
        waitFor(() -> hasText(detail.findViewById(R.id.tvTitle), "稳健理财产品介绍"));
        assertEquals(View.GONE, detail.findViewById(R.id.include_bottom).getVisibility());
    }

    /**
     * Searches the activity's fragments and fails the test with an AssertionError if no
     * HomeFragment is present.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static NewsListFragment firstChannel(MainActivity main) {
        for (Fragment child : home(main).getChildFragmentManager().getFragments()) {
            // Channel fragments mark the first channel through an "isFirstChannel" argument.
            if (child.getArguments().getBoolean("isFirstChannel")) {
                return (NewsListFragment) child;
            }
        }
        throw new AssertionError("no first channel");
    }

    private static NewsListFragment shownChannel(MainActivity main) {
        for (Fragment child : home(main).getChildFragmentManager().getFragments()) {
            // Only the selected channel page has its user-visible hint set.
            if (child.getUserVisibleHint()) {
                return (NewsListFragment) child;
            }
        }
        throw new AssertionError("no channel shown");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Makes a test fail at once if a click opened a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<?> data(RecyclerView rv) {
        // Returns only the adapter's data list, so banner headers and foot rows are not counted.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Lays the list out at a phone-like size so its rows get bound. */
    private static void layout(RecyclerView rv) {
        // Idling before the layout applies pending adapter updates; idling after it runs the work
        // posted while binding.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasText(View view, String text) {
        return findText(view, text) != null;
    }
}

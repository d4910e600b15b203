/*
 * Exercises the community tab of MainActivity under Robolectric against the local BackendServer,
 * reset before each test. openGroup builds MainActivity into the main field and switches to the
 * group tab. showTab and list then find each category's TopicListFragment through the child
 * fragment managers, and data reads rows straight from the BaseQuickAdapter. Topics are also
 * posted directly through ApiRetrofit with blocking calls, so the screens must load them from the
 * server. Detail and post screens are built from the intents MainActivity started for a result,
 * and their results are fed back with receiveResult.
 */
package com.mm.smartcity.community;

import static com.mm.smartcity.TestSupport.findText;
import static com.mm.smartcity.TestSupport.logIn;
import static com.mm.smartcity.TestSupport.offline;
import static com.mm.smartcity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.mm.smartcity.R;
import com.mm.smartcity.api.ApiRetrofit;
import com.mm.smartcity.model.entity.Comment;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.stub.BackendServer;
import com.mm.smartcity.ui.activity.ChannelSelectActivity;
import com.mm.smartcity.ui.activity.FreeToShootActivity;
import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.ui.activity.MainActivity;
import com.mm.smartcity.ui.activity.TopicDetailActivity;
import com.mm.smartcity.ui.fragment.GroupFragment;
import com.mm.smartcity.ui.fragment.TopicListFragment;
import com.mm.smartcity.utils.LattePreference;
import com.mm.uikit.refreshlayout.BGARefreshLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Community tab: categories and topic lists, topic detail, posting and deleting a topic. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Set by openGroup, or directly by the publish-before-categories test. showTab and list read
     * it, so they only work after one of those has run.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    @Test
    public void tabListsCategoriesAndPagesTopics() {
        logIn("13800000001", "123456");
        // Eleven topics are posted to group 2 before the tab opens. The first page shows 10 rows,
        // and scrolling to the end loads the rest, giving 12. That means the group already held
        // one seeded topic, which ends up last at index 11.
        for (int i = 0; i < 11; i++) {
            ApiRetrofit.getInstance().getApiService().topicPublish(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("content", "话题" + i).addFormDataPart("group_id", "2").build()).toBlocking().first();
        }
        TabLayout tabs = openGroup().getView().findViewById(R.id.tab_group);
        // The latest tab comes first, and group 2 sits at index 2, so here the tab index equals
        // the group id, which showTab relies on.
        assertEquals(4, tabs.getTabCount());
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("邻里互助", tabs.getTabAt(2).getText().toString());
        RecyclerView rv = showTab(2);
        List<Topic> topics = data(rv);
        assertEquals(10, topics.size());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // topics is the adapter's live data list, so this wait sees the rows appended by the
        // load-more page.
        waitFor(() -> topics.size() == 12);
        assertEquals("在2幢楼下捡到一串钥匙，放在门卫室。", topics.get(11).content);

        // a failed refresh shows the tip and keeps the listed topics
        TopicListFragment list = list("2");
        // Offline, a pull-to-refresh must show the network-error tip inside the list. It must not
        // switch to the retry or loading page, and it must keep all 12 topics.
        offline(() -> {
            ((BGARefreshLayout) list.getView().findViewById(R.id.refresh_layout)).beginRefreshing();
            waitFor(() -> findText(list.getView(), list.getString(R.string.uikit_tip_net_error)) != null);
        });
        View retry = findText(list.getView(), list.getString(R.string.page_net_error_text));
        View loading = findText(list.getView(), list.getString(R.string.page_loading_text));
        assertFalse(retry != null && retry.isShown() || loading != null && loading.isShown());
        assertEquals(12, topics.size());
    }

    @Test
    public void detailLikesCommentsAndDeletesOwnTopic() {
        logIn("13800000001", "123456");
        openGroup();
        RecyclerView rv = showTab(3);
        // Tapping the first topic of group 3 starts the detail screen for a result. The same
        // intent is reused below to build more detail screens for the same topic.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.img_news_like).performClick();
        // The like is confirmed by asking the server directly whether topic 3 is liked. A detail
        // screen built afterwards must show its like button checked.
        waitFor(() -> ApiRetrofit.getInstance().getApiService().selectLikeTopic("3").toBlocking().first());
        TopicDetailActivity again = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor(() -> ((ShineButton) again.findViewById(R.id.img_news_like)).isChecked());

        // logged out, a like tap asks for a log-in, after which the topic shows the user's like
        LattePreference.setAppFlag("loginStatus", false);
        // With the login flag cleared, a like tap must leave the button unchecked and start login
        // instead.
        TopicDetailActivity loggedOut = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        ShineButton outLike = loggedOut.findViewById(R.id.img_news_like);
        outLike.performClick();
        assertFalse(outLike.isChecked());
        ShadowActivity.IntentForResult toLogin = shadowOf(loggedOut).getNextStartedActivityForResult();
        assertTrue(toLogin.requestCode >= 0); // the system hands the log-in's result only to a start for a result
        // After a real login, code 199 is handed back as the login result. The detail then shows
        // the like made earlier as checked, without a second tap.
        logIn("13800000001", "123456");
        shadowOf(loggedOut).receiveResult(toLogin.intent, 199, null);
        waitFor(outLike::isChecked);
        // The first detail screen still shows its like checked. Tapping it must unlike the topic
        // on both the screen and the server.
        ShineButton like = detail.findViewById(R.id.img_news_like);
        like.performClick();
        waitFor(() -> !like.isChecked() && !ApiRetrofit.getInstance().getApiService().selectLikeTopic("3").toBlocking().first());

        // The comment dialog only appears after the main looper is idled, so it is read after
        // that. Publishing must raise the count to 1 and put the text first in the comment list.
        detail.findViewById(R.id.tv_comment_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_comment)).setText("同意，晚上太黑了");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fabu_pl).performClick();
        TextView count = detail.findViewById(R.id.tv_comment_count);
        waitFor(() -> "1".equals(count.getText().toString()));
        List<Comment> comments = data(detail.findViewById(R.id.rv_comment));
        assertEquals("同意，晚上太黑了", comments.get(0).content);

        // Delete is shown on the user's own topic. Confirming finishes the detail, and its result
        // fed back to main removes the topic from the open list and shows the deletion toast.
        View delete = detail.findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(detail::isFinishing);
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(data(rv).isEmpty());
        assertEquals("话题删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicsWithoutTextOrWithMarkupCharactersShowTheirOwnContent() {
        // Logs in as a second seeded user, so the new topics carry that user's name rather than
        // the seeded author's.
        logIn("13800000002", "123456");
        openGroup();
        RecyclerView rv = showTab(1); // 随手拍: one photo topic by 阳光居民
        // One topic whose text holds markup characters and one with only a photo go to group 1,
        // which then holds three topics once refreshed.
        publish("1", "车位 <A区> & B区", false);
        publish("1", "", true);
        ((BGARefreshLayout) list("1").getView().findViewById(R.id.refresh_layout)).beginRefreshing();
        waitFor(() -> data(rv).size() == 3 && rv.findViewHolderForAdapterPosition(1) != null);
        // the photo-only topic takes the row that showed the seeded topic
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Both names are checked on the same row: the new author's must be there and the seeded
        // author's must be gone.
        assertTrue(findText(row, "热心邻居") != null && findText(row, "阳光居民") == null);

        // Row 0, the photo-only topic, must render an img tag. Row 1, the text topic, must have
        // its characters escaped as entities rather than emitted as a tag.
        for (int i = 0; i < 2; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
            WebView page = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get().findViewById(R.id.wv_content);
            String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
            assertEquals(View.VISIBLE, page.getVisibility());
            assertTrue(i == 0 ? html.contains("<img src=")
                    : html.contains("车位 &lt;A区&gt; &amp; B区") && !html.contains("<A区>"));
            // Idles a second between row taps so the second tap is not taken as a double tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void publishBeforeTheCategoriesArriveOpensThePostScreen() {
        logIn("13800000001", "123456");
        offline(() -> { // the category request fails
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.rl_group).performClick();
            main.findViewById(R.id.tv_publish).performClick();
            // Publishing still starts FreeToShootActivity even though no categories loaded. The
            // test passes if handing back result code 1 with no tabs present throws nothing.
            Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(FreeToShootActivity.class.getName(), open.getComponent().getClassName());
            shadowOf(main).receiveResult(open, 1, null); // posted: no tabs to refresh
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void postsTopicWithPhotoIntoCategory() throws Exception {
        logIn("13800000001", "123456");
        openGroup();
        RecyclerView rv = showTab(3);
        // Publishing from group 3 opens the post screen with that category already set. With no
        // content, the first publish is refused by a toast.
        main.findViewById(R.id.tv_publish).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        FreeToShootActivity post = Robolectric.buildActivity(FreeToShootActivity.class, open).setup().get();
        assertEquals("建言献策", ((TextView) post.findViewById(R.id.tv_channel)).getText().toString());
        post.findViewById(R.id.tv_publish).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());

        ((EditText) post.findViewById(R.id.ed_content)).setText("路灯已经修好了");
        RecyclerView photos = post.findViewById(R.id.rv_photos);
        // The first photo cell opens a dialog. Choosing the album option starts a picker for a
        // result.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_takephoto).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择").performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // A real 40 by 40 PNG is written to the cache directory and returned as the picked Uri.
        // The photo grid must then count two cells.
        File png = new File(post.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(2, photos.getAdapter().getItemCount());
        post.findViewById(R.id.tv_publish).performClick();
        waitFor(post::isFinishing);
        // A finished post returns result code 1. Fed to main, it reloads group 3, so the new topic
        // with one image comes first of two.
        assertEquals(1, shadowOf(post).getResultCode());

        shadowOf(main).receiveResult(open, 1, null);
        waitFor(() -> data(rv).size() == 2);
        Topic topic = (Topic) data(rv).get(0);
        assertEquals("路灯已经修好了", topic.content);
        assertEquals(1, topic.image_count);
    }

    @Test
    public void quickPostNeedsCategoryAndLogin() {
        // Built with no intent, so no category is set and publishing with text alone is refused.
        FreeToShootActivity post = Robolectric.buildActivity(FreeToShootActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.ed_content)).setText("没有分类");
        post.findViewById(R.id.tv_publish).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.tv_channel).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // Row 1 of the channel list finishes with result code 2 and the chosen category in its
        // intent. Passed back, it sets the channel to the group 2 name.
        ChannelSelectActivity select = Robolectric.buildActivity(ChannelSelectActivity.class, pick).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv_channel_select);
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, shadowOf(select).getResultCode());
        shadowOf(post).receiveResult(pick, 2, shadowOf(select).getResultIntent());
        assertEquals("邻里互助", ((TextView) post.findViewById(R.id.tv_channel)).getText().toString());
        // Nobody logged in during this test, so publishing starts LoginActivity instead of
        // posting.
        post.findViewById(R.id.tv_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Posts a topic through the API with a blocking call. The photo part is a one-byte body sent
     * as image/png.
     */
    private static void publish(String groupId, String content, boolean withPhoto) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", content).addFormDataPart("group_id", groupId);
        if (withPhoto) {
            body.addFormDataPart("file", "shot.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1}));
        }
        ApiRetrofit.getInstance().getApiService().topicPublish(body.build()).toBlocking().first();
    }

    /**
     * Builds MainActivity, opens the group tab and keeps the last GroupFragment the fragment
     * manager lists. It then waits until the tabs have loaded from the server.
     */
    private GroupFragment openGroup() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_group).performClick();
        GroupFragment group = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupFragment) {
                group = (GroupFragment) f;
            }
        }
        TabLayout tabs = group.getView().findViewById(R.id.tab_group);
        waitFor(() -> tabs.getTabCount() > 0);
        return group;
    }

    /** Taps the tab and waits for its first page. */
    private RecyclerView showTab(int index) {
        // The tab index is used as the group id to look up the list fragment. The wait lasts until
        // the adapter has data and row 0 has a laid-out holder.
        TabLayout tabs = main.findViewById(R.id.tab_group);
        tabs.getTabAt(index).view.performClick();
        RecyclerView rv = list(String.valueOf(index)).getView().findViewById(R.id.rv_topics);
        waitFor(() -> !data(rv).isEmpty() && rv.findViewHolderForAdapterPosition(0) != null);
        return rv;
    }

    /**
     * Searches the child fragments of every top-level fragment for the TopicListFragment whose
     * groupId argument matches. It fails the test when none does.
     */
    private TopicListFragment list(String groupId) {
        for (Fragment group : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : group.getChildFragmentManager().getFragments()) {
                if (f instanceof TopicListFragment && groupId.equals(f.getArguments().getString("groupId"))) {
                    return (TopicListFragment) f;
                }
            }
        }
        throw new AssertionError("no list " + groupId);
    }

    /**
     * Unchecked cast to BaseQuickAdapter. getData is the list the adapter shows, so callers see
     * later loads and removals.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }
}

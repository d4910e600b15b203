/*
 * Shows topic categories as tabs over a ViewPager of topic-list pages, and offers a publish
 * button. initData asks the presenter for categories. The success callback first builds the
 * channel list (a fixed "最新" channel with id "0", then one per category), then one
 * TopicListFragment per channel, and only then sets up the adapter and tabs, so mGroupPagerAdapter
 * stays null until categories arrive. A publish click passes through SingleClickAspect's around
 * advice before reaching the body that opens the login or publish page, and a result code of 1
 * from the publish page reloads the current tab.
 */
package com.mm.smartcity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.google.gson.Gson;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.model.entity.Channel;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.entity.TopicCategory;
import com.mm.smartcity.presenter.TopicListPresenter;
import com.mm.smartcity.presenter.view.ITopicListView;
import com.mm.smartcity.ui.activity.FreeToShootActivity;
import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.ui.adapter.GroupPagerAdapter;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.ColorTrackTabLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupFragment extends BaseFragment<TopicListPresenter> implements ITopicListView{

    /**
     * Describes the execution of publish; ajc$preClinit fills it once in the static initializer,
     * and every click builds its join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @Bind(R.id.tab_group)
    ColorTrackTabLayout mTabGroup;
    @Bind(R.id.vp_content)
    ViewPager mVpContent;
    private List<Channel> mSelectedGroups = new ArrayList<Channel>();//选中数据
    private List<Channel> mUnSelectedGroups = new ArrayList<Channel>();//未选中数据
    /**
     * Index i here matches index i in mSelectedGroups, and onActivityResult looks up the fragment
     * by pager position in this list.
     */
    private List<TopicListFragment> mGroupFragments = new ArrayList<>();
    private GroupPagerAdapter mGroupPagerAdapter;
    private String[] mGroupCodes;
    private Gson mGson = new Gson();

    static {
        ajc$preClinit();
    }

    //AspectJ织入：publish方法执行的连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("GroupFragment.java", GroupFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "publish", "com.mm.smartcity.ui.fragment.GroupFragment", "", "", "", "void"),
                110);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_group;
    }

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this, mActivity);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        // The tabs are built only when the presenter calls back onGetTopicCategoryListSuccess, not
        // here.
        mPresenter.getTopicCategoryList();
    }

    /**
     * Appends one fragment per selected channel in list order, passing the channel id under
     * "groupId"; it never clears mGroupFragments first.
     */
    private void initGroupFragments(){
        KLog.e("initChannelFragments");
        for (int i = 0; i < mSelectedGroups.size(); i++) {
            Channel channel = mSelectedGroups.get(i);
            TopicListFragment fragment = new TopicListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("groupId",channel.id);
            fragment.setArguments(bundle);
            this.mGroupFragments.add(fragment);
        }
    }

    //初始化监听器
    public void initTabs() {
        //为ViewPager布置适配器
        mGroupPagerAdapter = new GroupPagerAdapter(mGroupFragments, mSelectedGroups, getChildFragmentManager());
        // The adapter receives the same fragment and channel lists, so their order decides page
        // and tab order.
        mVpContent.setAdapter(mGroupPagerAdapter);
        //保留所有栏目的Fragment
        mVpContent.setOffscreenPageLimit(mSelectedGroups.size());
        //3.设置TabLayout选中下标为3的标签
        mTabGroup.setCurrentItem(3);
        //4.设置mTabGroup标签的左右内边距
        this.mTabGroup.setTabPaddingLeftAndRight(UIUtils.dip2Px(10),UIUtils.dip2Px(10));
        //5.综合方式，将ViewPager和TabLayout结合起来
        this.mTabGroup.setupWithViewPager(mVpContent);
        // Posted so it runs after a layout pass, when the tab strip's measured width is available.
        this.mTabGroup.post(new Runnable() {
            @Override
            public void run() {
                //获取Tablayout的第一个子视图
                ViewGroup viewGroup = (ViewGroup) mTabGroup.getChildAt(0);
                // For example, a strip measured at 300 px gets a minimum width of 320 px.
                viewGroup.setMinimumWidth(viewGroup.getMeasuredWidth() + 20);
            }
        });
        //6.设置指示器不显示
        mTabGroup.setSelectedTabIndicatorHeight(0);
    }

    /**
     * Runs only when the advice proceeds through GroupFragment$AjcClosure1. It reads the
     * "loginStatus" flag to choose between the publish page and the login page.
     */
    static final void publish_aroundBody0(GroupFragment fragment, JoinPoint point) {
        //判断是否登录
        boolean loggedIn = LattePreference.getAppFlag("loginStatus");
        if (loggedIn) {
            //获取当前页面频道信息，传到发布话题页面；分类未加载时不带频道，由用户在发布页选择
            Channel channel = fragment.mGroupPagerAdapter == null ? null
                    : fragment.mGroupPagerAdapter.getPageChannel(fragment.mVpContent.getCurrentItem());
            // The publish branch builds its Intent from mActivity, while the login branch below
            // uses getActivity().
            Intent i = new Intent(fragment.mActivity, FreeToShootActivity.class);
            i.putExtra("channel", channel);
            // Request code 1 is what onActivityResult checks before refreshing the current tab.
            fragment.startActivityForResult(i, 1);
        } else {
            Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(i);
        }
    }

    //点击事件交给SingleClickAspect处理，防止重复点击
    @SingleClick(1000)
    @OnClick(R.id.tv_publish)
    void publish() {
        try {
            // A new join point is made on each click, with this fragment as both the executing
            // object and the target.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            // The aspect receives the closure linked to the join point; the aspect decides whether
            // to proceed, and the publish body runs only when it does.
            aspect.aroundJoinPoint(new GroupFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice or the body is rethrown as it is, without wrapping,
            // even checked ones.
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when the publish page returns result code 1 and the tabs exist. It resets
        // the current tab to page 1 and reloads it.
        if (requestCode == 1 && resultCode == 1 && !mGroupFragments.isEmpty()) {
            //刷新数据
            TopicListFragment fragment = mGroupFragments.get(mVpContent.getCurrentItem());
            fragment.page.setPageIndex(1);
            fragment.loadData();
        }
    }

    @Override
    public void onGetTopicCategoryListSuccess(List<TopicCategory> response, String msg) {
        // Fixed first channel, so tab 0 is always "最新" with id "0" and category tabs start at
        // index 1; two categories give three channels.
        mSelectedGroups.add(new Channel("最新","0"));
        for (int i = 0; i < response.size(); i++) {
            TopicCategory topicCategory = response.get(i);
            String name = topicCategory.name;
            String id = topicCategory.id;
            int type = topicCategory.type;
            // Category channels use the three-argument constructor that also carries type; the
            // fixed channel above has no type.
            mSelectedGroups.add(new Channel(type, name, id));
        }
        // Fragments must exist before initTabs, because the adapter is built from mGroupFragments.
        initGroupFragments();
        initTabs();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onGetUploadTokenSuccess(String result) {

    }

    @Override
    public void onPublishTopicSuccess() {

    }

    @Override
    public void onGetTopicListSuccess(List<Topic> result, String msg, int page) {

    }

    //不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable escapes. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

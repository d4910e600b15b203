/*
 * Shows the user's houses in a list and lets them add or delete one. initData asks the presenter
 * for the list, and onGetMyHouseList fills the adapter built in initListener, which it needs to
 * exist. A delete-icon tap stores id and opens showConfirm; confirming calls the presenter, and
 * onDeleteMyHouseSuccess follows. After a delete or a successful add, the activity restarts itself
 * to reload the list. The add and back clicks pass through SingleClickAspect via closures that
 * call the static body methods.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClickAspect;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.model.entity.HouseUserBean;
import com.mm.smartcity.presenter.MyHousePresenter;
import com.mm.smartcity.presenter.view.IMyHouseView;
import com.mm.smartcity.ui.activity.mine.addMyhouse.AddMyHouseActivity;
import com.mm.smartcity.ui.adapter.MyHouseAdapter;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.SyncNetUtils;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的住房
 */
public class MyHouseActivity extends BaseActivity<MyHousePresenter> implements IMyHouseView, OnItemClickListener {

    /**
     * Created once in the static initializer; toAddHouse and backUp build a new join point from
     * them on each click.
     */
    private static JoinPoint.StaticPart toAddHouseStaticPart = null;
    private static JoinPoint.StaticPart backUpStaticPart = null;

    @Bind(R.id.rv_channel_select)
    PowerfulRecyclerView mRvEvent;

    protected MyHouseAdapter mListAdapter;
    /**
     * Initial backing list for the adapter; onGetMyHouseList replaces the adapter's data rather
     * than filling this list.
     */
    List<HouseUserBean> myHouseBeanList = new ArrayList<>();
    private AlertView mDeleteAlertView;
    /**
     * House id chosen for deletion. ItemChildClickListener sets it before the dialog opens, and
     * onItemClick and onDeleteMyHouseSuccess read it.
     */
    String id;

    static {
        initJoinPoints();
    }

    // Static join point descriptions used when routing clicks through SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MyHouseActivity.java", MyHouseActivity.class);
        toAddHouseStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "toAddHouse", "com.mm.smartcity.ui.activity.MyHouseActivity", "", "", "",
                "void"), 92);
        backUpStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "backUp", "com.mm.smartcity.ui.activity.MyHouseActivity", "", "", "", "void"),
                98);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_house;
    }

    @Override
    protected MyHousePresenter createPresenter() {
        return new MyHousePresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getMyHouseList();
    }

    @Override
    public void initListener() {
        super.initListener();
        mListAdapter = new MyHouseAdapter(myHouseBeanList);
        mRvEvent.setAdapter(mListAdapter);
        mListAdapter.setOnItemChildClickListener(new ItemChildClickListener(this));
    }

    static final void toAddHouseBody(MyHouseActivity activity, JoinPoint joinPoint) {
        // Request code 101; onActivityResult checks the result code, not the request code, against
        // 101.
        activity.startActivityForResult(new Intent(activity, AddMyHouseActivity.class), 101);
    }

    @OnClick(R.id.icon_add)
    void toAddHouse() {
        try {
            // The aspect decides whether the click body runs, filtering repeated clicks
            JoinPoint joinPoint = Factory.makeJP(toAddHouseStaticPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundJoinPoint(new ToAddHouseClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void backUpBody(MyHouseActivity activity, JoinPoint joinPoint) {
        // Only closes the screen; it is reached through BackUpClosure once the aspect lets the
        // click through.
        activity.finish();
    }

    @OnClick(R.id.iv_back)
    void backUp() {
        try {
            JoinPoint joinPoint = Factory.makeJP(backUpStaticPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundJoinPoint(new BackUpClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onGetMyHouseList(List<HouseUserBean> mList) {
        // setNewData replaces the adapter's list; notifyDataSetChanged then redraws all rows.
        mListAdapter.setNewData(mList);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onDeleteMyHouseSuccess(Boolean isSet) {
        // The presenter's flag decides whether the stored is_binding preference is reset to "0";
        // the sync call and the restart run either way.
        if (isSet) {
            LattePreference.setAppInfo("is_binding", "0");
        }
        SyncNetUtils.shopHouseDelete(id);
        // Starting a new copy of this activity and finishing the old one reloads the list;
        // overridePendingTransition(0, 0) hides the animation.
        startActivity(new Intent(this, MyHouseActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode alone, so the reload happens whenever the started screen returns
        // result code 101, whatever request code was used.
        if (resultCode == 101) {
            startActivity(new Intent(this, MyHouseActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    final void showConfirm() {
        // The dialog is created on first use and reused after that, with this activity as its item
        // listener, so its button taps reach onItemClick.
        if (mDeleteAlertView == null) {
            mDeleteAlertView = new AlertView("确认", "是否删除?", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
        }
        mDeleteAlertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the single "确定" button in the dialog's button array; any other position
        // does nothing.
        if (position == 0) {
            mPresenter.deleteMyHouse(id);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

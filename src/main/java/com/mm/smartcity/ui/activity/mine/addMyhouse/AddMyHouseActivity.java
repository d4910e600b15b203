/*
 * Screen where a user links a house to their account. The user picks a community, then a village,
 * building, unit and house in turn, plus a relation. Each pick asks the presenter for a list. The
 * presenter answers through an onGet...Success callback, which stores the list in mData, records
 * the level in typeFlag and opens a bottom list dialog. Tapping a row comes back through
 * onItemClick, which saves that row's id and name for the level. Text watchers clear every level
 * below one that changes. A phone check starts an SMS-code countdown, and a successful submit
 * syncs the address and closes the screen with result 101.
 */
package com.mm.smartcity.ui.activity.mine.addMyhouse;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.presenter.AddMyHousePresenter;
import com.mm.smartcity.presenter.view.IAddMyHouseView;
import com.mm.smartcity.utils.CommonUtil;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.SyncNetUtils;
import com.mm.smartcity.utils.ToastUtil;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnItemClickListener so the list adapter built in showMyDialog can report the tapped
 * row back to onItemClick.
 */
public class AddMyHouseActivity extends BaseActivity<AddMyHousePresenter> implements IAddMyHouseView, OnItemClickListener {
    @Bind(R.id.tv_community)
    TextView mCommunityName;//小区名字
    @Bind(R.id.tv_village)
    TextView mVillageName;//楼盘名字
    @Bind(R.id.tv_building)
    TextView mBuildingName;//楼号名字
    @Bind(R.id.tv_unit)
    TextView mUnitName;//单元名字
    @Bind(R.id.tv_house)
    TextView mHouseName;//户号名字
    @Bind(R.id.tv_house_relation)
    TextView mRelation;//房屋关系名字
    @Bind(R.id.et_house_phone)
    TextView mPhone;//业主手机号
    @Bind(R.id.et_phone_code)
    TextView mSmsCode;//验证码
    @Bind(R.id.rv_house_phone)
    RelativeLayout mHousePhone;

    /**
     * A new dialog is built on each showMyDialog call, and onItemClick dismisses whichever one was
     * built last.
     */
    private Dialog mDialog;
    /**
     * mData holds the list currently shown in the dialog; onItemClick indexes into it, so each row
     * position must refer to this list.
     */
    private List<MyHouseBean> mData;
    private MyAdapter mAdapter;

    /**
     * These tags are only compared against typeFlag in onItemClick; the six values just need to be
     * distinct.
     */
    private static final int TYPE_COMMUNITY = 0X0000006F;//小区
    private static final int TYPE_VILLAGE = 0X00000070;//楼盘
    private static final int TYPE_BUILDING = 0X00000071;//楼号
    private static final int TYPE_UNIT = 0X00000072;//单元
    private static final int TYPE_HOUSE = 0X00000073;//户号
    private static final int TYPE_HOUSE_RELATION = 0X00000074;//房屋关系
    /**
     * Each id is sent with the next level's request, and stays null until its level is picked or
     * after a change higher up resets it.
     */
    private String communityId;//小区id
    private String villageId;//楼盘id
    private String buildingId;//楼号id
    private String unitId;//单元id
    private String houseId;//户号
    private String relation;//业主关系
    /**
     * typeFlag is set by each onGet...Success callback before the dialog opens, so it always names
     * the level the list belongs to.
     */
    int typeFlag;//对话框类型
    /**
     * The task and timer are created together in onCheckHousePhoneSuccess and are cancelled and
     * nulled together in end().
     */
    TimerTask task;
    Timer timer;
    @Bind(R.id.btn_get_smscode)
    Button btn_get_smscode;//获取验证码
    private Boolean checkPhoneFlag;//是否验证过手机号
    /**
     * The coordinates come from the chosen village row and are passed on when the add request
     * succeeds.
     */
    private String longitude, latitude;//村信息的经纬度

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_house;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected AddMyHousePresenter createPresenter() {
        return new AddMyHousePresenter(this);
    }

    /**
     * An empty list shows a toast and opens no dialog, so earlier selections stay as they were.
     */
    private void showMyDialog() {
        if (mData.size() == 0) {
            Toast.makeText(this, "没有数据，请联系管理员添加", Toast.LENGTH_SHORT).show();
            return;
        }
        mDialog = new Dialog(this, R.style.position_dialog_theme);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter is built each time with this activity as its click listener, loaded with
        // the current mData.
        mAdapter = new MyAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.refreshDatas(mData);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        mDialog.setContentView(contentView);
        // Limit the dialog list to a third of the screen height and pin it to the bottom
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int oldHeight = v.getHeight();
                int height = contentView.getHeight();
                // Example: a 1920 px screen gives a 640 px limit, so 900 px of content is cut to
                // 640 px and 400 px stays 400 px; the width is always the full screen width.
                int heightLimit = CommonUtil.getScreenHeight(AddMyHouseActivity.this) / 3;
                if (height > heightLimit) {
                    contentView.setLayoutParams(new FrameLayout.LayoutParams(CommonUtil.getScreenWidth(AddMyHouseActivity.this), heightLimit));
                } else {
                    contentView.setLayoutParams(new FrameLayout.LayoutParams(CommonUtil.getScreenWidth(AddMyHouseActivity.this), height));
                }
                mDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        });
    }

    /**
     * Calling setText on a watched label fires its watcher, so clearing one level cascades down.
     * Picking a new community clears the village label and villageId. That change clears the
     * building label and buildingId, then the unit, and finally houseId. The community and
     * relation choices are never reset by this chain.
     */
    @Override
    public void initListener() {
        super.initListener();
        mCommunityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearTextView(mVillageName);
                villageId = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mVillageName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearTextView(mBuildingName);
                buildingId = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBuildingName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearTextView(mUnitName);
                unitId = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mUnitName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearTextView(mHouseName);
                houseId = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This second community watcher clears all four lower labels at once. Each of those
        // setText calls also fires the lower watchers, so the lower ids end up null as well.
        mCommunityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearTextView(mVillageName, mBuildingName, mUnitName, mHouseName);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The timer calls run on its own thread, so each tick posts its work to the UI thread before
     * touching the button. Each tick adds one to time and shows the seconds left. For example,
     * after the first tick time is 1 and the button reads "59秒". On the 60th tick the timer is
     * stopped, the button is enabled again, and time goes back to 0.
     */
    private TimerTask getTask() {
        return new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {@Override public void run() {
                    time++;
                    if (time >= 60) {
                        end();
                        btn_get_smscode.setEnabled(true);
                        btn_get_smscode.setText("验证码");
                        time = 0;
                        return;
                    }
                    btn_get_smscode.setText(String.valueOf(60 - time) + "秒");
                }
                });
            }
        };
    }

    /**
     * A value of 0 means no countdown is running; onCheckHousePhoneSuccess reads it to avoid
     * starting a second timer.
     */
    private int time;

    @OnClick(R.id.iv_back)
    void backUp() {
        finish();
    }

    //选择小区
    @OnClick(R.id.rv_select_community)
    void selectCommunity() {
        mPresenter.getCommunity();
    }

    //选择楼名
    @OnClick(R.id.rv_select_village)
    void selectVillage() {
        // Sends the stored community id, which is null if no community has been picked yet.
        mPresenter.getVillage(communityId);
    }

    //选择楼号
    @OnClick(R.id.rv_select_building)
    void selectBuilding() {
        mPresenter.getBuilding(villageId);
    }

    //选择单元
    @OnClick(R.id.rv_select_unit)
    void selectUnit() {
        mPresenter.getUnit(buildingId);
    }

    //选择户号
    @OnClick(R.id.rv_select_house)
    void selectHouse() {
        mPresenter.getHouse(unitId);
    }

    //选择房屋关系
    @OnClick(R.id.rv_select_relation)
    void selectHouseRealtion() {
        mPresenter.getHouseRelation();
    }

    //获取验证码

    @OnClick(R.id.btn_get_smscode)
    void getSmsCode() {

        // Both the chosen house and the phone text are required; otherwise the user gets a toast
        // and no request is sent.
        if (StringUtils.isNullOrEmpty(houseId) || StringUtils.isNullOrEmpty(mPhone.getText().toString())) {
            ToastUtil.showToast(this, "请输入完整信息！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneId", mPhone.getText().toString());
        params.put("houseId", houseId);
        // The countdown does not start here; it starts only when the presenter reports a
        // successful check through onCheckHousePhoneSuccess.
        mPresenter.checkHousePhone(params);
    }

    //提交注册信息
    @SingleClick(1000)
    @OnClick(R.id.btn_add)
    void addHouse() {
        // Only the house and the code are checked here; relation is sent even when none was
        // picked, in which case it is null.
        if (StringUtils.isNullOrEmpty(houseId) || StringUtils.isNullOrEmpty(mSmsCode.getText().toString())) {
            ToastUtil.showToast(this, "请填写完整信息");
            return;
        }
        String cellPhone = LattePreference.getAppProfile("phone");
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("masterPhone", mPhone.getText().toString());
        params.put("relation", relation);
        params.put("smscode", mSmsCode.getText().toString());
        // The village label text is sent as the detail address, and the account phone comes from
        // stored preferences rather than the screen.
        params.put("detailAddress", mVillageName.getText().toString());
        params.put("phone", cellPhone);
        mPresenter.addHouse(params);
    }

    /**
     * The tapped row's id is stored before setText, because setText fires the watcher that clears
     * the next level down. The watcher resets only the lower levels, not the one being set. For
     * example, picking a village sets villageId, then clears the building label and buildingId.
     */
    @Override
    public void onItemClick(int position) {
        switch (typeFlag) {
            case TYPE_COMMUNITY:
                communityId = mData.get(position).id;
                mCommunityName.setText(mData.get(position).name);
                break;
            case TYPE_VILLAGE:
                villageId = mData.get(position).id;
                longitude = mData.get(position).longitude;
                latitude = mData.get(position).latitude;
                mVillageName.setText(mData.get(position).name);
                break;
            case TYPE_BUILDING:
                buildingId = mData.get(position).id;
                mBuildingName.setText(mData.get(position).name);
                break;
            case TYPE_UNIT:
                unitId = mData.get(position).id;
                mUnitName.setText(mData.get(position).name);
                break;
            case TYPE_HOUSE:
                houseId = mData.get(position).id;
                mHouseName.setText(mData.get(position).name);
                break;
            case TYPE_HOUSE_RELATION:
                relation = mData.get(position).id;
                mRelation.setText(mData.get(position).name);
                break;
            default:
                break;
        }
        // Every branch ends here, so a tap always closes the dialog, even for an unknown type.
        mDialog.dismiss();
    }

    @Override
    public void onGetCommunitySuccess(ArrayList<MyHouseBean> result) {
        // Each callback replaces mData and typeFlag before opening the dialog. With an empty list
        // typeFlag still changes but no dialog opens, so onItemClick cannot run for it.
        mData = result;
        typeFlag = TYPE_COMMUNITY;
        showMyDialog();
    }

    @Override
    public void onGetVillageSuccess(ArrayList<MyHouseBean> result) {
        mData = result;
        typeFlag = TYPE_VILLAGE;
        showMyDialog();
    }

    @Override
    public void onGetBuildingSuccess(ArrayList<MyHouseBean> result) {
        mData = result;
        typeFlag = TYPE_BUILDING;
        showMyDialog();
    }

    @Override
    public void onGetUnitSuccess(ArrayList<MyHouseBean> result) {
        mData = result;
        typeFlag = TYPE_UNIT;
        showMyDialog();
    }

    @Override
    public void onGetHouseSuccess(ArrayList<MyHouseBean> result) {
        mData = result;
        typeFlag = TYPE_HOUSE;
        showMyDialog();
    }

    @Override
    public void onGetHouseRelationSuccess(ArrayList<MyHouseBean> result) {
        mData = result;
        typeFlag = TYPE_HOUSE_RELATION;
        showMyDialog();
    }

    /**
     * A true result starts a countdown only when none is running (time is 0). The first tick comes
     * after one second and later ticks follow every second. A false result only shows a
     * wrong-phone toast.
     */
    @Override
    public void onCheckHousePhoneSuccess(Boolean result) {
        checkPhoneFlag = result;
        if (result) {
            if (time != 0) {
                return;
            }
            btn_get_smscode.setEnabled(false);
            timer = new Timer();
            task = getTask();
            timer.schedule(task, 1000, 1000);
            ToastUtil.showToast(this, "验证码已发送，请联业主获取！");
        } else {
            ToastUtil.showToast(this, "业主手机号错误");
        }
    }

    @Override
    public void onAddMyHouseSuccess(String id) {
        ToastUtil.showToast(this, "添加成功");
        String address = mVillageName.getText() + "";
        // The three lower labels are joined with no separator, so "B3", "U2" and "101" give
        // "B3U2101".
        String street = mBuildingName.getText() + "" + mUnitName.getText() + "" + mHouseName.getText();
        //sync to web house
        SyncNetUtils.shopHouseAdd(id, LattePreference.getAppProfile("nick_name"),
                LattePreference.getAppProfile("phone"),
                street,address, longitude,latitude);
        // Result 101 tells the calling screen that a house was added before this one closes.
        setResult(101);
        finish();
    }

    /**
     * Puts the placeholder text on each label; because setText fires the watchers, this also
     * clears the levels below each label.
     */
    void clearTextView(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setText("请选择");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its posted updates do not keep changing the button after the
        // screen is destroyed.
        end();
    }

    /**
     * Shows the same empty-list toast that showMyDialog uses, and does nothing for a list that has
     * rows.
     */
    void toastNullEmpty(ArrayList<MyHouseBean> result) {
        if (result.size() == 0) {
            Toast.makeText(this, "没有数据，请联系管理员添加", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Both references are nulled so the next successful check can build a new timer and task. time
     * is not reset here; the caller resets it when needed.
     */
    private void end() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

}

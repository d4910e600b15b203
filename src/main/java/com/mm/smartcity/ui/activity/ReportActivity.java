/*
 * Drives a report form in which each selector row asks the subclass to load its options. The
 * matching success callback stores the list in mData, sets typeFlag and opens a bottom list
 * dialog, and onItemClick then applies the picked row according to typeFlag. The location is
 * either a village plus an optional building, or a single bound house; picking one clears the
 * other. submit checks that a type and a description are present, builds the field map, and passes
 * it with the grid's photo files to the subclass's publish. onPublishSuccess closes the screen.
 */
package com.mm.smartcity.ui.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.ui.activity.mine.addMyhouse.MyAdapter;
import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;
import com.mm.smartcity.ui.activity.mine.addMyhouse.OnItemClickListener;
import com.mm.smartcity.utils.CommonUtil;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.ToastUtil;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form shared by the repair report and the complaint: type, village and building or one of the
 * user's bound houses, description, phone and photos, sent as one multipart request.
 */
public abstract class ReportActivity<P extends BasePresenter> extends PhotoFormActivity<P>
        implements OnItemClickListener {
    /**
     * Values for typeFlag and buildingFlag; they tell onItemClick which field the dialog's list
     * fills.
     */
    private static final int TYPE_TYPE = 1;//类型
    private static final int TYPE_VILLAGE = 2;//小区
    private static final int TYPE_BUILDING = 3;//楼号
    private static final int TYPE_BIND_HOUSE = 4;//我的房屋
    /**
     * Passed to PhotoFormActivity as its camera and album request codes.
     */
    private static final int REQUEST_CAMERA = 201;
    private static final int REQUEST_ALBUM = 202;

    /**
     * Besides display, the text of mTvVillage and mTvBuilding goes into the location that submit
     * sends, and 请选择 means nothing is chosen.
     */
    TextView mTvType, mTvVillage, mTvBuilding, mTvHouse;
    EditText mEtDescribe, mEtPhone;
    private Dialog mDialog;
    /**
     * Replaced by each success callback; onItemClick reads the tapped row from it by position.
     */
    private List<MyHouseBean> mData;
    private int typeFlag;//对话框类型
    private int buildingFlag;//楼号和房屋共用onGetBuildingSuccess，记下请求的是哪一个
    /**
     * typeId and villageId hold the picked ids and houseName the picked bound house; longitude and
     * latitude come from the picked village and are sent only when both are set.
     */
    private String typeId, villageId, houseName, longitude, latitude;

    protected ReportActivity() {
        super(REQUEST_CAMERA, REQUEST_ALBUM);
    }

    /**
     * A picker dialog opens only when results reach onGetTypeSuccess, getRepairVillageSuccess or
     * onGetBuildingSuccess.
     */
    protected abstract void getType();

    protected abstract void getSelectVillage();

    protected abstract void getBuilding(String villageId);

    protected abstract void getBindHouse();

    protected abstract void publish(ArrayList<File> fileList, Map<String, String> pathMap);

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initView() {
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvVillage = (TextView) findViewById(R.id.tv_village);
        mTvBuilding = (TextView) findViewById(R.id.tv_building);
        mTvHouse = (TextView) findViewById(R.id.tv_house);
        mEtDescribe = (EditText) findViewById(R.id.et_describe);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        // Fills the phone field in advance from the stored profile value.
        mEtPhone.setText(LattePreference.getAppProfile("phone"));
        // Called after this form's views are found; it creates mPhotosAdapter, which submit reads
        // later.
        super.initView();
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_back) {
                    finish();
                } else if (id == R.id.rv_select_type) {
                    getType();
                } else if (id == R.id.rv_select_village) {
                    getSelectVillage();
                } else if (id == R.id.rv_select_building) {
                    // Buildings depend on the chosen village. Picking a bound house clears
                    // villageId, so this row then asks for a village again.
                    if (StringUtils.isNullOrEmpty(villageId)) {
                        ToastUtil.showToast(ReportActivity.this, "请先选择小区");
                        return;
                    }
                    // Set before the request so that the shared callback opens the dialog in
                    // building mode.
                    buildingFlag = TYPE_BUILDING;
                    getBuilding(villageId);
                } else if (id == R.id.rv_select_house) {
                    buildingFlag = TYPE_BIND_HOUSE;
                    getBindHouse();
                } else if (id == R.id.btn_add) {
                    submit();
                }
            }
        };
        // A single listener serves every clickable control and dispatches by view id.
        for (int id : new int[]{R.id.iv_back, R.id.rv_select_type, R.id.rv_select_village, R.id.rv_select_building, R.id.rv_select_house, R.id.btn_add}) {
            findViewById(id).setOnClickListener(listener);
        }
        // super wires the photo grid's listener, which needs the mPhotosAdapter created in
        // initView.
        super.initListener();
    }

    private void submit() {
        String describe = mEtDescribe.getText().toString().trim();
        // Type and description are required; phone, location and photos may be left empty.
        if (StringUtils.isNullOrEmpty(typeId) || StringUtils.isNullOrEmpty(describe)) {
            ToastUtil.showToast(this, "请填写完整信息");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("fileType", "image");
        params.put("mobile", mEtPhone.getText().toString().trim());
        params.put("describe", describe);
        // A bound house wins; otherwise the location is the village name plus the building. For
        // example, village A with building 3 gives A3, and with the building still 请选择 it gives
        // just A. If neither is chosen, no location is sent.
        if (houseName != null) {
            params.put("location", houseName);
        } else if (villageId != null) {
            String building = mTvBuilding.getText().toString();
            params.put("location", mTvVillage.getText().toString() + ("请选择".equals(building) ? "" : building));
        }
        // Coordinates only come from a picked village, so a bound-house location sends none.
        if (longitude != null && latitude != null) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        publish(mPhotosAdapter.getPhotoFiles(), params);
    }

    /**
     * 同AddMyHouseActivity的底部选择对话框
     */
    private void showMyDialog() {
        // An empty or missing list shows a toast instead of opening an empty dialog.
        if (mData == null || mData.size() == 0) {
            Toast.makeText(this, "没有数据，请联系管理员添加", Toast.LENGTH_SHORT).show();
            return;
        }
        mDialog = new Dialog(this, R.style.position_dialog_theme);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is the row listener, so taps reach onItemClick(int).
        MyAdapter adapter = new MyAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.refreshDatas(mData);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        mDialog.setContentView(contentView);
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout change. It spans the full width, caps the height at a third
                // of the screen and pins the dialog to the bottom; for example, a 1920 px screen
                // allows at most 640 px, and shorter lists keep their own height.
                int heightLimit = CommonUtil.getScreenHeight(ReportActivity.this) / 3;
                int height = Math.min(contentView.getHeight(), heightLimit);
                contentView.setLayoutParams(new FrameLayout.LayoutParams(CommonUtil.getScreenWidth(ReportActivity.this), height));
                mDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // typeFlag, set by the callback that opened this dialog, decides which field the row
        // fills.
        MyHouseBean bean = mData.get(position);
        switch (typeFlag) {
            case TYPE_TYPE:
                typeId = bean.id;
                mTvType.setText(bean.name);
                break;
            case TYPE_VILLAGE:
                villageId = bean.id;
                // A new village resets the building and the bound house, so the location is
                // rebuilt from the new village.
                longitude = bean.longitude;
                latitude = bean.latitude;
                mTvVillage.setText(bean.name);
                mTvBuilding.setText("请选择");
                houseName = null;
                mTvHouse.setText("请选择");
                break;
            case TYPE_BUILDING:
                mTvBuilding.setText(bean.name);
                break;
            case TYPE_BIND_HOUSE:
                houseName = bean.name;
                mTvHouse.setText(bean.name);
                // A bound house replaces the village choice entirely, including its id and
                // coordinates.
                villageId = longitude = latitude = null;
                mTvVillage.setText("请选择");
                mTvBuilding.setText("请选择");
                break;
            default:
                break;
        }
        mDialog.dismiss();
    }

    public void onError() {
        ToastUtil.showToast(this, getString(R.string.uikit_tip_net_error));
    }

    public void onGetTypeSuccess(ArrayList<MyHouseBean> list) {
        mData = list;
        typeFlag = TYPE_TYPE;
        showMyDialog();
    }

    public void getRepairVillageSuccess(List<MyHouseBean> list) {
        mData = list;
        typeFlag = TYPE_VILLAGE;
        showMyDialog();
    }

    /**
     * Serves both the building list and the bound-house list; buildingFlag, set when the row was
     * tapped, chooses which one.
     */
    public void onGetBuildingSuccess(ArrayList<MyHouseBean> list) {
        mData = list;
        typeFlag = buildingFlag;
        showMyDialog();
    }

    public void onGetUploadTokenSuccess(String token) {
    }

    /**
     * Shows the success toast, then closes the form.
     */
    public void onPublishSuccess() {
        ToastUtil.showToast(this, "提交成功");
        finish();
    }
}

/*
 * Form screen for a quick photo post. initData preselects the category from an optional "channel"
 * extra, and tapping the category opens ChannelSelectActivity, whose result replaces it. publish
 * checks the text, the category and the login state, then compresses each chosen photo and hands
 * the files and fields to TopicListPresenter. onPublishTopicSuccess sets result 1 and closes the
 * screen; the other ITopicListView callbacks are empty.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Channel;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.entity.TopicCategory;
import com.mm.smartcity.presenter.TopicListPresenter;
import com.mm.smartcity.presenter.view.ITopicListView;
import com.mm.smartcity.utils.MMImageUtils;
import com.mm.smartcity.utils.ToastUtil;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随手拍：text, a category and photos, published as one multipart request. Result code 1 tells
 * GroupFragment to reload its tab.
 */
public class FreeToShootActivity extends PhotoFormActivity<TopicListPresenter> implements ITopicListView {
    private static final int REQUEST_CATEGORY = 1;
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_ALBUM = 101;

    EditText mEdContent;
    TextView mTvChannel;
    private String mGroupId;//分类id，"最新"不算分类

    /**
     * The camera and album request codes go up to PhotoFormActivity; REQUEST_CATEGORY is 1, which
     * differs from both.
     */
    public FreeToShootActivity() {
        super(REQUEST_CAMERA, REQUEST_ALBUM);
    }

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_free_to_shoot;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initView() {
        mEdContent = (EditText) findViewById(R.id.ed_content);
        mTvChannel = (TextView) findViewById(R.id.tv_channel);
        // mTvChannel must be set here, because initData, which BaseActivity calls next, writes to
        // it.
        super.initView();
    }

    @Override
    public void initData() {
        // Absent when opened from the quick-action menu; "0" is the 最新 tab.
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        // With no extra or with "0", mGroupId stays null and publish refuses until a category is
        // picked.
        if (channel != null && !"0".equals(channel.id)) {
            mGroupId = channel.id;
            mTvChannel.setText(channel.title);
        }
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_back) {
                    finish();
                } else if (id == R.id.tv_channel) {
                    startActivityForResult(new Intent(FreeToShootActivity.this, ChannelSelectActivity.class), REQUEST_CATEGORY);
                } else if (id == R.id.tv_publish) {
                    publish();
                }
            }
        };
        // One listener serves all three views and tells them apart by view id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_channel, R.id.tv_publish}) {
            findViewById(id).setOnClickListener(listener);
        }
        super.initListener();
    }

    private void publish() {
        String content = mEdContent.getText().toString().trim();
        // Both the trimmed text and a category are required; for example, content made only of
        // spaces trims to "" and shows the toast.
        if (StringUtils.isNullOrEmpty(content) || StringUtils.isNullOrEmpty(mGroupId)) {
            ToastUtil.showToast(this, "请填写完整信息");
            return;
        }
        // 快捷菜单进入时未必已登录
        if (!checkLoginStatus()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("group_id", mGroupId);
        // 同WebViewActivity，上传前压缩；网格里仍显示原图
        ArrayList<File> files = new ArrayList<>();
        // getPhotoFiles returns untyped objects, hence the cast; the compressed copies are added
        // in the same order as the photos.
        for (Object photo : mPhotosAdapter.getPhotoFiles()) {
            files.add(MMImageUtils.compressImage(this, ((File) photo).getPath(), WebViewActivity.COMPRESS_MIN_WIDTH,
                    WebViewActivity.COMPRESS_MIN_HEIGHT, WebViewActivity.IMAGE_COMPRESS_SIZE_DEFAULT));
        }
        mPresenter.publish(files, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 carries the "category" extra; any other result, such as a cancelled
        // pick, keeps the current category.
        if (requestCode == REQUEST_CATEGORY && resultCode == 2) {
            TopicCategory category = (TopicCategory) data.getSerializableExtra("category");
            mGroupId = category.id;
            mTvChannel.setText(category.name);
        }
    }

    @Override
    public void onPublishTopicSuccess() {
        ToastUtil.showToast(this, "发布成功");
        setResult(1);
        finish();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onGetTopicCategoryListSuccess(List<TopicCategory> list, String cursor) {
    }

    @Override
    public void onGetTopicListSuccess(List<Topic> list, String cursor, int totalPages) {
    }

    @Override
    public void onGetUploadTokenSuccess(String token) {
    }
}

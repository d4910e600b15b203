package com.mm.smartcity.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.MMNews;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<MMNews, BaseViewHolder> {
    public VideoListAdapter(@Nullable List<MMNews> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMNews item) {
        // A null or empty title hides the title bar, so a recycled row shows no earlier title.
        if (TextUtils.isEmpty(item.title)) {
            helper.setVisible(R.id.ll_title, false);
            return;
        }
        helper.setVisible(R.id.ll_title, true);
        helper.setText(R.id.tv_title, item.title);
    }
}

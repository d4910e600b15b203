/*
 * Binds each Comment to one row layout: round avatar, nickname, like count, content, relative time
 * and an optional delete button. Taps on the like count and on a visible delete button go to the
 * adapter's child-click listener, which tells them apart by view id.
 */
package com.mm.smartcity.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Comment;
import com.mm.smartcity.utils.GlideUtils;
import com.mm.smartcity.utils.TimeUtils;
import com.qiniu.android.utils.StringUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    private Context mContext;

    public CommentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        GlideUtils.loadRound(mContext, item.user_image, (ImageView) helper.getView(R.id.iv_avatar));
        helper
                .setText(R.id.tv_name, item.nick_name)
                .setText(R.id.tv_like_count, String.valueOf(item.up_count))
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, TimeUtils.getShortTime(item.time * 1000L));
        // Registered on every row so the caller can handle likes through the child-click listener.
        helper.addOnClickListener(R.id.tv_like_count);
        // Only "1" shows the delete button and makes it clickable; a recycled row hides it again.
        if (!StringUtils.isNullOrEmpty(item.isdelete) && item.isdelete.equals("1")) {
            helper.setVisible(R.id.tv_delete, true);
            helper.addOnClickListener(R.id.tv_delete);
        } else {
            helper.setVisible(R.id.tv_delete, false);
        }
    }
}

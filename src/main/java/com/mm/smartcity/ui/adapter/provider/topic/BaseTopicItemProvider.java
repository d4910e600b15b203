/*
 * Shared binding for topic list rows: convert fills the text fields common to every topic layout
 * and loads the author avatar, then calls setData so each subclass binds only its own views.
 */
package com.mm.smartcity.ui.adapter.provider.topic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.utils.GlideUtils;
import com.mm.smartcity.utils.TimeUtils;

public abstract class BaseTopicItemProvider extends BaseItemProvider<Topic,BaseViewHolder>{
    private String mGroupCode;

    public BaseTopicItemProvider(String groupCode){
        mGroupCode = groupCode;
    }

    @Override
    public void convert(BaseViewHolder holder, Topic data, int position) {
        // A topic with no author shows an empty name, and the avatar load below is skipped.
        String author = data.author != null ? data.author.name : "";

        holder.setText(R.id.tv_title,data.content)
                .setText(R.id.tv_username,author)
                .setText(R.id.tv_time, TimeUtils.getShortTime(data.time*1000L))
                .setText(R.id.tv_zan,"" + data.like)
                .setText(R.id.tv_comment,"" + data.comment)
                .setText(R.id.tv_view,"" + data.views)
                .setText(R.id.tv_groupName,"#" + data.groupname);

        if(data.author != null) {
            GlideUtils.loadRound(mContext, data.author.avatar_url, (ImageView) holder.getView(R.id.iv_avatar));
        }
        // setData runs last, so a subclass can overwrite any view set above.
        setData(holder, data);
    }

    protected abstract void setData(BaseViewHolder holder, Topic data);
}

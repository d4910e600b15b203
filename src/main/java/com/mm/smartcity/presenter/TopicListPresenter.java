/*
 * Backs a topic list screen: pages topics for a group code, loads the topic categories, fetches an
 * upload token, and publishes a new topic as a multipart form with image files. getTopicList keeps
 * a per-group timestamp in PreUtils the same way NewsListPresenter does per channel. The methods
 * are independent of each other and report through ITopicListView callbacks. Failures of the list,
 * category, and token requests are routed to onError.
 */
package com.mm.smartcity.presenter;

import android.content.Context;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.entity.TopicCategory;
import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.model.response.TopicCategoryResponse;
import com.mm.smartcity.model.response.TopicResponse;
import com.mm.smartcity.presenter.view.ITopicListView;
import com.mm.smartcity.utils.ListUtils;
import com.mm.smartcity.utils.PreUtils;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class TopicListPresenter extends BasePresenter<ITopicListView> {
    private Context mContext;
    private long lastTime;

    public TopicListPresenter(ITopicListView mView) {
        super(mView);
    }

    public TopicListPresenter(ITopicListView mView, Context mContext) {
        super(mView);
        this.mContext = mContext;
    }

    /**
     * Each file becomes a part named "file" carrying its own file name and an image/png content
     * type; files must be non-null because its size is read. With two files and one params entry,
     * the form holds two file parts and one text part.
     */
    public void publish(ArrayList<File> files, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            file.getPath();
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file", file.getName(), body);
        }
        // A null params map is allowed and just adds no text fields after the file parts.
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        //根据Content_Type类型不同改变
        builder.setType(MultipartBody.FORM);
        // setType(FORM) above makes the body multipart/form-data instead of OkHttp's default mixed
        // type; if neither files nor params added a part, OkHttp's build throws
        // IllegalStateException.
        MultipartBody multipartBody = builder.build();
        addSubscription(mApiService.topicPublish(multipartBody)
                , new SubscriberCallBack() {

                    // The raw SubscriberCallBack gives an untyped Object that is ignored;
                    // publishing signals only success, and a failure reaches the view as nothing.
                    @Override
                    protected void onSuccess(Object tResponse) {
                        mView.onPublishTopicSuccess();
                    }

                    @Override
                    protected void onError() {

                    }
                });
    }

    public void getTopicList(final String groupcode, int pageindex, int pageSize) {
        // Same scheme as the news list: a stored 0 means no timestamp, so lastTime starts at the
        // current time in seconds, and onNext overwrites the stored value after each successful
        // page.
        lastTime = PreUtils.getLong(groupcode, 0);
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis() / 1000;
        }

        addSubscription(mApiService.getTopicList(groupcode, pageindex, pageSize)
                , new Subscriber<TopicResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getLocalizedMessage());
                        mView.onError();
                    }

                    @Override
                    public void onNext(TopicResponse topicResponse) {

                        lastTime = System.currentTimeMillis() / 1000;
                        PreUtils.putLong(groupcode, lastTime);

                        // The topics and totalCount come from the nested data object; the copy
                        // into a new list means an empty page still gives the view a non-null
                        // list.
                        List<Topic> items = topicResponse.data.data;

                        List<Topic> topics = new ArrayList<>();
                        if (!ListUtils.isEmpty(items)) {
                            for (Topic item : items) {
                                topics.add(item);
                            }
                        }
                        KLog.i(topics);
                        mView.onGetTopicListSuccess(topics, "加载成功"
                                , topicResponse.data.totalCount);
                    }
                });
    }


    public void getTopicCategoryList() {

        addSubscription(mApiService.getTopicCategoryList()
                , new Subscriber<TopicCategoryResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getLocalizedMessage());
                        mView.onError();
                    }

                    @Override
                    public void onNext(TopicCategoryResponse response) {
                        // Categories sit directly in response.data rather than in a nested page
                        // object; they are copied into a fresh list and sent with the fixed
                        // success message and no count.
                        List<TopicCategory> items = response.data;

                        List<TopicCategory> topics = new ArrayList<>();
                        if (!ListUtils.isEmpty(items)) {
                            for (TopicCategory item : items) {
                                topics.add(item);
                            }
                        }
                        KLog.i(topics);
                        mView.onGetTopicCategoryListSuccess(topics, "加载成功");
                    }
                });
    }

    public void getUploadToken() {

        addSubscription(mApiService.getQiniuUploadToken()
                , new Subscriber<ResultResponse<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getLocalizedMessage());
                        mView.onError();
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // The token string in data is handed to onGetUploadTokenSuccess unchanged;
                        // a failed request is logged and reported through onError instead.
                        String token = response.data;
                        mView.onGetUploadTokenSuccess(token);
                    }
                });
    }
}

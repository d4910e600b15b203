/*
 * Handles the publish button in the comment dialog. A tap goes through SingleClickAspect, and when
 * it is let through the body collects the comment text and the topic id into a map and passes it
 * to the activity's presenter. It then dismisses the dialog and clears the activity's draft. The
 * body reads the activity's edComment and mTopic, so the listener only works once showDialog has
 * set edComment.
 */
package com.mm.smartcity.ui.activity;

import android.app.Dialog;
import android.view.View;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TopicDetailCommentSubmitListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private final Dialog dialog;
    final TopicDetailActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TopicDetailActivity.java", TopicDetailCommentSubmitListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.mm.smartcity.ui.activity.TopicDetailCommentSubmitListener",
                "android.view.View", "v", "", "void"), 178);
    }

    TopicDetailCommentSubmitListener(TopicDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static final void onClickAroundBody0(TopicDetailCommentSubmitListener listener, View v, JoinPoint point) {

        // A raw map holding two keys, content and topic_id.
        Map params = new HashMap<>();

        params.put("content", listener.activity.edComment.getText().toString());

        params.put("topic_id", listener.activity.mTopic.id);

        listener.activity.mPresenter.submitTopicComment(params);
        // The draft is cleared but the field's text is kept, so onSubmitCommentSuccess can still
        // read it.
        listener.dialog.dismiss();
        listener.activity.commentDraft = "";

    }

    @SingleClick(1000)
    @Override
    public void onClick(View v) {
        // The click runs through SingleClickAspect, which drops repeated taps.
        try {
            // The clicked view is recorded as the join point's argument. The args array must stay
            // in the order {listener, view, point} to match the closure's state indices.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundJoinPoint(new TopicDetailCommentSubmitListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Click listener for the publish button in the comment dialog. onClick routes through
 * SingleClickAspect like the activity's other click handlers. The body collects the news id and
 * the typed text into a map, asks the presenter to submit it, closes the dialog and clears the
 * saved draft. The activity and the dialog are captured at construction, and showDialog creates
 * one listener for each dialog it opens.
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

class MMNewsDetailActivity$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    final MMNewsDetailActivity activity;

    final Dialog dialog;

    static {
        ajc$preClinit();
    }

    // Join point descriptor handed to SingleClickAspect by onClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("MMNewsDetailActivity.java", MMNewsDetailActivity$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.mm.smartcity.ui.activity.MMNewsDetailActivity$5", "android.view.View", "v", "", "void"), 269);
    }

    MMNewsDetailActivity$5(MMNewsDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static final void onClick_aroundBody0(MMNewsDetailActivity$5 listener, View v, JoinPoint joinPoint) {
        // Keys news_id and content are the fields the presenter's submit receives.
        Map<String, String> m = new HashMap<>();
        m.put("news_id", listener.activity.mItemId);
        m.put("content", listener.activity.edComment.getText().toString());
        listener.activity.mPresenter.submitComment(m);

        // The draft is cleared only after the submit is requested, so the next editor opens empty.
        // edComment still holds the text, which onSubmitCommentSuccess later reads to build the
        // local comment.
        listener.dialog.dismiss();
        listener.activity.commentDraft = "";
    }

    @SingleClick(1000)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] state = {this, v, joinPoint};
            SingleClickAspect.aspectOf()
                    .aroundJoinPoint(new MMNewsDetailActivity$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Click listener for the share button. onClick packs itself, the view and a join point into a
 * closure and hands it to SingleClickAspect, configured by @SingleClick(1000), which decides
 * whether the body runs. The body sets the activity's alertType to 2 before showing the share
 * action sheet. This is how the activity's onItemClick knows that a chosen row means a share
 * target rather than a delete.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.bigkoo.alertview.AlertView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MMNewsDetailActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    final MMNewsDetailActivity activity;

    static {
        ajc$preClinit();
    }

    // Join point descriptor handed to SingleClickAspect by onClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("MMNewsDetailActivity.java", MMNewsDetailActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.mm.smartcity.ui.activity.MMNewsDetailActivity$1", "android.view.View", "view", "", "void"), 132);
    }

    MMNewsDetailActivity$1(MMNewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * alertType must be set before show(): the activity is the sheet's item listener, and
     * onItemClick reads alertType to map row 0 to friends circle and row 1 to friends.
     */
    static final void onClick_aroundBody0(MMNewsDetailActivity$1 listener, View v, JoinPoint joinPoint) {// 分享
        listener.activity.alertType = 2;
        AlertView alertView = new AlertView("分享", null, "取消", null,
                new String[]{"微信朋友圈", "微信好友"}, listener.activity, AlertView.Style.ActionSheet,
                listener.activity);
        alertView.show();
    }

    @SingleClick(1000)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] state = {this, v, joinPoint};
            SingleClickAspect.aspectOf()
                    .aroundJoinPoint(new MMNewsDetailActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect escape unwrapped through rethrow, since onClick cannot
            // declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

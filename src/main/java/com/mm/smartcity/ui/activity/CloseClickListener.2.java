package com.mm.smartcity.ui.activity;

import android.view.View;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
        final WebViewActivity activity;

        CloseClickListener(WebViewActivity webViewActivity) {
            this.activity = webViewActivity;
        }

        static final void onClickBody(CloseClickListener closeClickListener, View view, JoinPoint joinPoint){
            closeClickListener.activity.finish();
        }
        // 标记点击事件
        @Override
        @SingleClick(1000)
        public void onClick(View view) {
            // 经由 SingleClickAspect 执行点击逻辑
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJp, this, this, view);
                SingleClickAspect.aspectOf().aroundJoinPoint(
                        new CloseClickListenerClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

    // 声明切片
    private static JoinPoint.StaticPart onClickJp;
    private static void initJoinPoints(){
        org.aspectj.runtime.reflect.Factory factory =new Factory("WebViewActivity.java",CloseClickListener.class);
        onClickJp = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick","com.mm.smartcity.ui.activity.WebViewActivity$5","android.view.View","view","","void"),396);
    }
    static {
        initJoinPoints();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

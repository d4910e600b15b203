/*
 * Shows a privacy page in a WebView, with a white status bar and a back button that finishes the
 * activity. Through BaseActivity hooks it supplies its layout, has no presenter, and loads the
 * page in initData. back does not finish directly: it builds a join point and a closure and hands
 * them to SingleClickAspect, which may run the closure.
 */
package com.mm.smartcity.ui.activity;

import android.graphics.Color;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.base.BasePresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class YInsiWebView extends BaseActivity {

    /** Static join point info for back() */
    private static JoinPoint.StaticPart joinPointBack;

    @Bind(R.id.webView)
    WebView webView;

    static {
        // The join point info is built once at class load, so every back() call reuses the same
        // static part.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("YInsiWebView.java", YInsiWebView.class);
        joinPointBack = factory.makeSJP("method-execution", factory.makeMethodSig("0", "back",
                "com.mm.smartcity.ui.activity.YInsiWebView", "", "", "", "void"), 20);
    }

    /** Original body of back(), run through the single-click aspect */
    static final void back_aroundBody0(YInsiWebView activity, JoinPoint joinPoint) {
        activity.finish();
    }

    @OnClick(R.id.iv_back)
    void back(){
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointBack, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new YInsiWebView$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // A null return means this screen has no presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_yinsi;
    }

    @Override
    public void initView() {
        super.initView();
        getWindow().setStatusBarColor(Color.WHITE);

    }

    @Override
    public void initData() {
        super.initData();
        webView.loadUrl("http://app.example/Privacy.html");
    }

    /** Rethrows any throwable unchecked */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets a checked throwable leave back() without a throws clause. The
        // return type only exists so callers can write throw rethrow(...).
        throw (T) throwable;
    }
}

/*
 * Handles item clicks on the bank news list. onItemClick packs its arguments and a join point into
 * a closure and hands it to SingleClickAspect, whose run leads to onItemClickAroundBody. That
 * method reads the clicked MMNews and starts either WebViewActivity with the redirect url and
 * title, or MMNewsDetailActivity with the item id. A video item opens nothing. The static join
 * point part is built once, when the class loads, and reused for every click.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.smartcity.model.entity.MMNews;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BankActivity$1 implements BaseQuickAdapter.OnItemClickListener {
    // Joinpoints



    private static JoinPoint.StaticPart onItemClickJoinPoint;
    /**
     * Owning activity, used as the Intent context and to start the next screen.
     */
    final BankActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static description of onItemClick that every click's JoinPoint refers to. The
     * static block runs it before any click can arrive.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BankActivity.java", BankActivity$1.class);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.mm.smartcity.ui.activity.BankActivity$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 116);
    }

    BankActivity$1( final BankActivity activity) {
        this.activity = activity;
    }

    // Runs the click through SingleClickAspect, which debounces it before calling onItemClickAroundBody
    @Override
    @SingleClick(1000)
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The position is boxed so it fits in the Object argument array.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{adapter,view, Conversions.intObject(position)});
            SingleClickAspect.aspectOf().aroundJoinPoint(new BankActivity$1$ItemClickClosure(new Object[]{this,adapter,view,Conversions.intObject(position),joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the body, checked ones included, leaves this method
            // unchanged.
            throw rethrow(throwable);
        }

    }

    final static void onItemClickAroundBody(BankActivity$1 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // The position indexes the adapter's current data, so a position outside getData() throws
        // IndexOutOfBoundsException. A non-MMNews item fails the cast.
        MMNews news = (MMNews) adapter.getData().get(position);

        String id = news.id;
        if (news.article_type != MMNews.ARTICLE_TYPE_VIDEO) {
            // Only a redirect value of exactly "1" opens the web view. A null or any other value
            // leads to the detail screen instead.
            if (news.redirect != null && "1".equals(news.redirect)) {
                Intent intent = new Intent(listener.activity, WebViewActivity.class);
                intent.putExtra("url", news.redirect_url);
                intent.putExtra("title", news.redirect_title);
                listener.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(listener.activity, MMNewsDetailActivity.class);
                intent.putExtra("itemId", id);
                intent.putExtra("businessType", 1);
                listener.activity.startActivity(intent);
            }
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

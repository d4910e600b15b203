/*
 * Handles taps on child views inside MyHouseActivity's list rows and routes each tap through
 * SingleClickAspect. onItemChildClick packs its arguments and a join point into an
 * ItemChildClickClosure and hands it to the aspect's around advice. When the closure runs,
 * onItemChildClickBody reacts only to the delete icon: it records the row's house id on the
 * activity and opens the confirmation dialog.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.smartcity.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Built once in the static initializer; each click reuses it to make a fresh join point.
     */
    private static JoinPoint.StaticPart onItemChildClickStaticPart = null;
    final MyHouseActivity activity;

    static {
        initJoinPoints();
    }

    // Static join point description used when routing clicks through SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MyHouseActivity.java", ItemChildClickListener.class);
        onItemChildClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemChildClick", "com.mm.smartcity.ui.activity.ItemChildClickListener",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "baseQuickAdapter:view:i", "",
                "void"), 78);
    }

    ItemChildClickListener(MyHouseActivity activity) {
        this.activity = activity;
    }

    static final void onItemChildClickBody(ItemChildClickListener listener, BaseQuickAdapter baseQuickAdapter, View view,
            int i, JoinPoint joinPoint) {
        if (view.getId() == R.id.iv_delete) {
            // Reads the id from the adapter's current data at position i, so i must be a valid
            // index into that list; onItemClick later deletes using this stored id.
            listener.activity.id = listener.activity.mListAdapter.getData().get(i).id;
            listener.activity.showConfirm();
        }
    }

    @SingleClick(1000)
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemChildClickStaticPart, this, this,
                    new Object[]{baseQuickAdapter, view, Conversions.intObject(i)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order of this array is what ItemChildClickClosure.run reads back by index.
            Object[] state = {this, baseQuickAdapter, view, Conversions.intObject(i), joinPoint};
            aspect.aroundJoinPoint(new ItemChildClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows the dialog_fx layout as a full-width dialog pinned to the bottom of the screen. Its two
 * RelativeLayout rows both use the single click listener the caller supplies, and that listener
 * tells them apart by view id.
 */
package com.mm.smartcity.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mm.smartcity.R;

public class FXDialog extends Dialog {

    private Context context;
    private RelativeLayout re_pengyou, re_pengyouquan;
    private View.OnClickListener onClickListener;

    /**
     * resId goes to Dialog's theme constructor, so it is a style resource, not a layout.
     */
    public FXDialog(Context context, int resId, View.OnClickListener onClickListener) {
        super(context, resId);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fx);
        // The lookups must come after setContentView, or findViewById finds nothing.
        re_pengyou = (RelativeLayout) findViewById(R.id.re_pengyou);
        re_pengyouquan = (RelativeLayout) findViewById(R.id.re_pengyouquan);
        /**
         * 获得窗体对象
         */
        Window window = this.getWindow();
        /**
         * 设置窗体显示位置
         */
        window.setGravity(Gravity.BOTTOM);
        // The attributes are read, changed and written back. width and y only take effect once
        // setAttributes is called. With bottom gravity, y of 0 keeps the window flush with the
        // bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗体宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗体纵向偏移
        lp.y = 0;


        //将属性设置给窗体
        this.getWindow().setAttributes(lp);


        // Both rows share one listener, which the caller branches on by view id.
        re_pengyou.setOnClickListener(onClickListener);
        re_pengyouquan.setOnClickListener(onClickListener);
    }

}

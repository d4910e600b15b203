// Stand-in for AlertView (com.bigkoo.alertview.AlertView), written from this project's callers;
// builds its views in code.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert dialog or bottom action sheet with a title, message, cancel and buttons. A tap calls the
 * listener with the button's position (destructive buttons first, then the others; cancel = -1)
 * and then closes it. When cancelable, a tap outside closes it without calling the listener.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final String mTitle;
    private final String mMsg;
    private final String mCancel;
    private final List<String> mDestructive = new ArrayList<>();
    private final List<String> mOthers = new ArrayList<>();
    private final Context mContext;
    private final Style mStyle;
    private final OnItemClickListener mListener;
    private boolean mCancelable;
    private Dialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mTitle = title;
        mMsg = msg;
        mCancel = cancel;
        if (destructive != null) {
            for (String s : destructive) {
                mDestructive.add(s);
            }
        }
        if (others != null) {
            for (String s : others) {
                mOthers.add(s);
            }
        }
        mContext = context;
        mStyle = style;
        mListener = onItemClickListener;
    }

    public AlertView setCancelable(boolean isCancelable) {
        mCancelable = isCancelable;
        return this;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * This stub builds a Dialog in code, unlike the AlertView library, which inflates its layout
     * into the activity's content view and animates it in and out. So in Robolectric the sheet or
     * alert is reached as the latest Dialog, as Flow.tapInDialog does, not through the activity's
     * own view tree.
     */
    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent());
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            if (mStyle == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }

    private View createContent() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(10);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(roundRect());
        root.addView(box);
        if (mTitle != null) {
            TextView title = text(mTitle, Color.BLACK, 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(title);
        }
        if (mMsg != null) {
            box.addView(text(mMsg, Color.DKGRAY, 14));
        }

        List<View> buttons = new ArrayList<>();
        int position = 0;
        for (String s : mDestructive) {
            buttons.add(button(s, Color.RED, position++));
        }
        for (String s : mOthers) {
            buttons.add(button(s, Color.rgb(0x30, 0x91, 0xD8), position++));
        }
        View cancel = mCancel == null ? null : button(mCancel, Color.GRAY, -1);

        if (mStyle == Style.ActionSheet) {
            for (View b : buttons) {
                box.addView(b);
            }
            if (cancel != null) {
                LinearLayout cancelBox = new LinearLayout(mContext);
                cancelBox.setBackground(roundRect());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = pad;
                cancelBox.addView(cancel, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root.addView(cancelBox, lp);
            }
        } else {
            // cancel first; side by side when there are at most two buttons
            if (cancel != null) {
                buttons.add(0, cancel);
            }
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(buttons.size() <= 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            for (View b : buttons) {
                row.addView(b, buttons.size() <= 2
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            box.addView(row);
        }
        return root;
    }

    private TextView button(String label, int color, final int position) {
        TextView button = text(label, color, 16);
        button.setPadding(dp(12), dp(14), dp(12), dp(14));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(AlertView.this, position);
                }
                mDialog.dismiss();
            }
        });
        return button;
    }

    private TextView text(String s, int color, int sp) {
        TextView view = new TextView(mContext);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(10), dp(12), dp(4));
        return view;
    }

    private GradientDrawable roundRect() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        return background;
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}

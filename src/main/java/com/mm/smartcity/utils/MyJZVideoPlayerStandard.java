/*
 * JzvdStd subclass that adds only the two-argument constructor used when inflating from a layout.
 */
package com.mm.smartcity.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 列表中的视频播放器
 */
public class MyJZVideoPlayerStandard extends JzvdStd {

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

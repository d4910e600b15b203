package com.mm.uikit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws its text (icon glyphs) with the app's icon font from assets.
 */
public class IconFontTextview extends AppCompatTextView {

    private static final String FONT_PATH = "iconfont.ttf";
    private static Typeface sIconFont;

    public IconFontTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sIconFont == null) {
            sIconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        setTypeface(sIconFont);
    }
}

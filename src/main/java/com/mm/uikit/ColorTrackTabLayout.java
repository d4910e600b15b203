/*
 * Tab bar whose titles are ColorTrackViews, each painting a split between the normal and selected
 * text colours. addTab installs these titles, and track sets every title's split, either from a
 * tab selection (offset 0) or from the pager's onPageScrolled. During a swipe, the colour
 * therefore drains from the current tab toward its right edge while it fills the next tab from its
 * left edge. Swipe tracking needs setupWithViewPager; without it, only selections recolour the
 * tabs.
 */
package com.mm.uikit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose tab titles change colour with the pager's scroll: the selected colour slides
 * out of the current tab and into the next one.
 */
public class ColorTrackTabLayout extends TabLayout {

    /**
     * -1 means unset; applyPadding leaves tabs alone until a padding is given.
     */
    private int mTabPaddingLeft = -1;
    private int mTabPaddingRight = -1;
    /**
     * Kept so that a later setupWithViewPager can remove it instead of registering a second copy.
     */
    private ViewPager.OnPageChangeListener mTrackListener;

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Channel bars hold many tabs.
        setTabMode(MODE_SCROLLABLE);
        // Selecting a tab, by tap or by setCurrentItem, fully colours that tab and clears the
        // rest.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                track(tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** Selects the tab at index; ignored while there is no such tab yet. */
    public void setCurrentItem(int index) {
        Tab tab = index >= 0 && index < getTabCount() ? getTabAt(index) : null;
        if (tab != null) {
            tab.select();
        }
    }

    /** Sets the left and right padding of every tab, present and later. */
    public void setTabPaddingLeftAndRight(int left, int right) {
        mTabPaddingLeft = left;
        mTabPaddingRight = right;
        for (int i = 0; i < getTabCount(); i++) {
            applyPadding(getTabAt(i));
        }
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        // Title colours come from the tab text colours: the default colour for normal, and the
        // selected-state colour (or the default) for the track. With no text colours set, the
        // ColorTrackView defaults stay.
        ColorTrackView title = new ColorTrackView(getContext());
        title.setText(tab.getText());
        ColorStateList colors = getTabTextColors();
        if (colors != null) {
            title.mNormalColor = colors.getDefaultColor();
            title.mTrackColor = colors.getColorForState(SELECTED_STATE_SET, colors.getDefaultColor());
        }
        tab.setCustomView(title);
        applyPadding(tab);
        super.addTab(tab, position, setSelected);
        // A tab added as selected starts fully coloured.
        if (setSelected) {
            title.setProgress(1, false);
        }
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        if (viewPager == null) {
            return;
        }
        if (mTrackListener != null) {
            viewPager.removeOnPageChangeListener(mTrackListener);
        }
        mTrackListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                track(position, positionOffset);
            }
        };
        viewPager.addOnPageChangeListener(mTrackListener);
        // Colours the pager's current tab at once, before any scroll happens.
        track(viewPager.getCurrentItem(), 0);
    }

    /** Colours tab position by 1 - offset (from its right edge) and the next tab by offset. */
    private void track(int position, float offset) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null || !(tab.getCustomView() instanceof ColorTrackView)) {
                continue;
            }
            ColorTrackView view = (ColorTrackView) tab.getCustomView();
            // For example, offset 0.25 on 200 px tabs colours the right 150 px of the current tab
            // and the left 50 px of the next tab. Both splits sit 50 px from the left edge and
            // move together.
            if (i == position) {
                view.setProgress(1 - offset, true);
            } else if (i == position + 1) {
                view.setProgress(offset, false);
            } else {
                view.setProgress(0, false);
            }
        }
    }

    /**
     * Only mTabPaddingLeft is tested, since both values are set together; top and bottom padding
     * are kept.
     */
    private void applyPadding(Tab tab) {
        if (tab == null || mTabPaddingLeft < 0) {
            return;
        }
        ViewCompat.setPaddingRelative(tab.view, mTabPaddingLeft, tab.view.getPaddingTop(),
                mTabPaddingRight, tab.view.getPaddingBottom());
    }

    /** Tab title drawn in the normal colour, with a part of its width in the track colour. */
    static class ColorTrackView extends AppCompatTextView {

        /**
         * Defaults used when the layout has no tab text colours.
         */
        int mNormalColor = 0xFF666666;
        int mTrackColor = 0xFFD81E06;
        private float mProgress;
        /**
         * mFromRight picks the end the track colour grows from: true colours the right mProgress
         * share of the width, false the left share.
         */
        private boolean mFromRight;

        ColorTrackView(Context context) {
            super(context);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            setSingleLine();
        }

        void setProgress(float progress, boolean fromRight) {
            mProgress = progress;
            mFromRight = fromRight;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            String text = getText().toString();
            Paint paint = getPaint();
            Paint.FontMetrics fm = paint.getFontMetrics();
            float x = (getWidth() - paint.measureText(text)) / 2;
            // This baseline centres the glyphs vertically: ascent is negative, so half of ascent
            // plus descent is subtracted from the middle.
            float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
            // Both halves are clipped copies of the same centred text, split at this x in view
            // pixels. With progress 0.3 and width 100, split is 30 (left part coloured) or 70
            // (right part coloured).
            int split = (int) (getWidth() * (mFromRight ? 1 - mProgress : mProgress));
            drawPart(canvas, text, x, y, mFromRight ? mNormalColor : mTrackColor, 0, split);
            drawPart(canvas, text, x, y, mFromRight ? mTrackColor : mNormalColor, split, getWidth());
        }

        private void drawPart(Canvas canvas, String text, float x, float y, int color, int left, int right) {
            // An empty range, such as split 0 when progress is 0, draws nothing.
            if (right <= left) {
                return;
            }
            canvas.save();
            canvas.clipRect(left, 0, right, getHeight());
            getPaint().setColor(color);
            canvas.drawText(text, x, y, getPaint());
            canvas.restore();
        }
    }
}

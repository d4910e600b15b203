/*
 * Shows a menu of three buttons that animate in, each a third of the screen wide, plus a close
 * control. onCreate inflates the layout, finds the views, sizes them in initItems, starts the
 * animations and then attaches one listener per control. Each listener finishes this activity, and
 * all but the close listener also start another screen. The finish override adds a closing
 * transition to every finish, including those from the listeners.
 */
package com.mm.smartcity.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.mm.smartcity.R;
import com.mm.smartcity.utils.AnimationHelper;
import com.mm.smartcity.utils.ScreenUtils;
import com.mm.uikit.IconFontTextview;

public class HomeButtonActivity extends Activity {

    LinearLayout home_button_01;
    LinearLayout home_button_02;
    LinearLayout home_button_03;
    IconFontTextview tvClose;

    /**
     * The three buttons in resIds order, filled by initItems.
     */
    private View[] itemViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_button);

        home_button_01 = (LinearLayout) findViewById(R.id.home_button_01);
        home_button_02 = (LinearLayout) findViewById(R.id.home_button_02);
        home_button_03 = (LinearLayout) findViewById(R.id.home_button_03);
        tvClose = (IconFontTextview) findViewById(R.id.tvClose);

        // Must run before the loop below, which reads itemViews and would throw on a null array
        // otherwise.
        initItems();

        for(int i=0; i < itemViews.length; i++) {
            // Animates at most the first three items; itemViews has exactly three, so each is
            // animated.
            if(i<3){
                itemViews[i].startAnimation(AnimationHelper.createPopupAnimIn(HomeButtonActivity.this, -50));
            }
        }

        tvClose.setOnClickListener(new CloseClickListener(this));

        home_button_01.setOnClickListener(new FreeToShootClickListener(this));

        home_button_02.setOnClickListener(new ModifyReportClickListener(this));

        home_button_03.setOnClickListener(new ComplaintReportClickListener(this));
    }

    private void initItems() {
        int[] resIds = new int[]{
                R.id.home_button_01, R.id.home_button_02, R.id.home_button_03,
        };
        itemViews = new View[resIds.length];
        // An equal third for each button: a 1080 px screen gives 360 px, and integer division
        // drops any remainder.
        int spacing = ScreenUtils.getScreenW(HomeButtonActivity.this) / 3;
        for (int i = 0; i < resIds.length; i++) {
            int resId = resIds[i];
            itemViews[i] = findViewById(resId);
            // The cast needs each button's parent to be a GridLayout; any other parent throws
            // ClassCastException here.
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) itemViews[i].getLayoutParams();
            lp.width = spacing;
            itemViews[i].setLayoutParams(lp);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, whether from back navigation or from the listeners.
        overridePendingTransition(R.anim.activity_close1,R.anim.activity_stay);
    }

}

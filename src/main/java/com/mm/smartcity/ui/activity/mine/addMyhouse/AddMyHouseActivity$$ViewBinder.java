/*
 * Connects AddMyHouseActivity's fields and click handlers to the views in a layout. bind looks up
 * each view by id, casts it into the matching activity field, and attaches click listeners that
 * call activity methods. Seven of the clickable views are only click targets and get no field; the
 * get-code button is both a field and a click target. bind must run before the activity reads any
 * of these fields. unbind only clears the field references.
 */
package com.mm.smartcity.ui.activity.mine.addMyhouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class AddMyHouseActivity$$ViewBinder<T extends AddMyHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is passed a description of the field or method that needs the view,
   * for use in the error raised when that id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each cast and each setOnClickListener
    // applies to the view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_community, "field 'mCommunityName'");
    target.mCommunityName = finder.castView(view, R.id.tv_community, "field 'mCommunityName'");
    view = finder.findRequiredView(source, R.id.tv_village, "field 'mVillageName'");
    target.mVillageName = finder.castView(view, R.id.tv_village, "field 'mVillageName'");
    view = finder.findRequiredView(source, R.id.tv_building, "field 'mBuildingName'");
    target.mBuildingName = finder.castView(view, R.id.tv_building, "field 'mBuildingName'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mUnitName'");
    target.mUnitName = finder.castView(view, R.id.tv_unit, "field 'mUnitName'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'mHouseName'");
    target.mHouseName = finder.castView(view, R.id.tv_house, "field 'mHouseName'");
    view = finder.findRequiredView(source, R.id.tv_house_relation, "field 'mRelation'");
    target.mRelation = finder.castView(view, R.id.tv_house_relation, "field 'mRelation'");
    view = finder.findRequiredView(source, R.id.et_house_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.et_house_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'mSmsCode'");
    target.mSmsCode = finder.castView(view, R.id.et_phone_code, "field 'mSmsCode'");
    view = finder.findRequiredView(source, R.id.rv_house_phone, "field 'mHousePhone'");
    target.mHousePhone = finder.castView(view, R.id.rv_house_phone, "field 'mHousePhone'");
    // This view is both stored in a field and wired to getSmsCode, so its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_get_smscode, "field 'btn_get_smscode' and method 'getSmsCode'");
    target.btn_get_smscode = finder.castView(view, R.id.btn_get_smscode, "field 'btn_get_smscode'");
    // DebouncingOnClickListener forwards a click to doClick but drops rapid repeat clicks, so a
    // double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    // The back icon has no field, so it is looked up only to attach the listener that calls
    // backUp.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backUp();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_community, "method 'selectCommunity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCommunity();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_village, "method 'selectVillage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectVillage();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_building, "method 'selectBuilding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBuilding();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_unit, "method 'selectUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectUnit();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_house, "method 'selectHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectHouse();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_relation, "method 'selectHouseRealtion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectHouseRealtion();
      }
    });
    // The submit button gets the same debounced forwarding as the other buttons; the activity's
    // addHouse method also carries its own SingleClick annotation.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'addHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addHouse();
      }
    });
  }

  /**
   * unbind nulls the ten stored fields but leaves the click listeners attached to their views.
   */
  @Override public void unbind(T target) {
    target.mCommunityName = null;
    target.mVillageName = null;
    target.mBuildingName = null;
    target.mUnitName = null;
    target.mHouseName = null;
    target.mRelation = null;
    target.mPhone = null;
    target.mSmsCode = null;
    target.mHousePhone = null;
    target.btn_get_smscode = null;
  }
}

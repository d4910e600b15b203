/*
 * Callback that MyAdapter's rows call with the clicked position.
 */
package com.mm.smartcity.ui.activity.mine.addMyhouse;

/***
   *  接口
   */
public interface OnItemClickListener {
    void onItemClick( int position);
}

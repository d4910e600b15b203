/*
 * Declares a bare error callback and a success callback carrying a list of Channel.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.Channel;

import java.util.List;

public interface INewsChannelView {
    void onError();
    void onGetChannelListSuccess(List<Channel> list);
}

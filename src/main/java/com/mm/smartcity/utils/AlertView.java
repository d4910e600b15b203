package com.mm.smartcity.utils;

/**
 * 仅作为启动页字段类型；弹框使用com.bigkoo.alertview.AlertView
 */
public class AlertView {
}

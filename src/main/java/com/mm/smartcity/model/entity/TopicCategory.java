/*
 * Names one topic channel by name, id and code. type follows the codes noted below it.
 */
package com.mm.smartcity.model.entity;

import java.io.Serializable;

public class TopicCategory implements Serializable {
    public String name;
    public String id;
    public String code;
    public int type;
    // type
    // 0：普通的，默认值
    // 1，本栏目的最后一个
    // 2：XXXX 此处还需要和云平台确定
}

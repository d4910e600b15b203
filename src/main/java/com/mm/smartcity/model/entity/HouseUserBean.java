package com.mm.smartcity.model.entity;

/**
 * Every field is a string, including relation, whose sample value is 0.
 */
public class HouseUserBean {

    /**
     * bindingDate : 2017-04-29T06:56:58.646Z
     * relation : 0
     * houseDesc : eretrr
     * user : string
     * id : string
     */

    public String bindingDate;
    public String relation;
    public String houseDesc;
    public String user;
    public String id;
}

package com.mm.smartcity.ui.activity.mine.addMyhouse;

/**
 * One option of a picker list: community, village (with coordinates), building, unit, house,
 * house relation, report type or bound house.
 */
public class MyHouseBean {
    public String id;
    public String name;
    public String longitude;
    public String latitude;

    public String getName() {
        return name;
    }
}

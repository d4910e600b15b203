/*
 * Describes a user by id, names and avatar. It also holds the community, village, building, unit
 * and house ids tying the user to a dwelling, all kept as strings.
 */
package com.mm.smartcity.model.entity;

import java.io.Serializable;

public class UserEntity implements Serializable{
    public String id;
    public String user_name;
    public String nick_name;
    public String name;
    public String avatar_url;

    public String community_id;
    public String village_id;
    public String building_id;
    public String unit_id;
    public String house_id;
    public String is_binding;
    public String status;
}

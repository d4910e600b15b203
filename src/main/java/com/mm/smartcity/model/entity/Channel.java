package com.mm.smartcity.model.entity;

import java.io.Serializable;

/**
 * A news channel or topic category tab. Serializable, since it is passed as an Intent extra.
 */
public class Channel implements Serializable {
    public String id;
    public String title;
    public int type;

    public Channel(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public Channel(int type, String title, String id) {
        this(title, id);
        this.type = type;
    }
}

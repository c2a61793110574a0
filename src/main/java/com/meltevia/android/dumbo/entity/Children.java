/*
 * Serializable child profile with id, name, gender and birthday, all plain strings with getters
 * and setters. No format is enforced, so gender and birthday hold whatever text the caller
 * supplies, and a null id is accepted.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 孩子信息
 */
public class Children implements Serializable {
    private String children_id;
    private String name;
    private String gender;
    private String birthday;

    public String getChildren_id() {
        return children_id;
    }

    public void setChildren_id(String children_id) {
        this.children_id = children_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}

/*
 * Read-only serializable update-check result: whether an update exists, its notes, version code
 * and name, download url, md5, size, and the force, ignorable and silent flags. The flags are ints
 * rather than booleans, and nothing in this class defines which values mean on.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 版本更新
 */
public class UpdateEntity implements Serializable {
    private int hasUpdate;
    private String updateContent;
    private int versionCode;
    private String versionName;
    private String url;
    private String md5;
    /**
     * size is a long, so a package larger than an int can hold still fits.
     */
    private long size;
    private int isForce;
    private int isIgnorable;
    private int isSilent;

    public int getHasUpdate() {
        return hasUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getIsIgnorable() {
        return isIgnorable;
    }

    public int getIsSilent() {
        return isSilent;
    }
}

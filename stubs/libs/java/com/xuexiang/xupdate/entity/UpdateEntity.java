// Stand-in for XUpdate (com.xuexiang.xupdate.entity.UpdateEntity), written from this project's callers.
package com.xuexiang.xupdate.entity;

/** A new version, as a checker passes it to IUpdateProxy.findNewVersion. */
public class UpdateEntity {

    private String mVersionName;
    private String mUpdateContent;
    private String mDownloadUrl;
    private boolean mIsForce;

    public String getVersionName() {
        return mVersionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public boolean isForce() {
        return mIsForce;
    }

    /** A forced update has no "later" button and cannot be dismissed. */
    public UpdateEntity setForce(boolean force) {
        mIsForce = force;
        return this;
    }
}

/*
 * Holds version information as six strings: version, mustUpdate, versionNote, versionTime,
 * versionUrl and versionDetail. mustUpdate is text rather than a boolean, so callers must compare
 * or parse it.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class VersionResponse extends BaseResponse {
    private String version;
    private String mustUpdate;
    private String versionNote;
    private String versionTime;
    private String versionUrl;
    private String versionDetail;

    public String getVersionNote() {
        return versionNote;
    }

    public String getVersion() {
        return version;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getVersionDetail() {
        return versionDetail;
    }
}

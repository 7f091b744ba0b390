// Stand-in for Umeng's UpdateResponse: the answer of an update check.
package com.umeng.update;

public class UpdateResponse {

    /** True when a newer version than the installed one is known. */
    public boolean hasUpdate;
    /** The latest known versionCode, as text. */
    public String version;

    public UpdateResponse(boolean hasUpdate, String version) {
        this.hasUpdate = hasUpdate;
        this.version = version;
    }
}

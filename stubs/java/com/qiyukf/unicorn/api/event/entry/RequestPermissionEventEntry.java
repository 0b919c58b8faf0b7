// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here: the
// permissions the SDK asks for and the scene (feature) that needs them.
package com.qiyukf.unicorn.api.event.entry;

import java.util.List;

public class RequestPermissionEventEntry {
    private final List<String> permissionList;
    private final int scenesType;

    public RequestPermissionEventEntry(List<String> permissionList, int scenesType) {
        this.permissionList = permissionList;
        this.scenesType = scenesType;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public int getScenesType() {
        return scenesType;
    }
}

/*
 * Pairs a versions string with a list of root AreaNode entries, and each of those can nest further
 * children.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.AreaNode;

import java.util.List;

public class AreaVersionResponse extends BaseResponse{
    private String versions;
    private List<AreaNode> areaList;

    public String getVersions() {
        return versions;
    }

    public List<AreaNode> getAreaList() {
        return areaList;
    }
}

/*
 * One node of an area tree, holding an id, its text, a parent id in pid and a children list of
 * further AreaNode entries, which lets the tree nest to any depth.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.util.List;

public class AreaNode {
    private String id ;
    private String text ;
    private String pid ;
    private List<AreaNode> children;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<AreaNode> getChildren() {
        return children;
    }
}

/*
 * Serializable message payload with a boxed id and type, a title and a body. type is the only
 * field with a setter, so it is the only one that can be changed through the class's methods.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.io.Serializable;

public class MsgSyncResponse implements Serializable {
    private Long id;
    private Integer type;
    private String title;
    private String body;

    public Long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}

/*
 * Holds a list of DetailItem entries under experts, and the getter returns the stored list, which
 * can be null.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.feed.DetailItem;

import java.util.List;

public class ExpertListResponse extends BaseResponse {

    private List<DetailItem> experts;

    public List<DetailItem> getExperts() {
        return experts;
    }
}

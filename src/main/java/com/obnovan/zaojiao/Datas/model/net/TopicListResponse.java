/*
 * Wraps a list of ArticleItem topics and returns the stored list, which can be null.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.feed.ArticleItem;

import java.util.List;

public class TopicListResponse extends BaseResponse {
    private List<ArticleItem> topics;

    public List<ArticleItem> getTopics() {
        return topics;
    }
}

/*
 * Callbacks that a topic collection screen receives when a page of collected topics loads or
 * fails.
 */
package com.calvoria.mine.collection.fragment.topic.view;

import com.calvoria.mine.collection.fragment.model.CollectionBean;

import java.util.List;

public interface ICollectionTopicView {
    void getCollectionListSuccess(List<CollectionBean> listBean);

    void getCollectionListFail();
}

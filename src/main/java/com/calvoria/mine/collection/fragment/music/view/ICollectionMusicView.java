/*
 * Callbacks that a music collection screen receives when its list of collected items loads or
 * fails.
 */
package com.calvoria.mine.collection.fragment.music.view;

import com.calvoria.mine.collection.fragment.model.CollectionBean;

import java.util.List;

public interface ICollectionMusicView {
    void getCollectionListSuccess(List<CollectionBean> listBean);

    void getCollectionListFail();
}

package com.calvoria.zbase.widget.recommend.view;

import java.util.List;

/**
 * RecommendPresenter hands the recommended rows (titles and items) to this view.
 */
public interface IRecommendView {
    void setRecommendList(List<Object> data);
}

/*
 * Retrofit service for the collection list: one form-encoded POST whose fields come from the map
 * as given, returning an Observable of a result that wraps a list of CollectionBean.
 */
package com.calvoria.mine.collection.fragment.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public abstract interface ICollectionModel
{
	@POST(value="find/getUserCollection")
	@FormUrlEncoded
	public abstract Observable<BaseResult<List<CollectionBean>>> requestCollectionList(@FieldMap Map<String, String> map);
}

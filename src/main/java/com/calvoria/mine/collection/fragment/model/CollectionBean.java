/*
 * Holds one collected sound as read from the collection list response: id, owner uid, display
 * name, cover image address in face, media address in url and a join count, with plain getters and
 * setters and no checks.
 */
package com.calvoria.mine.collection.fragment.model;

public class CollectionBean
{
	private String face;
	private int id;
	/**
	 * Number of users shown under the row; the view holder shortens values above 9999.
	 */
	private int join_num;
	private String name;
	private int uid;
	private String url;

	public String getFace()
	{
		return face;
	}

	public int getId()
	{
		return id;
	}

	public int getJoin_num()
	{
		return join_num;
	}

	public String getName()
	{
		return name;
	}

	public int getUid()
	{
		return uid;
	}

	public String getUrl()
	{
		return url;
	}

	public void setFace(String face)
	{
		this.face = face;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setJoin_num(int join_num)
	{
		this.join_num = join_num;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}

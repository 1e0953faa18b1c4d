/*
 * Stores and reads the one logged-in user's row in the user table through a WillDB helper. Every
 * method opens its own database from mWillDB, runs one statement and closes the database before it
 * returns, so no connection is held between calls. add clears the table before it inserts, so
 * right after add the table holds just that user. The methods that take no login key therefore
 * read the first row. Lookups by login key bind the key as a query argument and fall back to
 * defaults when no row matches.
 */
package com.calvoria.zbase.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.calvoria.zbase.bean.UserInfo;
import com.calvoria.zbase.db.WillDB;
import com.calvoria.zbase.db.table.UserTable;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDao {

	private WillDB mWillDB;
	private Context mContext;
	
	public UserInfoDao(Context context, WillDB db ) {
		mContext = context;
        mWillDB = db;
	}
	
	/**
	 * 添加用户
	 */
	public void add(UserInfo user) {

		// Clearing first means a second add replaces the stored user instead of adding a second
		// row.
		remove();//只能登陆一个用户

		SQLiteDatabase db = mWillDB.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("loginkey",user.getLoginkey());
		values.put("uid", user.getUid());
		values.put("survey",user.getSurvey());
		values.put("username",user.getUsername());
		values.put("face",user.getFace());
		values.put("refreshkey", user.getRefresh_key());
		values.put("openid",user.getOpenId());

		// _id is left out of values and is filled by the table's autoincrement key.
		db.insert(UserTable.TABLE_NAME, null, values);
		
		db.close();
	}
	

	
	/**
	 * 查询所有用户
	 */
	public List<UserInfo> getAllUsers() {

		List<UserInfo> UserList = new ArrayList<UserInfo>();
		SQLiteDatabase db = mWillDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from user", null);
		// Each row becomes one UserInfo whose fields are read by column name, so the order of
		// columns in select * does not matter. An empty table yields an empty list, not null.
		while (cursor.moveToNext()) {
			UserInfo userInfo = new UserInfo();
			userInfo.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			userInfo.setSurvey(cursor.getInt(cursor.getColumnIndex("survey")));
			userInfo.setOpenId(cursor.getString(cursor.getColumnIndex("openid")));
			userInfo.setLoginkey(cursor.getString(cursor.getColumnIndex("loginkey")));
			userInfo.setUsername(cursor.getString(cursor.getColumnIndex("username")));
			userInfo.setFace(cursor.getString(cursor.getColumnIndex("face")));
			userInfo.setRefresh_key(cursor.getString(cursor.getColumnIndex("refreshkey")));
			UserList.add(userInfo);
		}
		
		cursor.close();
		db.close();
		return UserList;
		
	}

	/**
	 * Returns the openid of the row whose loginkey equals loginKey, or whatever a new UserInfo
	 * holds when no row matches.
	 */
	public String getOpenId(String loginKey){

        UserInfo userInfo=new UserInfo();
        SQLiteDatabase db = mWillDB.getReadableDatabase();
        // String.valueOf turns a null key into the text "null", so a null key is matched against
        // that text rather than SQL NULL.
        Cursor cursor = db.rawQuery("select openid from user where loginkey = ?", new String[]{String.valueOf(loginKey)});
        if (cursor.moveToNext()){
            userInfo.setOpenId(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return userInfo.getOpenId();
    }

	public int getUid(String loginKey){

		UserInfo userInfo=new UserInfo();
		SQLiteDatabase db = mWillDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select uid from user where loginkey = ?", new String[]{String.valueOf(loginKey)});

		// Only the first matching row is read; once add has cleared the table there is at most
		// one.
		if (cursor.moveToNext()){
			userInfo.setUid(cursor.getInt(0));
		}
		cursor.close();
		db.close();
		return userInfo.getUid();
	}



	/**
	 * Fills only uid and survey; every other field keeps the value a new UserInfo holds, and so do
	 * all fields when no row matches.
	 */
	public UserInfo getUser(String loginKey){

		UserInfo userInfo=new UserInfo();
		SQLiteDatabase db = mWillDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select uid,survey  from user where loginkey = ?", new String[]{String.valueOf(loginKey)});

		if (cursor.moveToNext()){
			userInfo.setUid(cursor.getInt(0));
			// Index 1 is survey because of its place in the select list above.
			userInfo.setSurvey(cursor.getInt(1));
		}
		cursor.close();
		db.close();
		return userInfo;
	}

	/**
	 * With no where clause this reads the first row, which is the user stored by add; an empty
	 * table gives null.
	 */
	public String getUserFace(){

		String face=null;
		SQLiteDatabase db = mWillDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select face  from user", null);

		if (cursor.moveToNext()){
			face=cursor.getString(0);
		}
		cursor.close();
		db.close();
		return face;
	}

	/**
	 * Like getUserFace, this reads the first row and gives null on an empty table.
	 */
	public String getUserName(){

		String username=null;
		SQLiteDatabase db = mWillDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select username  from user", null);

		if (cursor.moveToNext()){
			username=cursor.getString(0);
		}
		cursor.close();
		db.close();
		return username;
	}

	/**
	 * Returns "" rather than null when no row matches, and also when the user table has no weight
	 * column, as the one WillDB creates has not.
	 */
	public String getUserWeight(String loginKey){

		String weight = "";
		SQLiteDatabase db = mWillDB.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("select weight  from user where loginkey = ?", new String[]{String.valueOf(loginKey)});

			if (cursor.moveToNext()){
				weight=cursor.getString(0);
			}
			cursor.close();
		} catch (SQLiteException e) {
			// No weight column: no weight is stored.
		}
		// Kept outside the try, so the database is closed even when the query throws.
		db.close();
		return weight;
	}

	/**
	 * 删除user表数据
	 */
	public void remove() {
		
		SQLiteDatabase db = mWillDB.getWritableDatabase();
		// A null where clause deletes every row in the table.
		db.delete(UserTable.TABLE_NAME, null, null);
		db.close();
		
	}

	public void removeByLoginKey(String loginkey) {
		SQLiteDatabase db = mWillDB.getWritableDatabase();
		// Deletes only rows whose loginkey equals the argument; a key that matches nothing leaves
		// the table unchanged.
		db.delete(UserTable.TABLE_NAME, UserTable.LOGIN_KEY + "=?", new String[]{loginkey});
		db.close();
	}



	public void updateSurvey(String loginKey,int survey){
		SQLiteDatabase db = mWillDB.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(UserTable.SURVEY,survey);
		// Updates survey only on rows with a matching loginkey; an unknown key changes nothing.
		db.update(UserTable.TABLE_NAME, values, UserTable.LOGIN_KEY + "=?", new String[]{loginKey});
		db.close();
	}

	/**
	 * Unlike getUid(String), this takes no key, reads the first row and returns 0 when the table
	 * is empty.
	 */
	public int getUid(){
		int uid=0;
		SQLiteDatabase db = mWillDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select uid  from user", null);

		if (cursor.moveToNext()){
			uid=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return uid;
	}
}

/*
 * Caches the news categories in news_type as one Gson-serialized JSON row per category.
 * insertOrDelete swaps the whole table for the given list inside one transaction. findAll reads
 * the rows back in _id order, which is the order of the list last written.
 */
package com.example.appshell.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.appshell.entity.CSNewsTypeVO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：资讯分类（与服务端同步后的整份列表，网络失败时读取）
 */
public class NewsTypeDaoManage {

    private static NewsTypeDaoManage instance;
    private final DbOpenHelper mHelper;
    /**
     * Shared by writes and reads so the JSON format matches both ways.
     */
    private final Gson mGson = new Gson();

    private NewsTypeDaoManage(Context context) {
        mHelper = DbOpenHelper.getInstance(context);
    }

    public synchronized static NewsTypeDaoManage getInstance(Context context) {
        if (instance == null || instance.mHelper != DbOpenHelper.getInstance(context))
            instance = new NewsTypeDaoManage(context);
        return instance;
    }

    /**
     * 用服务端的分类替换本地分类：新增的写入，不再存在的删除，顺序与服务端一致
     */
    public void insertOrDelete(List<CSNewsTypeVO> types) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Everything is deleted first; because this is inside the transaction, a failure
            // before setTransactionSuccessful rolls back to the previous rows. A null list commits
            // an empty table.
            db.delete(DbOpenHelper.TABLE_NEWS_TYPE, null, null);
            if (types != null) {
                for (CSNewsTypeVO type : types) {
                    // Null entries are skipped and leave no empty rows.
                    if (type == null) continue;
                    ContentValues values = new ContentValues();
                    values.put("json", mGson.toJson(type));
                    db.insert(DbOpenHelper.TABLE_NEWS_TYPE, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<CSNewsTypeVO> findAll() {
        List<CSNewsTypeVO> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(DbOpenHelper.TABLE_NEWS_TYPE, new String[]{"json"}, null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                // Rows are turned back into CSNewsTypeVO with the same Gson instance; an empty
                // table gives an empty list.
                list.add(mGson.fromJson(cursor.getString(0), CSNewsTypeVO.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

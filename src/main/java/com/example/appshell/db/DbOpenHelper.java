/*
 * Owns the SQLite database appshell.db at version 1 and creates its five tables on first open:
 * search history, compare products, news types and two purchase tables of the same shape.
 * getInstance keeps a single helper tied to the application context. The DAO classes compare their
 * helper against it to know when to rebuild themselves.
 */
package com.example.appshell.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：本地数据库（搜索记录、对比商品、资讯分类、线上/门店购买的商品）
 */
class DbOpenHelper extends SQLiteOpenHelper {

    static final String TABLE_SEARCH = "search_history";
    static final String TABLE_COMPARE = "compare_product";
    static final String TABLE_NEWS_TYPE = "news_type";
    static final String TABLE_ONLINE_PAY = "online_pay_product";
    static final String TABLE_STORE_PAY = "store_pay_product";

    private static DbOpenHelper instance;
    /**
     * Holds the application context, which getInstance compares to decide whether this helper
     * still matches.
     */
    private final Context mContext;

    private DbOpenHelper(Context context) {
        super(context, "appshell.db", null, 1);
        mContext = context;
    }

    /**
     * One helper per application (a new application, e.g. in the next test, gets its own)
     */
    synchronized static DbOpenHelper getInstance(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            // The old helper's database is closed before the helper is replaced.
            if (instance != null) instance.close();
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ON CONFLICT REPLACE makes a repeated name, type and channel delete the old row and
        // insert a new one with a new _id, moving it to the end of _id order.
        db.execSQL("CREATE TABLE " + TABLE_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, type INTEGER, channel_id INTEGER,"
                + " UNIQUE (name, type, channel_id) ON CONFLICT REPLACE)");
        // No conflict clause here, so a duplicate insert fails instead of replacing the row.
        db.execSQL("CREATE TABLE " + TABLE_COMPARE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, channel_id TEXT NOT NULL,"
                + " UNIQUE (code, channel_id))");
        db.execSQL("CREATE TABLE " + TABLE_NEWS_TYPE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)");
        for (String table : new String[]{TABLE_ONLINE_PAY, TABLE_STORE_PAY}) {
            // code is UNIQUE in each purchase table, so each table holds one row per product code.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, code TEXT NOT NULL UNIQUE, count INTEGER, phone TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

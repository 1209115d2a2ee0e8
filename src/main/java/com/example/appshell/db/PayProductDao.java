/*
 * Shared SQLite access for purchase-product tables: each subclass supplies its table name and maps
 * rows to and from its own value type through create, getCode and toValues. Reads and writes both
 * go through the DbOpenHelper singleton. Updates match rows by code, listings match by phone, and
 * lists come back in ascending _id order.
 */
package com.example.appshell.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买商品表的共用读写（商品编码唯一）：id 商品id、code 编码、count 数量、phone 所属用户手机号（未登录为空）
 */
abstract class PayProductDao<T> {

    final DbOpenHelper mHelper;
    private final String mTable;

    PayProductDao(Context context, String table) {
        mHelper = DbOpenHelper.getInstance(context);
        mTable = table;
    }

    abstract T create(long id, String code, int count, String phone);

    abstract String getCode(T vo);

    abstract ContentValues toValues(T vo);

    /**
     * Builds the column set that subclasses return from toValues. A null phone is stored as an
     * empty string, so findByPhone(null), which also maps null to "", finds those rows.
     */
    ContentValues values(long id, String code, int count, String phone) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("code", code);
        values.put("count", count);
        values.put("phone", phone == null ? "" : phone);
        return values;
    }

    /**
     * 编码已存在时返回 false
     */
    public boolean insert(T vo) {
        if (vo == null || getCode(vo) == null) return false;
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and that becomes false
        // here.
        return mHelper.getWritableDatabase().insert(mTable, null, toValues(vo)) != -1;
    }

    public boolean update(T vo) {
        if (vo == null || getCode(vo) == null) return false;
        // The whole row, code included, is rewritten from the value. The result is true only when
        // at least one row with this code existed.
        return mHelper.getWritableDatabase().update(mTable, toValues(vo), "code = ?", new String[]{getCode(vo)}) > 0;
    }

    @SafeVarargs
    public final boolean updateAll(T... vos) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        boolean all = true;
        // update() asks for the writable database again, and SQLiteOpenHelper hands back the same
        // open instance, so every update joins this transaction. An exception rolls all of them
        // back in endTransaction.
        db.beginTransaction();
        try {
            for (T vo : vos) {
                // &= does not short-circuit, so every item is still updated after one fails. The
                // transaction is committed anyway and only the return value reports the miss; an
                // empty call returns true.
                all &= update(vo);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return all;
    }

    public T findByCODE(String code) {
        List<T> list = query("code = ?", code);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> findByPhone(String phone) {
        return query("phone = ?", phone == null ? "" : phone);
    }

    private List<T> query(String selection, String arg) {
        List<T> list = new ArrayList<>();
        // A null code finds nothing without touching the database, so findByCODE(null) returns
        // null.
        if (arg == null) return list;
        Cursor cursor = mHelper.getReadableDatabase().query(mTable, new String[]{"id", "code", "count", "phone"},
                selection, new String[]{arg}, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order id, code, count, phone.
                list.add(create(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

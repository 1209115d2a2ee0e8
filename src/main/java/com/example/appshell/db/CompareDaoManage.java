/*
 * Stores product comparison picks as code and channel pairs in compare_product, one row per pair.
 * A single instance wraps the shared DbOpenHelper and is rebuilt whenever that helper changes. Row
 * reads go through query, which returns rows in insertion order by _id. findAllByChannelAndPage
 * turns a 1-based page into an SQL offset and count.
 */
package com.example.appshell.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.example.appshell.entity.LocalProductVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：加入对比的商品（按频道区分，同一频道同一商品只存一条，按加入先后排列）
 */
public class CompareDaoManage {

    /**
     * Replaced by getInstance when DbOpenHelper has created a new helper for a different
     * application context, so an instance never keeps using a replaced helper.
     */
    private static CompareDaoManage instance;
    private final DbOpenHelper mHelper;

    private CompareDaoManage(Context context) {
        mHelper = DbOpenHelper.getInstance(context);
    }

    public synchronized static CompareDaoManage getInstance(Context context) {
        if (instance == null || instance.mHelper != DbOpenHelper.getInstance(context))
            instance = new CompareDaoManage(context);
        return instance;
    }

    /**
     * 已存在时返回 false
     */
    public boolean insert(LocalProductVO vo) {
        // code and channel_id are NOT NULL columns, so a missing value returns false without
        // touching the database.
        if (vo == null || vo.getCode() == null || vo.getChannel_id() == null) return false;
        ContentValues values = new ContentValues();
        values.put("code", vo.getCode());
        values.put("channel_id", vo.getChannel_id());
        // A pair already present violates UNIQUE (code, channel_id); SQLiteDatabase.insert then
        // returns -1 and this returns false.
        return mHelper.getWritableDatabase().insert(DbOpenHelper.TABLE_COMPARE, null, values) != -1;
    }

    public LocalProductVO findByCODEAndChannel(String code, String channelId) {
        List<LocalProductVO> list = query("code = ? AND channel_id = ?", new String[]{code, channelId}, null);
        // The unique pair means at most one row can match.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<LocalProductVO> findByChannel(String channelId) {
        return query("channel_id = ?", new String[]{channelId}, null);
    }

    /**
     * pageIndex 从 1 开始
     */
    public List<LocalProductVO> findAllByChannelAndPage(int pageIndex, int pageSize, String channelId) {
        // The limit string is "offset,count": page 3 with pageSize 10 gives "20,10", and pages 1
        // and 0 both give offset 0.
        return query("channel_id = ?", new String[]{channelId}, Math.max(pageIndex - 1, 0) * pageSize + "," + pageSize);
    }

    public long getTotalCountByChannel(String channelId) {
        return DatabaseUtils.queryNumEntries(mHelper.getReadableDatabase(), DbOpenHelper.TABLE_COMPARE, "channel_id = ?", new String[]{channelId});
    }

    public boolean deleteByCodeAndChannel(String code, String channelId) {
        return mHelper.getWritableDatabase().delete(DbOpenHelper.TABLE_COMPARE, "code = ? AND channel_id = ?", new String[]{code, channelId}) > 0;
    }

    private List<LocalProductVO> query(String selection, String[] args, String limit) {
        List<LocalProductVO> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(DbOpenHelper.TABLE_COMPARE, new String[]{"code", "channel_id"},
                selection, args, null, null, "_id ASC", limit);
        try {
            while (cursor.moveToNext()) {
                list.add(new LocalProductVO().setCode(cursor.getString(0)).setChannel_id(cursor.getString(1)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}

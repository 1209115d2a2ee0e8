/*
 * Stores and lists local search history in DbOpenHelper.TABLE_SEARCH, one row per keyword with its
 * type and channel. The public finders fix the type (1, 2 or 3) and pass it to a single private
 * query that can add an exact name match. insert and delete write through the same helper, and
 * every list comes back oldest first by _id.
 */
package com.example.appshell.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.example.appshell.entity.LocalHistorySearchVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：本地搜索记录。type 1商品 2门店 3资讯，channel_id 1普通 2积分商城；
 * 同一关键词（同类型同频道）只存一条，列表按存入先后排列（最早的在前，超出上限时由调用方删除第一条）
 */
public class SearchDaoManage {

    private static SearchDaoManage instance;
    private final DbOpenHelper mHelper;

    private SearchDaoManage(Context context) {
        mHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * The cached instance is replaced whenever DbOpenHelper hands out a different helper from the
     * one it was built on, so it does not keep using a replaced helper.
     */
    public synchronized static SearchDaoManage getInstance(Context context) {
        if (instance == null || instance.mHelper != DbOpenHelper.getInstance(context))
            instance = new SearchDaoManage(context);
        return instance;
    }

    public List<LocalHistorySearchVO> findProducts(int channelId) {
        return find(1, channelId, null);
    }

    public List<LocalHistorySearchVO> findStores(int channelId) {
        return find(2, channelId, null);
    }

    public List<LocalHistorySearchVO> findNews(int channelId) {
        return find(3, channelId, null);
    }

    public List<LocalHistorySearchVO> findProductByName(String name, int channelId) {
        return find(1, channelId, name);
    }

    public List<LocalHistorySearchVO> findStoreByName(String name, int channelId) {
        return find(2, channelId, name);
    }

    public List<LocalHistorySearchVO> findNewsByName(String name, int channelId) {
        return find(3, channelId, name);
    }

    /**
     * Writes a new row without looking for an existing one with the same name, type and channel.
     */
    public boolean insert(LocalHistorySearchVO vo) {
        if (vo == null || vo.getName() == null) return false;
        ContentValues values = new ContentValues();
        values.put("name", vo.getName());
        values.put("type", vo.getType());
        values.put("channel_id", vo.getChannel_id());
        return mHelper.getWritableDatabase().insert(DbOpenHelper.TABLE_SEARCH, null, values) != -1;
    }

    public boolean delete(LocalHistorySearchVO vo) {
        if (vo == null || vo.getName() == null) return false;
        // Removes every row whose name, type and channel all match exactly; the numbers go in as
        // strings because selection arguments are strings.
        return mHelper.getWritableDatabase().delete(DbOpenHelper.TABLE_SEARCH, "name = ? AND type = ? AND channel_id = ?",
                new String[]{vo.getName(), String.valueOf(vo.getType()), String.valueOf(vo.getChannel_id())}) > 0;
    }

    private List<LocalHistorySearchVO> find(int type, int channelId, String name) {
        // Example: find(1, 2, "watch") gives the selection "type = ? AND channel_id = ? AND name =
        // ?" with args {"1", "2", "watch"}. With a null name both the last clause and the last
        // argument are left off, so placeholders and arguments stay equal in number. The name
        // match is exact, not partial.
        String selection = "type = ? AND channel_id = ?" + (name == null ? "" : " AND name = ?");
        String[] args = name == null ? new String[]{String.valueOf(type), String.valueOf(channelId)}
                : new String[]{String.valueOf(type), String.valueOf(channelId), name};
        List<LocalHistorySearchVO> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(DbOpenHelper.TABLE_SEARCH, new String[]{"name", "type", "channel_id"},
                selection, args, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(new LocalHistorySearchVO().setName(cursor.getString(0)).setType(cursor.getInt(1)).setChannel_id(cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

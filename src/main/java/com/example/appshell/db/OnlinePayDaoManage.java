/*
 * Gives PayProductDao the online purchase table and the conversions for LocalOnlinePayProductVO.
 * It builds one from a row's id, code, count and phone, reads its code, and turns it back into
 * column values. A single instance is kept and rebuilt when the shared DbOpenHelper is replaced.
 */
package com.example.appshell.db;

import android.content.ContentValues;
import android.content.Context;

import com.example.appshell.entity.LocalOnlinePayProductVO;

/**
 * 描述：线上购买的本地商品
 */
public class OnlinePayDaoManage extends PayProductDao<LocalOnlinePayProductVO> {

    private static OnlinePayDaoManage instance;

    private OnlinePayDaoManage(Context context) {
        super(context, DbOpenHelper.TABLE_ONLINE_PAY);
    }

    public synchronized static OnlinePayDaoManage getInstance(Context context) {
        // mHelper comes from PayProductDao; a different helper means DbOpenHelper was recreated
        // for a new application context.
        if (instance == null || instance.mHelper != DbOpenHelper.getInstance(context))
            instance = new OnlinePayDaoManage(context);
        return instance;
    }

    @Override
    LocalOnlinePayProductVO create(long id, String code, int count, String phone) {
        return new LocalOnlinePayProductVO().setId(id).setCode(code).setCount(count).setPhone(phone);
    }

    @Override
    String getCode(LocalOnlinePayProductVO vo) {
        return vo.getCode();
    }

    @Override
    ContentValues toValues(LocalOnlinePayProductVO vo) {
        return values(vo.getId(), vo.getCode(), vo.getCount(), vo.getPhone());
    }
}

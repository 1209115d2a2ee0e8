/*
 * Binds the shared purchase-product table logic to the store-purchase table and
 * LocalStorePayProductVO, kept as a per-helper singleton.
 */
package com.example.appshell.db;

import android.content.ContentValues;
import android.content.Context;

import com.example.appshell.entity.LocalStorePayProductVO;

/**
 * 描述：到店购买（门店）的本地商品
 */
public class StorePayDaoManage extends PayProductDao<LocalStorePayProductVO> {

    private static StorePayDaoManage instance;

    private StorePayDaoManage(Context context) {
        super(context, DbOpenHelper.TABLE_STORE_PAY);
    }

    public synchronized static StorePayDaoManage getInstance(Context context) {
        // Rebuilt when DbOpenHelper returns a different helper from the one the cached instance
        // holds.
        if (instance == null || instance.mHelper != DbOpenHelper.getInstance(context))
            instance = new StorePayDaoManage(context);
        return instance;
    }

    @Override
    LocalStorePayProductVO create(long id, String code, int count, String phone) {
        return new LocalStorePayProductVO().setId(id).setCode(code).setCount(count).setPhone(phone);
    }

    @Override
    String getCode(LocalStorePayProductVO vo) {
        return vo.getCode();
    }

    @Override
    ContentValues toValues(LocalStorePayProductVO vo) {
        // Goes through the base values(), so a null phone is written as an empty string.
        return values(vo.getId(), vo.getCode(), vo.getCount(), vo.getPhone());
    }
}

/*
 * Exercises the local DAO singletons on the Robolectric application context: search history
 * through SearchDaoManage, compared products through CompareDaoManage, news types through
 * NewsTypeDaoManage, and bought products through StorePayDaoManage and OnlinePayDaoManage. Each
 * test fills a store with its insert calls and reads it back with the finder methods. The checks
 * cover order, refused duplicates, and how rows are kept apart by type, channel, code or phone.
 */
package com.example.appshell.db;

import android.content.Context;

import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.LocalHistorySearchVO;
import com.example.appshell.entity.LocalOnlinePayProductVO;
import com.example.appshell.entity.LocalProductVO;
import com.example.appshell.entity.LocalStorePayProductVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local stores the screens rely on: search history per type and channel (in the order saved,
 * no duplicates, the screens drop the first row at 20), compared products per channel (paged),
 * the synced news types, and products bought online or in store.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    private Context mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a history row with chained setters; as the finders below read them, type 1 is
     * products, 2 is stores and 3 is news, and the channel splits rows further.
     */
    private static LocalHistorySearchVO search(String name, int type, int channel) {
        return new LocalHistorySearchVO().setName(name).setType(type).setChannel_id(channel);
    }

    @Test
    public void searchHistory() {
        SearchDaoManage dao = SearchDaoManage.getInstance(mContext);
        assertTrue(dao.findProducts(1).isEmpty());
        dao.insert(search("劳力士", 1, 1));
        dao.insert(search("欧米茄", 1, 1));
        // Saving the first word again leaves one row for it, now placed after the second word, so
        // the list follows the latest save: [欧米茄, 劳力士].
        dao.insert(search("劳力士", 1, 1));
        dao.insert(search("门店", 2, 1));
        dao.insert(search("资讯", 3, 1));
        dao.insert(search("积分表带", 1, 2));

        List<LocalHistorySearchVO> products = dao.findProducts(1);
        assertEquals(2, products.size());
        assertEquals("欧米茄", products.get(0).getName());
        assertEquals("劳力士", products.get(1).getName());
        assertEquals("门店", dao.findStores(1).get(0).getName());
        assertEquals("资讯", dao.findNews(1).get(0).getName());
        // Channel 2 has its own product list, which holds only the one word saved there.
        assertEquals(1, dao.findProducts(2).size());
        assertEquals(1, dao.findProductByName("欧米茄", 1).size());
        assertTrue(dao.findProductByName("欧米茄", 2).isEmpty());
        // The by-name finders search only their own type, so a product word is not found among the
        // stores.
        assertTrue(dao.findStoreByName("劳力士", 1).isEmpty());
        assertEquals(1, dao.findNewsByName("资讯", 1).size());

        // delete returns true for a removed row, after which channel 1 holds one product.
        assertTrue(dao.delete(products.get(0)));
        assertTrue(dao.findProductByName("欧米茄", 1).isEmpty());
        assertEquals(1, dao.findProducts(1).size());
    }

    @Test
    public void searchHistoryKeepsTwentyAsTheScreensDo() {
        SearchDaoManage dao = SearchDaoManage.getInstance(mContext);
        // Mirrors the screens' cap: when 20 rows are saved, the oldest (index 0) is deleted before
        // the new save. Rounds i=0..19 fill word0..word19, and rounds i=20..24 each drop the first
        // row, removing word0..word4, so word5 ends up first and word24 last.
        for (int i = 0; i < 25; i++) {
            List<LocalHistorySearchVO> saved = dao.findProducts(1);
            if (saved.size() >= 20) dao.delete(saved.get(0));
            dao.insert(search("word" + i, 1, 1));
        }
        List<LocalHistorySearchVO> saved = dao.findProducts(1);
        assertEquals(20, saved.size());
        assertEquals("word5", saved.get(0).getName());
        assertEquals("word24", saved.get(19).getName());
    }

    @Test
    public void compareProducts() {
        CompareDaoManage dao = CompareDaoManage.getInstance(mContext);
        for (String code : new String[]{"A", "B", "C"}) {
            assertTrue(dao.insert(new LocalProductVO().setCode(code).setChannel_id("1")));
        }
        // A code already saved in a channel is refused, while the same code in another channel
        // becomes a new row; channel 1 keeps 3 rows and channel 2 gets 1.
        assertFalse(dao.insert(new LocalProductVO().setCode("A").setChannel_id("1")));
        assertTrue(dao.insert(new LocalProductVO().setCode("A").setChannel_id("2")));

        assertEquals(3, dao.getTotalCountByChannel("1"));
        assertEquals(3, dao.findByChannel("1").size());
        assertEquals("2", dao.findByCODEAndChannel("A", "2").getChannel_id());
        assertNull(dao.findByCODEAndChannel("B", "2"));
        // With both page arguments at 2, the second page of channel 1's rows A, B, C holds only C,
        // because rows come back in insert order.
        List<LocalProductVO> page2 = dao.findAllByChannelAndPage(2, 2, "1");
        assertEquals(1, page2.size());
        assertEquals("C", page2.get(0).getCode());

        // Deleting by code and channel removes B from channel 1 only, and channel 2's A stays.
        assertTrue(dao.deleteByCodeAndChannel("B", "1"));
        assertEquals(2, dao.getTotalCountByChannel("1"));
        assertEquals(1, dao.getTotalCountByChannel("2"));
    }

    @Test
    public void newsTypesFollowTheServer() {
        NewsTypeDaoManage dao = NewsTypeDaoManage.getInstance(mContext);
        // insertOrDelete makes the table match the list it is given: after the second call 珠宝 is
        // gone, 新品 is added, and the order follows that latest list.
        dao.insertOrDelete(Arrays.asList(new CSNewsTypeVO().setTitle("腕表"), new CSNewsTypeVO().setTitle("珠宝")));
        dao.insertOrDelete(Arrays.asList(new CSNewsTypeVO().setTitle("新品"), new CSNewsTypeVO().setTitle("腕表")));
        List<CSNewsTypeVO> types = dao.findAll();
        assertEquals(2, types.size());
        assertEquals("新品", types.get(0).getTitle());
        assertEquals("腕表", types.get(1).getTitle());
        // A null list empties the table.
        dao.insertOrDelete(null);
        assertTrue(dao.findAll().isEmpty());
    }

    @Test
    public void boughtProducts() {
        StorePayDaoManage store = StorePayDaoManage.getInstance(mContext);
        assertTrue(store.insert(new LocalStorePayProductVO().setId(7).setCode("S1").setCount(1).setPhone("")));
        // A second row with the same id and code is refused.
        assertFalse(store.insert(new LocalStorePayProductVO().setId(7).setCode("S1").setCount(1).setPhone("")));
        LocalStorePayProductVO saved = store.findByCODE("S1");
        assertEquals(7, saved.getId());
        // setCount returns the row itself, so the incremented row goes straight to update and the
        // count moves from 1 to 2.
        assertTrue(store.update(saved.setCount(saved.getCount() + 1)));
        assertEquals(2, store.findByCODE("S1").getCount());
        assertNull(store.findByCODE("S2"));

        OnlinePayDaoManage online = OnlinePayDaoManage.getInstance(mContext);
        online.insert(new LocalOnlinePayProductVO().setId(1).setCode("O1").setCount(1).setPhone(""));
        online.insert(new LocalOnlinePayProductVO().setId(2).setCode("O2").setCount(3).setPhone("13800000000"));
        // The in-store and online stores are kept apart, so a code bought online is not found by
        // the in-store finder.
        assertNull(store.findByCODE("O1"));
        // An empty phone marks a product bought without an account. Giving that row the account's
        // phone and saving it with updateAll moves it over, which leaves no empty-phone rows and
        // two rows under the phone.
        List<LocalOnlinePayProductVO> guest = online.findByPhone("");
        assertEquals(1, guest.size());
        guest.get(0).setPhone("13800000000");
        assertTrue(online.updateAll(guest.toArray(new LocalOnlinePayProductVO[0])));
        assertTrue(online.findByPhone("").isEmpty());
        assertEquals(2, online.findByPhone("13800000000").size());
    }
}

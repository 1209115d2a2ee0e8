/*
 * Computes shopping-cart totals and keeps check-box state in step between each group
 * (CShopCartTypeVO) and the products inside it (CShopCartProductVO). There are two separate
 * selections, chosen by the flag argument: 3 works on the pay-checked state used for checkout, and
 * 2 works on the edit-checked state used for deletion. Most loops count a product only when its
 * CART_TYPE equals its group's CART_TYPE, so a product filed under a different type is skipped.
 * Every method reads or changes the caller's list in place, and the class keeps no state of its
 * own.
 */
package com.example.appshell.mvp.model.iml;

import android.text.Spannable;

import com.example.appshell.BaseApplication;
import com.example.appshell.entity.CShopCartProductVO;
import com.example.appshell.entity.CShopCartTypeVO;
import com.example.appshell.mvp.model.ShopCartModel;
import com.example.appshell.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCartModelIml extends BaseModelIml implements ShopCartModel {

    //计算价格
    @Override
    public Spannable calculateTotalPrice(List<CShopCartTypeVO> data) {
        Spannable priceSpannable;

        // hasData turns true once any pay-checked product matches its group. onlyScore stays true
        // only while every such product is in a group of CART_TYPE 2, and then the result is a
        // points total instead of a money total.
        boolean hasData = false;
        boolean onlyScore = true;

        //遍历校验有的数据
        for (CShopCartTypeVO cShopCartTypeVO : data) {

            for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                if (cShopCartProductVO.isPayChecked()) {
                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        if (cShopCartTypeVO.getCART_TYPE() != 2) {

                            hasData = true;
                            onlyScore = false;
                            // The break leaves only the inner product loop and the outer loop goes
                            // on, but onlyScore can never turn true again, so the outcome does not
                            // change.
                            break;
                        } else {

                            hasData = true;
                        }
                    }
                }
            }
        }

        if (hasData) {

            if (onlyScore) {
                long score = 0;

                for (CShopCartTypeVO cShopCartTypeVO : data) {

                    for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                        if (cShopCartProductVO.isPayChecked()) {

                            if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                                // The two values are multiplied first and the result is then
                                // truncated to long, for example BONUS_ALLOWED 150 and BUY_NUM 2
                                // add 300 points.
                                score += (long) (cShopCartProductVO.getBONUS_ALLOWED() * cShopCartProductVO.getBUY_NUM());
                            }
                        }
                    }
                }

                //金额积分变色
                priceSpannable = SpanUtils.formatPointColor(BaseApplication.getInstance().getApplicationContext(), score);
            } else {
                // In a mixed selection, type-2 products add no points; they add only their
                // BONUS_SALES_PRICE in money. CART_TYPE values other than 1 to 4 add nothing.
                double price = 0;

                for (CShopCartTypeVO cShopCartTypeVO : data) {

                    for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                        if (cShopCartProductVO.isPayChecked()) {

                            if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                                // 定义  cartType =1 代表正价商品，购物车返回  cartType =4 代表 秒杀商品 取两个字段 ,
                                // 1.优惠价格 获得 属性是 salePrice  判断是否为空 。
                                // 2.赋值 优惠价格 为空 赋值 参考价格。
                                //  3.不空 判断是否为0 ，等于0 赋值 参考价格 。
                                if (cShopCartProductVO.getCART_TYPE() == 1 || cShopCartProductVO.getCART_TYPE() == 4) {
                                    // When checkObject accepts SALE_PRICE the market price is
                                    // charged. Otherwise a sale price of 0, or one equal to the
                                    // market price, also falls back to the market price, and any
                                    // other sale price is used as is: SALE_PRICE 80, MARKET_PRICE
                                    // 100 and BUY_NUM 2 add 160.
                                    if (checkObject(cShopCartProductVO.getSALE_PRICE())) {

                                        price += cShopCartProductVO.getMARKET_PRICE() * cShopCartProductVO.getBUY_NUM();

                                    } else {
                                        if (cShopCartProductVO.getSALE_PRICE() == 0 || cShopCartProductVO.getSALE_PRICE() == cShopCartProductVO.getMARKET_PRICE()) {

                                            price += cShopCartProductVO.getMARKET_PRICE() * cShopCartProductVO.getBUY_NUM();

                                        } else {
                                            price += cShopCartProductVO.getSALE_PRICE() * cShopCartProductVO.getBUY_NUM();
                                        }
                                    }

                                    //定义  cartType = 2 代表 积分商品 获得属性 bonusSalesPrice ,为0 是积分商品， 不为0 是积分换购商品
                                } else if (cShopCartProductVO.getCART_TYPE() == 2) {
                                    // 积分换购商品才加上价格
                                    if (cShopCartProductVO.getBONUS_SALES_PRICE() != 0) {

                                        price += cShopCartProductVO.getBONUS_SALES_PRICE() * cShopCartProductVO.getBUY_NUM();
                                    }
                                    //定义  cartType = 3 代表预购商品 ，获得属性 depositPrice ,
                                } else if (cShopCartProductVO.getCART_TYPE() == 3) {

                                    // Only the deposit is charged here, for example DEPOSIT_PRICE
                                    // 500 with BUY_NUM 1 adds 500 whatever the other prices are.
                                    price += cShopCartProductVO.getDEPOSIT_PRICE() * cShopCartProductVO.getBUY_NUM();
                                }
                            }
                        }
                    }
                }


                priceSpannable = SpanUtils.formatPrice(price);
            }
        } else {
            // With nothing pay-checked the result is a zero money price, never a zero points
            // value.
            priceSpannable = SpanUtils.formatPrice(0);
        }

        return priceSpannable;
    }


    //计算所有商品数据总数
    @Override
    public int calculateTotalCount(List<CShopCartTypeVO> data) {

        // Counts product entries, not their BUY_NUM quantities, so one line with BUY_NUM 5 counts
        // as 1.
        int totalCount = 0;

        for (CShopCartTypeVO cShopCartTypeVO : data) {

            for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                    totalCount++;
                }
            }
        }

        return totalCount;
    }

    //计算选择的数量
    @Override
    public int calculatePayCheckTotalCount(List<CShopCartTypeVO> data) {

        int payCheckTotalCount = 0;

        for (CShopCartTypeVO cShopCartTypeVO : data) {

            for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                if (cShopCartProductVO.isPayChecked()) {

                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        payCheckTotalCount++;
                    }
                }
            }
        }

        return payCheckTotalCount;
    }

    //计算编辑删除数量
    @Override
    public int calculateEditCheckTotalCount(List<CShopCartTypeVO> data) {

        // Sums BUY_NUM rather than counting entries: two edit-checked products with BUY_NUM 3 and
        // 2 give 5.
        int editCheckTotalCount = 0;

        for (CShopCartTypeVO cShopCartTypeVO : data) {

            for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                if (cShopCartProductVO.isEditChecked()) {

                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        editCheckTotalCount += cShopCartProductVO.getBUY_NUM();
                    }
                }
            }
        }

        return editCheckTotalCount;
    }

    //判断所有大类型全选

    //flag:编辑:2  结算:3
    @Override
    public boolean isAllChecked(List<CShopCartTypeVO> data, int flag) {

        // Only the group flags are counted, not the products, so the group flags must already be
        // current, for example after updateSmallTypeData. An empty list returns true because 0
        // equals 0. A flag other than 2 or 3 counts nothing, so it returns true only for an empty
        // list.
        int totalCheckedCount = 0;

        for (CShopCartTypeVO cShopCartTypeVO : data) {

            if (flag == 3) {
                if (cShopCartTypeVO.isPayChecked()) {

                    totalCheckedCount++;
                }
            } else if (flag == 2) {
                if (cShopCartTypeVO.isEditChecked()) {

                    totalCheckedCount++;
                }
            }

        }

        return totalCheckedCount == data.size();
    }

    //删除数据后 实时更新所有大类的状态
    @Override
    public void updateLargeTypeStatusAfterDelete(List<CShopCartTypeVO> data, int flag) {
        // Copies each group's checked flag down to every product whose CART_TYPE matches the
        // group. Mismatched products keep their own state, and flags other than 2 or 3 change
        // nothing.
        if (flag == 3) {

            for (CShopCartTypeVO cShopCartTypeVO : data) {

                for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        cShopCartProductVO.setPayChecked(cShopCartTypeVO.isPayChecked());
                    }
                }
            }
        } else if (flag == 2) {

            for (CShopCartTypeVO cShopCartTypeVO : data) {

                for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        cShopCartProductVO.setEditChecked(cShopCartTypeVO.isEditChecked());
                    }
                }
            }
        }
    }

    //updateSmallTypeData所有小类的状态
    @Override
    public void updateSmallTypeData(List<CShopCartTypeVO> data, int flag) {
        // Works in the opposite direction to updateLargeTypeStatusAfterDelete: it derives each
        // group's flag from the flags of its products.
        if (flag == 3) {

            for (CShopCartTypeVO cShopCartTypeVO : data) {

                int checkCount = 0;
                int matchCount = 0;

                for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        matchCount++;
                    }

                    if (cShopCartProductVO.isPayChecked()) {

                        if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                            checkCount++;
                        }
                    }
                }

                // An empty group becomes checked because 0 equals 0. Products of another CART_TYPE
                // are left out of both counts, so they never keep the group unchecked.
                cShopCartTypeVO.setPayChecked(checkCount == matchCount);
            }
        } else if (flag == 2) {

            for (CShopCartTypeVO cShopCartTypeVO : data) {

                int checkCount = 0;

                for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                    if (cShopCartProductVO.isEditChecked()) {

                        if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                            checkCount++;
                        }
                    }
                }

                // In edit mode the count is compared with the full CART_GOODS size. A product
                // whose CART_TYPE differs from its group's adds to that size but never to
                // checkCount, so it keeps the group unchecked. An empty group still becomes
                // checked.
                cShopCartTypeVO.setEditChecked(checkCount == cShopCartTypeVO.getCART_GOODS().size());
            }
        }
    }

    //删除小项
    @Override
    public void deleteSmallType(List<CShopCartTypeVO> data, CShopCartProductVO deleteProduct) {

        // Only the first group whose CART_TYPE equals the product's is searched, and the outer
        // break stops after that group even when no product in it matched.
        for (CShopCartTypeVO cShopCartTypeVO : data) {

            if (cShopCartTypeVO.getCART_TYPE() == deleteProduct.getCART_TYPE()) {

                for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                    // Products are matched by NAME and CART_TYPE, not by PKID, so the first
                    // product with the same name is the one removed. deleteProduct's NAME must be
                    // non-null.
                    if (deleteProduct.getNAME().equals(cShopCartProductVO.getNAME()) && deleteProduct.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        cShopCartTypeVO.getCART_GOODS().remove(cShopCartProductVO);
                        // Leaving the for-each right after remove stops its iterator from running
                        // on over the changed list, which list types such as ArrayList reject with
                        // ConcurrentModificationException.
                        break;
                    }
                }


                break;
            }
        }

        // Removes at most one group, the first whose CART_GOODS checkObject accepts. Breaking
        // right after remove also avoids reading indices that the removal has shifted.
        for (int i = 0; i < data.size(); i++) {

            if (checkObject(data.get(i).getCART_GOODS())) {

                //删除大类
                data.remove(i);
                break;
            }
        }
    }

    //计算删除全部数据 返回需要删除的id
    @Override
    public List<Long> calculateDeleteAllData(List<CShopCartTypeVO> data) {

        // Collects the PKIDs of edit-checked products that match their group. When none are
        // checked it returns an empty list, never null.
        List<Long> pkIds = new ArrayList<>();

        for (CShopCartTypeVO cShopCartTypeVO : data) {

            for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                    if (cShopCartProductVO.isEditChecked()) {

                        pkIds.add(cShopCartProductVO.getPKID());
                    }
                }
            }
        }

        return pkIds;
    }

    //计算需要结算的商品
    @Override
    public List<CShopCartProductVO> calculatePayProduct(List<CShopCartTypeVO> data) {

        //记录小商家是否被选中
        boolean[] hasChecked = new boolean[data.size()];
        List<CShopCartProductVO> payProduct = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {

            CShopCartTypeVO cShopCartTypeVO = data.get(i);

            for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                    if (cShopCartProductVO.isPayChecked()) {

                        payProduct.add(cShopCartProductVO);
                        hasChecked[i] = true;//小商家存在选中的状态
                    }
                }
            }
        }

        int count = 0;

        for (boolean b : hasChecked) {

            if (b) {
                count++;
            }
        }

        // Returns null when more than one group holds a selected product, so callers must treat
        // null as a selection spread across groups. For example, groups A and B with one checked
        // product each give count 2 and null. A selection within one group, or no selection,
        // returns the list, which may be empty.
        if (count > 1) {

            return null;
        } else {

            return payProduct;
        }
    }


    //改变状态 结算:0 编辑:1
    @Override
    public void changeOperateType(List<CShopCartTypeVO> data, int flag) {

        // Flag 3 sets operateType 0 on the groups and on all their products, mismatched ones
        // included. Any other flag value, not only 2, sets 1.
        for (CShopCartTypeVO cShopCartTypeVO : data) {

            if (flag == 3) {

                cShopCartTypeVO.setOperateType(0);
            } else {
                cShopCartTypeVO.setOperateType(1);
            }

            for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                if (flag == 3) {

                    cShopCartProductVO.setOperateType(0);
                } else {

                    cShopCartProductVO.setOperateType(1);
                }
            }
        }
    }

    //全选
    @Override
    public void setAllCheckedData(List<CShopCartTypeVO> data, int flag, boolean isAllChecked) {

        // Sets the opposite of isAllChecked, so passing the current all-checked state toggles it:
        // true clears every box and false checks every box. Groups always change, but products
        // change only when their CART_TYPE matches their group's.
        if (flag == 3) {

            for (CShopCartTypeVO cShopCartTypeVO : data) {
                cShopCartTypeVO.setPayChecked(!isAllChecked);

                for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        cShopCartProductVO.setPayChecked(!isAllChecked);
                    }
                }
            }
        } else if (flag == 2) {

            for (CShopCartTypeVO cShopCartTypeVO : data) {
                cShopCartTypeVO.setEditChecked(!isAllChecked);

                for (CShopCartProductVO cShopCartProductVO : cShopCartTypeVO.getCART_GOODS()) {

                    if (cShopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {

                        cShopCartProductVO.setEditChecked(!isAllChecked);
                    }
                }
            }
        }
    }
}

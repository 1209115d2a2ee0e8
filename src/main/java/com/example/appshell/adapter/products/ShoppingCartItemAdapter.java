/*
 * Binds each product in a cart group to a swipeable row showing image, name, price, quantity and a
 * check mark. It forwards edits to the host, which is the ShoppingCartFragment when one was given
 * and otherwise a ShoppingCartActivity. Quantity changes are applied to the bean first and passed
 * to updateLocalStatus with type 1; on failure the change is reverted and the row rebound.
 * Deletion first asks for confirmation in a dialog, then sends type 2 and, on success, tells the
 * host to drop the product. After a check toggle the host recomputes group selection, and after
 * any quantity result the host refreshes totals.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.product.ShoppingCartActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CShopCartProductVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.fragment.ShoppingCartFragment;
import com.example.appshell.utils.SpanUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 购物车列表
 */

public class ShoppingCartItemAdapter extends BaseRvAdapter<CShopCartProductVO> {
    /**
     * Set only by the Fragment constructor; when it is a ShoppingCartFragment every host callback
     * goes to it instead of the activity.
     */
    private Fragment mShopCartFragment = null;

    public ShoppingCartItemAdapter(@NonNull Activity activity) {
        super(activity);
    }

    public ShoppingCartItemAdapter(@NonNull Fragment fragment) {
        // Passing the fragment's activity gives the base adapter an Activity for dialogs and
        // openActivity, while the fragment is kept separately for routing.
        this(fragment.getActivity());
        mShopCartFragment = fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_shoppingcartitem;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder viewHolder, final int position, final CShopCartProductVO bean) {
        SwipeMenuLayout swipeMenuLayout = ((SwipeMenuLayout) viewHolder.getView(R.id.sMenuLayout));
        TextView checkBtn = ((TextView) viewHolder.getView(R.id.tv_shoppingCartCheck));
        TextView countTv = ((TextView) viewHolder.getView(R.id.tv_shoppingCartInputCount));
        viewHolder.displayImage(R.id.iv_shoppingCartImg, checkStr(bean.getPRODUCT_IMG()));
        // With a line feed present, both line feeds and carriage returns become spaces, so
        // "a\r\nb" shows as "a  b" (two spaces); a name with only carriage returns has just those
        // replaced.
        if(bean.getNAME() != null && bean.getNAME().contains("\n")){//产品名称中存在换行
            viewHolder.setText(R.id.tv_shoppingCartName, checkStr(bean.getNAME().replace("\n", " ").replace("\r", " ")));
        }else if( bean.getNAME() != null && bean.getNAME().contains("\r")){
            viewHolder.setText(R.id.tv_shoppingCartName, checkStr(bean.getNAME().replace("\r", " ")));
        }else{
            viewHolder.setText(R.id.tv_shoppingCartName, checkStr(bean.getNAME()));
        }
        //处理大类型
        if (bean.getCART_TYPE() == 1 || bean.getCART_TYPE() == 4) {
            //普通购物车
            if (checkObject(bean.getSALE_PRICE())) {
                //专柜价为空，不显示优惠价
                viewHolder.setText(R.id.tv_shoppingCartPrice, SpanUtils.formatPrice(bean.getMARKET_PRICE()));
            } else {
                // For types 1 and 4 the sale price shows only when it is nonzero and differs from
                // the market price. For example, sale 199 and market 299 shows 199, while sale 0.0
                // or sale equal to market shows the market price.
                if (bean.getSALE_PRICE() != 0.0 && bean.getSALE_PRICE() != bean.getMARKET_PRICE()) {
                    viewHolder.setText(R.id.tv_shoppingCartPrice, SpanUtils.formatPrice(bean.getSALE_PRICE()));
                } else {
                    viewHolder.setText(R.id.tv_shoppingCartPrice, SpanUtils.formatPrice(bean.getMARKET_PRICE()));
                }
            }
        } else if (bean.getCART_TYPE() == 3) {
            //预约购物车
            viewHolder.setText(R.id.tv_shoppingCartPrice, SpanUtils.formatPrice(bean.getDEPOSIT_PRICE()));
        } else if (bean.getCART_TYPE() == 2) {
            //积点购物车
            viewHolder.setText(R.id.tv_shoppingCartPrice, SpanUtils.formatPointPriceColor(mContext, bean.getBONUS_ALLOWED(), bean.getBONUS_SALES_PRICE()));
        }
        //显示产品数量
        countTv.setText(object2Str(bean.getBUY_NUM()));

        //是否选中
        if (bean.getOperateType() == 0) {
            // In checkout mode (operate type 0) the pay flag drives the check mark and swiping is
            // disabled, which hides the swipe delete button; edit mode uses the edit flag and
            // enables swiping.
            checkBtn.setSelected(bean.isPayChecked());
            //是否处于结算状态
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            //是否处于编辑状态
            checkBtn.setSelected(bean.isEditChecked());
            swipeMenuLayout.setSwipeEnable(true);
        }
        //-
        viewHolder.getView(R.id.iv_shoppingCartDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1, so quantity never drops below one here; removal
                // goes through the swipe delete instead.
                if (bean.getBUY_NUM() <= 1) {
                    return;
                }
                // The count is decremented before the host update. For example, 3 becomes 2, and
                // if the host reports failure it goes back to 3 and the row is redrawn.
                bean.setBUY_NUM(bean.getBUY_NUM() - 1);
                updateLocalStatus(1, bean, new OnUpdateDataResultListener() {
                    @Override
                    public void onSuccess() {
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure() {
                        bean.setBUY_NUM(bean.getBUY_NUM() + 1);
                        notifyItemChanged(position);
                    }
                });
            }
        });
        //+
        viewHolder.getView(R.id.iv_shoppingCartAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here; any limit must come from the host's
                // updateLocalStatus failing, which reverts the increment.
                bean.setBUY_NUM(bean.getBUY_NUM() + 1);
                updateLocalStatus(1, bean, new OnUpdateDataResultListener() {
                    @Override
                    public void onSuccess() {
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure() {
                        bean.setBUY_NUM(bean.getBUY_NUM() - 1);
                        notifyItemChanged(position);
                    }
                });
            }
        });

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getOperateType() == 0) {
                    // Only this product's flag changes here; the host's updateSmallTypeStatus then
                    // reconciles the group's flag and overall selection.
                    bean.setPayChecked(!bean.isPayChecked());
                } else {
                    bean.setEditChecked(!bean.isEditChecked());
                }
                notifyItemChanged(position);
                updateSmallTypeStatus();
            }
        });
        viewHolder.getItemView().findViewById(R.id.btn_shoppingCartDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened from the swipe menu button, which is reachable only in edit mode because
                // swiping is disabled otherwise.
                delete(position, bean);
            }
        });
        viewHolder.getView(R.id.iv_shoppingCartImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The receiving screen must read the route object under the simple class name key;
                // the channel id is passed as a string through object2Str.
                bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(),
                        new ProductDetailRouteVO().setCode(bean.getCODE()).setChannelId(object2Str(bean.getCHANNEL_ID())));
                openActivity(ProductsDetailActivity.class, bundle);
            }
        });
        viewHolder.getView(R.id.rl_shoppingCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(),
                        new ProductDetailRouteVO().setCode(bean.getCODE()).setChannelId(object2Str(bean.getCHANNEL_ID())));
                // The whole row opens the same product detail as the image tap.
                openActivity(ProductsDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 删除
     */
    private void delete(final int position, final CShopCartProductVO bean) {
        //兼容Fragment
        if (mShopCartFragment != null && mShopCartFragment instanceof ShoppingCartFragment) {
            // The fragment path shows the dialog only when the fragment sits in MainActivity; the
            // dialog is kept in that host's mAlertView field.
            FragmentActivity mFragmentActivity = mShopCartFragment.getActivity();
            if (mFragmentActivity != null && mFragmentActivity instanceof MainActivity) {
                ((MainActivity) mFragmentActivity).mAlertView = DialogUtils.showAlertDeleteDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        // Only dialog item index 1 proceeds to removal; any other index leaves the
                        // product untouched.
                        if (index == 1) {
                            updateLocalStatus(2, bean, new OnUpdateDataResultListener() {
                                @Override
                                public void onSuccess() {
                                    // The host removes the product from its data before the row is
                                    // rebound; on failure nothing changes, so the product stays
                                    // listed.
                                    deleteSmallType(bean);
                                    notifyItemChanged(position);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    }
                });
            }
        } else if (mActivity != null && mActivity instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity) mActivity).mAlertView = DialogUtils.showAlertDeleteDialog(mActivity, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int index) {
                    if (index == 1) {
                        updateLocalStatus(2, bean, new OnUpdateDataResultListener() {
                            @Override
                            public void onSuccess() {
                                deleteSmallType(bean);
                                // Same confirmation flow as the fragment path, with
                                // ShoppingCartActivity as host.
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 更新本地缓存
     *
     * @param type     1，更新产品数量；2，删除
     */
    private void updateLocalStatus(final int type, CShopCartProductVO newObj, final OnUpdateDataResultListener listener) {
        // Wraps the caller's listener so the caller's rollback or redraw runs first. For quantity
        // updates (type 1), the host's price and count totals are then refreshed on both success
        // and failure, so a reverted count is reflected too.
        if (mShopCartFragment != null && mShopCartFragment instanceof ShoppingCartFragment) {
            ((ShoppingCartFragment) mShopCartFragment).updateLocalStatus(type, newObj, new OnUpdateDataResultListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        // Calling the caller first matters on failure: the bean's quantity is
                        // restored before updatePriceOrCountStatus reads it.
                        listener.onSuccess();
                    }
                    if (type == 1) {
                        ((ShoppingCartFragment) mShopCartFragment).updatePriceOrCountStatus();
                    }
                }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    if (type == 1) {
                        ((ShoppingCartFragment) mShopCartFragment).updatePriceOrCountStatus();
                    }
                }
            });
        } else if (mActivity != null && mActivity instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity) mActivity).updateLocalStatus(type, newObj, new OnUpdateDataResultListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    // Mirrors the fragment branch for an activity host; if neither host matches,
                    // the listener is never called and an optimistic quantity change is not
                    // reverted.
                    if (type == 1) {
                        ((ShoppingCartActivity) mActivity).updatePriceOrCountStatus();
                    }
                }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    if (type == 1) {
                        ((ShoppingCartActivity) mActivity).updatePriceOrCountStatus();
                    }
                }
            });
        }
    }

    /**
     * 删除小类型
     */
    private void deleteSmallType(CShopCartProductVO bean) {
        // Routes removal of a confirmed product to whichever host owns the cart data.
        if (mShopCartFragment != null && mShopCartFragment instanceof ShoppingCartFragment) {
            ((ShoppingCartFragment) mShopCartFragment).deleteSmallType(bean);
        } else if (mActivity != null && mActivity instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity) mActivity).deleteSmallType(bean);
        }
    }

    /**
     * 更新产品列表小类型选中状态
     */
    private void updateSmallTypeStatus() {
        // Asks the host to recompute group and overall check state after a single product's flag
        // changed.
        if (mShopCartFragment != null && mShopCartFragment instanceof ShoppingCartFragment) {
            ((ShoppingCartFragment) mShopCartFragment).updateSmallTypeStatus();
        } else if (mActivity != null && mActivity instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity) mActivity).updateSmallTypeStatus();
        }
    }

    /**
     * Result callback the hosts use to report whether a quantity update or deletion took effect,
     * letting this adapter commit or roll back its local change.
     */
    public interface OnUpdateDataResultListener {
        void onSuccess();

        void onFailure();
    }
}

/*
 * Shows a bottom dialog with a product summary, a quantity stepper and a list of selectable
 * product groups, all built from JSON and display values passed in a Bundle. initData, and later
 * refreshUI, decode the "group" and "product" JSON with Gson and hand them, with the Bundle, to
 * setUi. setUi fills the header views, wires the three action buttons and puts a channel-price
 * group, built from the product's channel prices and the channel list cached in SPManage, first in
 * the list. Group picks, button clicks and the current quantity go to the caller's
 * OnSelectLisrtener, which is called without a null check, so it must be set before the user can
 * click. The list's scroll offset lives in a field, so a refresh reopens the list where the user
 * left it.
 */
package com.example.appshell.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.product.ScanBigImageActivity;
import com.example.appshell.adapter.products.ProductGroupAdapter;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductGroupVo;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.ChannelPriceVo;
import com.example.appshell.entity.ChannelVo;
import com.example.appshell.utils.ToastUtil;
import com.example.appshell.widget.MaxWidthTextView;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ProductBottomGroupDialog extends BaseDialogFragment {

    //+ -
    private ImageView ivPdgGroupSub;
    private ImageView ivPdgGroupAdd;
    private RelativeLayout rlPdgGroupSub;
    private RelativeLayout rlPdgGroupAdd;
    private RelativeLayout rl_group_close;

    private RecyclerView rvPdgGroup;

    private LinearLayout ll_bpg_dialog_button1;
    private LinearLayout ll_bpg_dialog_button2;
    private LinearLayout ll_bpg_dialog_button3;

    private TextView tv_bpg_dialog_button1;
    private TextView tv_bpg_dialog_button2;
    private TextView tv_bpg_dialog_button3;

    private OnSelectLisrtener onSelectLisrtener;

    /**
     * Written by the stepper in onClick, but the buttons read the quantity from tvPdgGroupNum's
     * text, not from this field.
     */
    private int buySum = 0;

    /**
     * Replaced on every initData or refreshUI. For the group, setUi may also create it or prepend
     * the channel group to this same object.
     */
    public CacheProductGroupVo cacheProductGroupVo;
    public CacheProductDetailVO cacheProductDetailVO;

    /**
     * Loaded once in initData; refreshUI reuses it, so channel names stay as they were when the
     * dialog opened.
     */
    private ChannelVo channelName; //渠道

    private  ImageView ivPdgPdimg;
    private TextView tvPdgPdname;
    private TextView tvPdPriceUnit;
    private TextView tvPdgPdPrice;
    private LinearLayout llPdgPdOriginalPrice;
    private TextView textView;
    private TextView tvPdgPdOriginalPrice;
    private TextView tvPdTip1;
    private TextView tvPdgCode;
    private TextView tvPdgGoldtext;
    private TextView tvPdgGroupNum;

    private LinearLayout rlPdGroupSub;
    private ImageView iv_pdg_code;

    /**
     * Looks up every view from mView. It also makes the dialog cancelable by back press and by a
     * tap outside it.
     */
    @Override
    public void initView() {
        super.initView();

        ivPdgPdimg = mView.findViewById(R.id.iv_pdg_pdimg);
        tvPdgPdname = mView.findViewById(R.id.tv_pdg_pdname);
        tvPdPriceUnit = mView.findViewById(R.id.tv_pdPriceUnit);
        tvPdgPdPrice = mView.findViewById(R.id.tv_pdg_pdPrice);
        llPdgPdOriginalPrice = mView.findViewById(R.id.ll_pdg_pdOriginalPrice);
        textView = mView.findViewById(R.id.textView);
        tvPdgPdOriginalPrice = mView.findViewById(R.id.tv_pdg_pdOriginalPrice);
        tvPdTip1 = mView.findViewById(R.id.tv_pd_tip1);
        tvPdgCode = mView.findViewById(R.id.tv_pdg_code);
        tvPdgGoldtext = mView.findViewById(R.id.tv_pdg_goldtext);
        rvPdgGroup = mView.findViewById(R.id.rv_pdg_group);
        rlPdGroupSub = mView.findViewById(R.id.rl_pd_group_sub);
        rlPdgGroupSub = mView.findViewById(R.id.rl_pdg_group_sub);
        rl_group_close = mView.findViewById(R.id.rl_group_close);
        ivPdgGroupSub = mView.findViewById(R.id.iv_pdg_group_sub);
        iv_pdg_code = mView.findViewById(R.id.iv_pdg_code);
        tvPdgGroupNum = mView.findViewById(R.id.tv_pdg_group_num);
        rlPdgGroupAdd = mView.findViewById(R.id.rl_pdg_group_add);
        ivPdgGroupAdd = mView.findViewById(R.id.iv_pdg_group_add);

        ll_bpg_dialog_button1 = mView.findViewById(R.id.ll_bpg_dialog_button1);
        ll_bpg_dialog_button2 = mView.findViewById(R.id.ll_bpg_dialog_button2);
        ll_bpg_dialog_button3 = mView.findViewById(R.id.ll_bpg_dialog_button3);

        tv_bpg_dialog_button1 = mView.findViewById(R.id.tv_bpg_dialog_button1);
        tv_bpg_dialog_button2 = mView.findViewById(R.id.tv_bpg_dialog_button2);
        tv_bpg_dialog_button3 = mView.findViewById(R.id.tv_bpg_dialog_button3);

        setCancelable(true);
        // getDialog() is dereferenced here, so this must run after the dialog has been created.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Gson returns null for a missing JSON string. A null group is handled in setUi, but setUi
        // reads the product's channel id first, so "product" must decode to an object.
        cacheProductGroupVo = new Gson().fromJson(getBundle().getString("group"), CacheProductGroupVo.class);
        cacheProductDetailVO = new Gson().fromJson(getBundle().getString("product"), CacheProductDetailVO.class);
        channelName = SPManage.getInstance(mActivity).getChannelName();
        setUi(getBundle(), cacheProductGroupVo, cacheProductDetailVO);

    }

    /**
     * Dismisses the progress dialog that the item-selection handler opens, then rebuilds
     * everything from the new Bundle and keeps the current scroll offset.
     */
    public void refreshUI(Bundle bundle){
        dismissProgressDialog();
        cacheProductGroupVo = new Gson().fromJson(bundle.getString("group"), CacheProductGroupVo.class);
        cacheProductDetailVO = new Gson().fromJson(bundle.getString("product"), CacheProductDetailVO.class);
        setUi(bundle, cacheProductGroupVo, cacheProductDetailVO);
    }

    /**
     * Running vertical scroll offset in pixels. It outlives each adapter because it is a field, so
     * every setUi call scrolls the new list back to the same place.
     */
    private int scrollPosition = 0;
    private void setUi(Bundle bundle, CacheProductGroupVo cacheProductGroupVo, CacheProductDetailVO cacheProductDetailVO) {

        // Resets the static maxWidth shared by MaxWidthTextView before new rows are bound.
        MaxWidthTextView.maxWidth = 0;

        // Channel id "2" gives the gold price colour. Any other value, or a missing id, gives the
        // other colour.
        if (!checkObject(cacheProductDetailVO.getChannel_id()) && cacheProductDetailVO.getChannel_id().equals("2")) {
            tvPdgPdPrice.setTextColor(mActivity.getResources().getColor(R.color.colorPrimaryGold));
        } else {
            tvPdgPdPrice.setTextColor(mActivity.getResources().getColor(R.color.c_cf0100));
        }

        List<CacheProductImageVO> pdImages = cacheProductDetailVO.getImages();
        // Uses the middle-size source of the first image, or an empty string when there are no
        // images.
        GlideManage.displayImage(getContext(), pdImages != null && pdImages.size() > 0 ? pdImages.get(0).getImg_src().getMiddle() : "", ivPdgPdimg);
        tvPdgPdname.setText(bundle.getString("mTvPdName"));
        // These Bundle ints are View visibility constants, applied as they are. A missing key
        // reads as 0, which is View.VISIBLE.
        tvPdPriceUnit.setVisibility(bundle.getInt("mTvPdPriceUnit"));
        tvPdgPdPrice.setText(bundle.getString("mTvPdPrice"));
        llPdgPdOriginalPrice.setVisibility(bundle.getInt("mLlPdOriginalPrice"));

//        购买组件可见性
        ll_bpg_dialog_button1.setVisibility(bundle.getInt("mLlPdStoreBuy"));

        tvPdgPdOriginalPrice.setText(bundle.getString("mTvPdOriginalPrice"));
        // setPaintFlags replaces all paint flags, so strike-through becomes the only flag on this
        // view.
        tvPdgPdOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The buy-type text is shown only when its visibility int is 0 (VISIBLE). Otherwise the
        // view starts empty, and the stock text is appended after two spaces below.
        tvPdgGoldtext.setText(bundle.getInt("mTvPdBuyTypeVis") == 0 ? bundle.getString("mTvPdBuyType") : "");
        // Only the background changes with this flag.
        if (bundle.getBoolean("isYuyueWuhuo")) {
            ll_bpg_dialog_button1.setBackgroundColor(mActivity.getResources().getColor(R.color.c_D9D9D9));
        } else {
            ll_bpg_dialog_button1.setBackground(mActivity.getResources().getDrawable(R.drawable.pdg_dialog_button1));

        }

        //设置库存
        tvPdgGoldtext.append("  ");
        tvPdgGoldtext.append(bundle.getString("mTvPdStock"));

        String productCode = bundle.getString("ProductCode");

        // A null or empty code hides the code and its tip. The code image stays hidden in both
        // branches.
        if (productCode == null || "".equals(productCode)) {
            iv_pdg_code.setVisibility(View.GONE);
            tvPdgCode.setVisibility(View.GONE);
            tvPdTip1.setVisibility(View.GONE);
        } else {
            iv_pdg_code.setVisibility(View.GONE);
            tvPdgCode.setVisibility(View.VISIBLE);
            tvPdTip1.setVisibility(View.VISIBLE);
            tvPdgCode.setText(productCode);
        }

        // 4 and 8 are View.INVISIBLE and View.GONE, and both collapse the view to GONE. For
        // example, mLlPdStoreBuy = 4 takes no space, where the earlier setVisibility would have
        // kept it. Any other value shows the view.
        ll_bpg_dialog_button1.setVisibility(bundle.getInt("mLlPdStoreBuy") == 4 || bundle.getInt("mLlPdStoreBuy") == 8 ? View.GONE : View.VISIBLE);
        // The label is the caller's text followed by a newline and a fixed suffix.
        tv_bpg_dialog_button1.setText(bundle.getString("mLlPdStoreBuyText1") + "\n选店提表");
        tv_bpg_dialog_button1.setVisibility(bundle.getInt("mLlPdStoreBuy") == 4 || bundle.getInt("mLlPdStoreBuy") == 8 ? View.GONE : View.VISIBLE);
        ll_bpg_dialog_button2.setVisibility(bundle.getInt("mTvPdImmediateBuy") == 4 || bundle.getInt("mTvPdImmediateBuy") == 8 ? View.GONE : View.VISIBLE);
        ll_bpg_dialog_button3.setVisibility(bundle.getInt("mTvPdCustomerService") == 4 || bundle.getInt("mTvPdCustomerService") == 8 ? View.GONE : View.VISIBLE);
        // throttleFirst passes the first tap and drops any more within 800 ms. The quantity is
        // parsed from the stepper text, which onClick only ever sets to a decimal number.
        RxView.clicks(ll_bpg_dialog_button1).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSelectLisrtener.onButton1Click(Integer.parseInt(tvPdgGroupNum.getText().toString()));
            }
        });
        RxView.clicks(ll_bpg_dialog_button2).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSelectLisrtener.onButton2Click(Integer.parseInt(tvPdgGroupNum.getText().toString()));
            }
        });
        RxView.clicks(ll_bpg_dialog_button3).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The third button reports no quantity.
                onSelectLisrtener.onButton3Click();
            }
        });

        // The channel-price group is built only when checkObject finds none of these missing: the
        // product, its channel prices, the cached channel data and its channel list.
        if (!checkObject(cacheProductDetailVO) && !checkObject(cacheProductDetailVO.getChannel_prices()) && !checkObject(channelName) && !checkObject(channelName.getChannelList())) {
            // A null group gets an empty replacement of type "2" so the channel group can still be
            // shown. Type "2" later gives groupTypeValue 2 and a zero top margin.
            if (cacheProductGroupVo == null) {
                cacheProductGroupVo = new CacheProductGroupVo();
                cacheProductGroupVo.setGroup_type("2");
                cacheProductGroupVo.setGroup_items(new ArrayList<CacheProductGroupVo.GroupItemsBean>());
            }
            CacheProductGroupVo.GroupItemsBean itemsBean = new CacheProductGroupVo.GroupItemsBean();
            itemsBean.setTitle("渠道售价");
            ArrayList<CacheProductGroupVo.GroupItemsBean.ItemsBean> list = new ArrayList<>();
            for (ChannelPriceVo channelPrice : cacheProductDetailVO.getChannel_prices()) {
                for (ChannelVo.ChannelListBean channel : channelName.getChannelList()) {
                    // The channel id is parsed as an int, and PKID as a double cut to int. So PKID
                    // "3.0" matches channel id "3". Every matching pair adds one entry, so
                    // duplicate PKIDs give duplicate rows. A non-numeric id throws
                    // NumberFormatException.
                    if (Integer.valueOf(channelPrice.getChannel_id()) == Double.valueOf(channel.getPKID()).intValue()) {
                        CacheProductGroupVo.GroupItemsBean.ItemsBean bean = new CacheProductGroupVo.GroupItemsBean.ItemsBean();
                        bean.setChannel_id(channelPrice.getChannel_id());
                        // "1" marks the product's own channel and "2" marks every other channel.
                        bean.setCurrent(Integer.valueOf(cacheProductDetailVO.getChannel_id()) == Double.valueOf(channel.getPKID()).intValue() ? "1" : "2");
                        bean.setImage("");
                        bean.setName(channel.getCHANNEL_NAME());
                        bean.setProduct_url("");
                        bean.setSku(cacheProductDetailVO.getCode());
                        list.add(bean);
                    }
                }
            }
            itemsBean.setItems(list);
            // Index 0 puts the channel prices first. Each setUi call works on a freshly parsed
            // group, so a refresh does not stack copies.
            cacheProductGroupVo.getGroup_items().add(0, itemsBean);
        }


        // With no group and no channel data, setUi returns here and leaves the list as it was.
        if (checkObject(cacheProductGroupVo)) {
            return;
        }
        int groupTypeValue = 0;
        String groupType = cacheProductGroupVo.getGroup_type();
        try {
            // Only the first character counts: "2x" gives 2. A null, empty or non-digit type is
            // caught and leaves 0.
            groupTypeValue = Integer.parseInt(groupType.substring(0, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list stays hidden until the post below restores the scroll offset, so the jump is
        // never seen.
        rvPdgGroup.setVisibility(View.INVISIBLE);
        final ProductGroupAdapter adapter = new ProductGroupAdapter(getActivity(), groupTypeValue);
        rvPdgGroup.setAdapter(adapter);
        rvPdgGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        // Posting defers the restore until after layout, when scrollBy has rows to move.
        rvPdgGroup.post(new Runnable() {
            @Override
            public void run() {
                rvPdgGroup.scrollBy(0,scrollPosition);
                rvPdgGroup.setVisibility(View.VISIBLE);
                // The listener is added only after scrollBy, so the restoring scroll is not added
                // to scrollPosition a second time.
                rvPdgGroup.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Sums signed deltas: scrolling down 120 then up 40 leaves 80.
                        scrollPosition += dy;
                    }
                });
            }
        });

        // Group type 1 gets an 11 dp top margin and every other type gets 0. The cast needs the
        // list's parent to be a RelativeLayout.
        if (groupTypeValue == 1) {
            ((RelativeLayout.LayoutParams) rvPdgGroup.getLayoutParams()).topMargin = DensityUtil.dip2px(mActivity, 11);
        } else {
            ((RelativeLayout.LayoutParams) rvPdgGroup.getLayoutParams()).topMargin = DensityUtil.dip2px(mActivity, 0);
        }

        adapter.clear();
        adapter.addAll(cacheProductGroupVo.getGroup_items());
        adapter.notifyDataSetChanged();
        adapter.setOnSelectLisrtener(new ProductGroupAdapter.OnSelectLisrtener() {
            @Override
            public void onSelect(CacheProductGroupVo.GroupItemsBean.ItemsBean itemsBean) {
                // The progress dialog stays up until refreshUI dismisses it. Removing the scroll
                // listener freezes the offset at the moment of selection, so reload layout changes
                // do not shift it.
                showProgressDialog(null);
                rvPdgGroup.setOnScrollListener(null);
                onSelectLisrtener.onSelect(itemsBean);
            }
        });
    }


    /**
     * Passes the image URL list under the activity's simple class name and the start index under
     * "position".
     */
    private void openBigImageActivity(int position, List<String> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScanBigImageActivity.class.getSimpleName(), (Serializable) list);
        bundle.putInt("position", position);
        openActivity(ScanBigImageActivity.class, bundle);

    }


    @OnClick({R.id.rl_pdg_group_sub, R.id.rl_pdg_group_add, R.id.iv_pdg_pdimg,R.id.rl_group_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pdg_pdimg:
                List<String> list = new ArrayList<>();
                if(!checkObject(cacheProductDetailVO) && !checkObject(cacheProductDetailVO.getImages())){
                    for (int i = 0; i < cacheProductDetailVO.getImages().size(); i++) {
                        list.add(cacheProductDetailVO.getImages().get(i).getImg_src().getBig());
                    }
                    // Always passes start position 1, whatever the number of images.
                    openBigImageActivity(1, list);
                }
                break;
            case R.id.rl_pdg_group_add:
                // Stops at 999: a tap there shows the limit toast and turns the plus icon white.
                // Below 999 the count goes up by one; for example, 998 becomes 999 and the plus
                // icon is still dark. The minus icon turns dark on every plus tap.
                int add = Integer.parseInt(tvPdgGroupNum.getText().toString());
                ivPdgGroupSub.setImageResource(R.drawable.del_black);
                if (add == 999) {
                    ToastUtil.showMessage(getActivity(), "已经到达上限了哦");
                    ivPdgGroupAdd.setImageResource(R.drawable.add_white);
                } else {
                    ivPdgGroupAdd.setImageResource(R.drawable.add_black);
                    add++;
                    buySum = add;
                    tvPdgGroupNum.setText(add + "");
                }
                break;
            case R.id.rl_pdg_group_sub:
                // Never goes below 1: at 1 a toast is shown and the count stays. From 2 the count
                // drops to 1 and the minus icon turns white. From 3 or more it drops by one with a
                // dark minus icon, for example 3 becomes 2. The plus icon turns dark on every
                // minus tap.
                int sub = Integer.parseInt(tvPdgGroupNum.getText().toString());
                ivPdgGroupAdd.setImageResource(R.drawable.add_black);
                if (sub == 2 || sub == 1) {
                    ivPdgGroupSub.setImageResource(R.drawable.del_white);
                }
                if (sub == 1) {
                    ToastUtil.showMessage(getActivity(), "最少购买一个哦");
                } else {
                    ivPdgGroupSub.setImageResource(sub == 2 ? R.drawable.del_white : R.drawable.del_black);
                    sub--;
                    buySum = sub;
                    tvPdgGroupNum.setText(sub + "");
                }
                break;
            case R.id.rl_group_close:
                dismiss();
                break;
        }
    }

    /**
     * Must be called before the dialog takes clicks, because every handler dereferences this
     * listener.
     */
    public void setOnSelectLisrtener(OnSelectLisrtener onSelectLisrtener) {
        this.onSelectLisrtener = onSelectLisrtener;
    }

    /**
     * onSelect gets the tapped group item. The first two buttons pass the stepper's current count,
     * and the third passes nothing.
     */
    public interface OnSelectLisrtener {
        void onSelect(CacheProductGroupVo.GroupItemsBean.ItemsBean bean);

        void onButton1Click(int sum);

        void onButton2Click(int sum);

        void onButton3Click();
    }

    /**
     * Style used for the dialog's enter and exit animation.
     */
    @Override
    protected int getAnimationStyle() {
        return R.style.bottom_in_out;
    }
    /**
     * Layout that holds every view id looked up in initView.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_product_bottom_group;
    }

}

/*
 * Bottom dialog that lists the coupons passed in as JSON, marks which ones the current user can
 * still claim, and claims one on tap. initData parses the "coupon" and "pdvo" bundle strings and
 * loads the saved user, then requestData posts every coupon code in one query (listener id 1).
 * onResponse sets each coupon's canGet flag from the returned results and builds the list. A tap
 * on a row's get action posts a claim (id 2), and a successful claim repeats the id 1 query, which
 * rebuilds the flags and the list.
 */
package com.example.appshell.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.appshell.R;
import com.example.appshell.adapter.products.ProductDetailCouponListAdapter;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.PdCouponCanGet;
import com.example.appshell.entity.PdCouponVo;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ProductBottomCouponDialog extends BaseDialogFragment  {
      private RecyclerView rv_pd_coupon2;
      private RelativeLayout rl_coupon_close;
      private LinearLayout ll_pd_coupon_bottom_parent;
      private ProductDetailCouponListAdapter adapter;
      private String coupon;
      private PdCouponVo pdCouponVo;
      private UserInfoVO userInfoVO;
      private PdCouponCanGet couponVo;
      private int currentGetCouponPos;
      private PdCouponVo.COUPONSBean currentGetCoupon;
      private String pdvo;
      private CacheProductDetailVO cacheProductDetailVO;

      @Override
      protected int getLayoutResourceId() {
            return R.layout.layout_product_bottom_coupon;
      }

      @Override
      public void initView() {
            super.initView();
            // Both the back key and a touch outside the dialog dismiss it.
            setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
      }

      @Override
      public void initData() {
            super.initData();
            coupon = getBundle().getString("coupon");
            pdvo = getBundle().getString("pdvo"); // CacheProductDetailVO pdvo
            pdCouponVo = JsonUtils.toObject(coupon,PdCouponVo.class);
            cacheProductDetailVO =  new Gson().fromJson(pdvo,CacheProductDetailVO.class);
            // The user info must be non-null here, since both requests read its token.
            userInfoVO = SPManage.getInstance(mContext).getUserInfo();
             requestData(getBundle());
      }

      private void requestData(Bundle bundle) {

            // Builds a comma-separated code list with no trailing comma, e.g. codes A, B, C give
            // "A,B,C"; an empty coupon list gives an empty string.
            String codes = "";
            for (int i= 0; i< pdCouponVo.getCOUPONS().size(); i++) {
                  codes = codes + pdCouponVo.getCOUPONS().get(i).getCODE() + (i == pdCouponVo.getCOUPONS().size()-1 ? "" : ",");
            }

            Map<String, String> all = new HashMap();
            Map<String, String> param = new HashMap();
            param.put("CODES", codes);
            param.put("TOKEN", userInfoVO.getToken());
            // The real API path goes under "url" and its parameters as a JSON string under
            // "param", and both are posted as a form to one fixed relay endpoint.
            all.put("url", "Coupon/GetCouponsForCustomer");
            all.put("param", JsonUtils.toJson(param));
            // Listener id 1 marks this as the availability query in onResponse and onError.
            IResultCallback<String> callback = new IResultCallback(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                    .setResultCallbackListener(1, this);
            new OkHttpRequest.Builder()
                    .params(all)
                    .url("https://app.mall.example/mall/api/callApi/sendPost")
                    .postValiForm(callback);
      }
      private void requestGet( PdCouponVo.COUPONSBean bean) {
            // The progress dialog stays up until onResponse dismisses it.
            showProgressDialog(null);
            currentGetCoupon = bean;
            Map<String, String> all = new HashMap();
            Map<String, String> param = new HashMap();
            param.put("COUPON_CODE",bean.getCODE() );
            param.put("RECIEVE_SOURCE", "APP-Android");
            param.put("TOKEN", userInfoVO.getToken());
            all.put("url", "Coupon/GenerateCustomerCoupon");
            all.put("param", JsonUtils.toJson(param));
            // Listener id 2 marks this as a claim request in onResponse.
            IResultCallback<String> callback = new IResultCallback(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                    .setResultCallbackListener(2, this);
            new OkHttpRequest.Builder()
                    .params(all)
                    .url("https://app.mall.example/mall/api/callApi/sendPost")
                    .postValiForm(callback);

      }

      @Override
      public void onResponse(int id, String response) {
            super.onResponse(id, response);
            // The progress dialog is dismissed for every successful response, including id 1,
            // which never showed one.
            dismissProgressDialog();

            if (id == 1) {
                  logE(response);
                  couponVo = JsonUtils.toObject(response, PdCouponCanGet.class);
                  // Coupons are matched to returned entries by CODE. RESULT is parsed as a double
                  // and truncated, so "1" or "1.0" gives canGet true and "0" or "2" gives false. A
                  // coupon with no matching entry keeps its previous flag, and a non-numeric
                  // RESULT makes Double.valueOf throw.
                  for(int i=0; i<pdCouponVo.getCOUPONS().size(); i++) {
                        for (int j=0; j<couponVo.getCodeList().size(); j++) {
                           if (pdCouponVo.getCOUPONS().get(i).getCODE().equals(couponVo.getCodeList().get(j).getCODE())) {
                                 Double resultDou =  Double.valueOf(couponVo.getCodeList().get(j).getRESULT());
                                 if (resultDou.intValue() == 1) {
                                          pdCouponVo.getCOUPONS().get(i).setCanGet(true);
                                 } else {
                                          pdCouponVo.getCOUPONS().get(i).setCanGet(false);
                                 }
                           }
                        }
                  }
                  setViewData();

            } else if (id == 2 ) {
                  // After a successful claim, availability is queried again for all coupons, so
                  // the whole list is rebuilt with fresh flags.
                  requestData(getBundle());
            }
      }
      @Override
      public void onError(int id, XaResult<String> result, Request request, Exception e) {
            super.onError(id, result, request, e);
           // A failed availability query still shows the list with the current canGet flags; a
           // failed claim leaves the list unchanged.
           if (id == 1) {
                 setViewData();
           }
      }


      /**
       * Runs after every id 1 result: it finds the views again and sets a new adapter, replacing
       * any earlier one.
       */
      private void setViewData() {
            rv_pd_coupon2 = mView.findViewById(R.id.rv_pd_coupon2);
            rl_coupon_close = mView.findViewById(R.id.rl_coupon_close);
            rl_coupon_close.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        close();
                  }
            });
            ll_pd_coupon_bottom_parent = mView.findViewById(R.id.ll_pd_coupon_bottom_parent);

            adapter = new ProductDetailCouponListAdapter( pdCouponVo.getCOUPONS(), mActivity);
            adapter.setOnItemGetListener(new ProductDetailCouponListAdapter.OnItemGetListener() {

              @Override
              public void onGet(PdCouponVo.COUPONSBean bean, int pos) {
                    // The tapped position is recorded before the claim request is sent.
                    currentGetCouponPos = pos;
                    requestGet(bean);
              }
             });
            rv_pd_coupon2.setAdapter(adapter);
            rv_pd_coupon2.setLayoutManager(new LinearLayoutManager(mActivity));
      }

      private void close() {
            // The progress dialog is dismissed as well so it does not remain after this dialog
            // closes.
            dismissProgressDialog();
            dismiss();
      }

      @Override
      protected int getAnimationStyle() {
            // Bottom slide-in and slide-out animation for the dialog window.
            return R.style.bottom_in_out;
      }
}

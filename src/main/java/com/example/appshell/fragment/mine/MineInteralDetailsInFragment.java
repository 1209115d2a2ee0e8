/*
 * Lists the member's earned points one page at a time. sendRequest posts the token, detail type
 * and page under request code 1. onResponse replaces or extends the adapter's rows and sets the
 * view state, and onScrolledLastItem loads more only while fewer rows are shown than the server
 * total kept from the last response. MineInteralDetailsOutFragment overrides getIntergralType, so
 * the same flow lists spent points.
 */
package com.example.appshell.fragment.mine;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.fragment.BaseRvFragment;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.PageInfoVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

/**
 * description：积分明细——积分收入
 */
public class MineInteralDetailsInFragment extends BaseRvFragment<MineInteralDetailsInFragment.IntergralDetailVO> {
    //总条数
    private int total;

    /**
     * 明细类型 1：收入 2：支出
     */
    protected int getIntergralType() {
        // Returns 1 here; the value is sent as TYPE and also picks the sign shown on each row.
        return 1;
    }

    @Override
    protected void sendRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // No request is sent when checkObject rejects the stored user, so the list stays as it
        // was.
        if (checkObject(userInfoVO)) {
            return;
        }
        // The request has two layers: paramMap is the form posted to a fixed endpoint, holding the
        // API path under url and the inner parameters as one JSON string under param.
        HashMap<String, String> paramMap = new HashMap<>();
        HashMap<String, Object> paramMap2 = new HashMap<>();
        paramMap2.put("TOKEN", userInfoVO.getToken());
        paramMap2.put("TYPE", getIntergralType());
        // pageIndex and pageSize are base-class state, and a pageIndex of 1 makes onResponse start
        // a fresh list.
        paramMap2.put("PAGE_INDEX", pageIndex);
        paramMap2.put("PAGE_SIZE", pageSize);
        paramMap.put("url", "Member/GetIntergralDetails");
        paramMap.put("param", JsonUtils.toJson(paramMap2));

        // Request code 1 ties this call to the matching branches in onResponse and onError.
        new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String json) {
        if (requestCode == 1) {
            IntergralDetailListVO listVO = JsonUtils.toObject(json, IntergralDetailListVO.class);
            // Unparsable JSON counts as an empty page.
            if (checkObject(listVO)) {
                updateViewState(3);
                return;
            }
            if (!checkObject(listVO.PAGE)) {
                // The total is stored before the list check, so it is updated even when this page
                // has no rows.
                total = listVO.PAGE.getTOTAL_NUMBER();
            }
            if (checkObject(listVO.IntergralList)) {
                updateViewState(3);
                return;
            }
            // Page 1 replaces the list; later pages are appended.
            if (pageIndex == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(listVO.IntergralList);
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (requestCode == 1) {
            // A missing result shows state 2; any returned result shows state 3, the same state
            // used for a page with no rows.
            updateViewState(checkObject(result) ? 2 : 3);
        }
    }

    @Override
    protected BaseRvAdapter<IntergralDetailVO> getAdapter() {
        return new IntergralDetailAdapter(mFragment);
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_RECYCLERVIEW;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public void onScrolledLastItem(RecyclerView recyclerView, int dx, int dy) {
        // More pages load only while fewer rows are shown than the server total.
        if (mAdapter.getItemCount() < total) {
            // With a total of 45 and 45 rows shown, scrolling to the end fetches nothing more.
            super.onScrolledLastItem(recyclerView, dx, dy);
        }
    }

    @Override
    protected void updateViewState(int viewStatus) {
        super.updateViewState(viewStatus);
        // An empty first page also drops the rows shown before a refresh.
        if (viewStatus == 3 && pageIndex == 1) {
            mAdapter.clearAndNotifyDataSetChanged();
        }
    }

    /**
     * 积分明细列表
     */
    static class IntergralDetailListVO {
        /**
         * Field names match the response's JSON keys, because JsonUtils.toObject fills the fields
         * by name.
         */
        List<IntergralDetailVO> IntergralList;
        PageInfoVO PAGE;
    }

    /**
     * 一条积分明细：名称、积分数、时间
     */
    public static class IntergralDetailVO {
        String NAME;
        long POINTS;
        String CREATED_AT;
    }

    /**
     * A non-static inner class, so getIntergralType resolves on the owning fragment; in
     * MineInteralDetailsOutFragment every row gets a minus sign, and a POINTS value of 20 or -20
     * both show as -20.
     */
    class IntergralDetailAdapter extends BaseRvAdapter<IntergralDetailVO> {

        IntergralDetailAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @Override
        protected int getLayoutResourceId() {
            return R.layout.item_mine_integral_details;
        }

        @Override
        protected void onBindViewHolder(BaseRvViewHolder holder, int position, IntergralDetailVO vo) {
            holder.setText(R.id.tv_integralDetailsName, checkStr(vo.NAME));
            holder.setText(R.id.tv_integralDetailsTime, checkStr(vo.CREATED_AT));
            // Earned points read "+20", spent points "-20".
            holder.setText(R.id.tv_integralDetailsPoints, (getIntergralType() == 1 ? "+" : "-") + Math.abs(vo.POINTS));
        }
    }
}

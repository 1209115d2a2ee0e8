/*
 * Lists the signed-in user's repair reservations with their status, using the refreshable list
 * base class for paging. sendRequest posts a JSON body with the user id, page size and page index
 * to the ERP endpoint under request code 1. onResponse parses the total count and the page of
 * entries, hands them to the base class and sets the view state. On the first page, the empty
 * state shows a no-data message without a reload button. ScheduleAdapter renders each entry as
 * five labelled text lines.
 */
package com.example.appshell.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.WebSiteParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

/**
 * 查询维修进度：当前用户的维修预约单及其处理状态（ERP GetMaintainReserveByUser，分页）
 */
public class QueryMaintenanceScheduleActivity extends BaseTbRvRefreshActivity<QueryMaintenanceScheduleActivity.ScheduleVO> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("维修进度查询");
        initView();
    }

    @Override
    public void initView() {
        mRecyclerView.setBackgroundResource(R.color.c_F5F5F5);
    }

    @Override
    protected void sendRequest() {
        // UserId is added only when stored user info exists. Without it the request still goes
        // out, carrying only the paging fields.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        HashMap<String, Object> parameterMap = new HashMap<>();
        if (!checkObject(userInfoVO)) {
            parameterMap.put("UserId", userInfoVO.getUserId());
        }
        // pageSize and pageIndex are fields kept by the base class; they are read here when the
        // request is built.
        parameterMap.put("PageSize", pageSize);
        parameterMap.put("Page", pageIndex);
        // The API code in the system parameters repeats the endpoint name used in the URL.
        WebSiteParamVO.SystemParametersVO systemParametersVO = new WebSiteParamVO().new SystemParametersVO().setApiCode("GetMaintainReserveByUser");
        // Request code 1 is the value that onResponse and onError check for, and the request
        // object is kept in mOkHttpRequest.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(new WebSiteParamVO(systemParametersVO, parameterMap))
                .url("http://www.shop.example/erp/appapi/request/GetMaintainReserveByUser")
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.WEBSITE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        if (1 == requestCode) {
            // A body that does not parse gives null and ends in state 3, the same as a missing
            // list.
            ScheduleListVO listVO = JsonUtils.toObject(result, ScheduleListVO.class);
            if (checkObject(listVO)) {
                updateViewState(3);
                return;
            }
            // Total is read before the list check, so a page without entries still updates mTotal.
            // str2Int turns the string count into an int.
            mTotal = str2Int(listVO.Total);
            if (checkObject(listVO.list)) {
                updateViewState(3);
                return;
            }
            // State 1 is set only after the page's entries have been handed to the base class.
            updateRefreshAndData(listVO.list);
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (1 == requestCode) {
            // A failure with no result object gives state 2, and one that returned a result gives
            // state 3. On the first page, state 3 then shows the no-data tip.
            updateViewState(checkObject(result) ? 2 : 3);
        }
    }

    @Override
    protected void updateViewState(int state) {
        super.updateViewState(state);
        // Only an empty first page gets the custom message; state 3 on later pages keeps the base
        // handling alone. For example, a user with no reservations reaches state 3 at pageIndex 1
        // and sees maintenanceOrder_noDataTip with the reload button hidden.
        if (3 == state && pageIndex == 1) {
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            mTvLoadingTitle.setText(getResources().getString(R.string.maintenanceOrder_noDataTip));
        }
    }

    @Override
    protected BaseRvAdapter<ScheduleVO> getAdapter() {
        return new ScheduleAdapter(mActivity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        return BaseTbNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    /**
     * GetMaintainReserveByUser 返回内容
     */
    static class ScheduleListVO {
        /**
         * Total arrives as a string and is converted in onResponse. list is mapped from the JSON
         * key "List", while the other fields rely on their names matching the keys exactly.
         */
        String Total;
        @SerializedName("List")
        List<ScheduleVO> list;
    }

    /**
     * 维修预约单的进度
     */
    public static class ScheduleVO {
        /**
         * Gson fills these by exact field name, so renaming a field stops that value from being
         * parsed.
         */
        String ReserveCode;  //预约单号
        String StatusName;   //处理状态
        String CreateTime;   //预约时间
        String WatchBrand;   //腕表品牌
        String FaultType;    //故障类型
    }

    static class ScheduleAdapter extends BaseRvAdapter<ScheduleVO> {

        ScheduleAdapter(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        protected void onBindViewHolder(BaseRvViewHolder holder, int position, ScheduleVO bean) {
            // Each value passes through checkStr before display, and every line except the status
            // carries a label prefix.
            holder.setText(R.id.tv_scheduleCode, "预约单号：" + checkStr(bean.ReserveCode));
            holder.setText(R.id.tv_scheduleStatus, checkStr(bean.StatusName));
            holder.setText(R.id.tv_scheduleBrand, "腕表品牌：" + checkStr(bean.WatchBrand));
            holder.setText(R.id.tv_scheduleFault, "故障类型：" + checkStr(bean.FaultType));
            holder.setText(R.id.tv_scheduleTime, "预约时间：" + checkStr(bean.CreateTime));
        }

        @Override
        protected int getLayoutResourceId() {
            return R.layout.item_maintenance_schedule;
        }
    }
}

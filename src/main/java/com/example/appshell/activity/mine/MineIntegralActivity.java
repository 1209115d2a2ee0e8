package com.example.appshell.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.adapter.IntegralTaskAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CVipPointVO;
import com.example.appshell.entity.PointTaskVo;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineIntegralActivity extends BaseTbActivity implements View.OnClickListener {
    private View view;
    private View view2;
    private ImageView ivMineIntegralHeadimg;
    private TextView tvMineIntegralViptip;
    private View view3;
    private LinearLayout linearLayout;
    private TextView tvMineIntegralIntegralcount;
    private LinearLayout llMineIntegralToPointmarket;
    private TextView tvMineIntegralToDetails;
    private TextView textView5;
    private RecyclerView rvMineIntegralRenwu;
    private CVipPointVO cVipPointVO;
    private IntegralTaskAdapter taskAdapter;
    private PointTaskVo pointTaskVo;
    private UserInfoVO userInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("我的积分");
        setRightName("积分规则");
        // The right toolbar text is the points-rules entry and is recoloured black here; tapping
        // it is handled in onClickRightTitle.
        mToolTvRight.setTextColor(getResources().getColor(R.color.black));
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // userInfoVO must be loaded before the two requests and initUserInfo, since all three read
        // it.
        userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        sendGetVipPointRequest();
        sendPointTask();
        initUserInfo();
    }

    private void sendPointTask() {
        Map<String, String> parameterMap = new HashMap<>();
        // The token goes into an inner map serialized to a JSON string. The outer form carries
        // that string under "param" together with the relay path under "url", so the endpoint
        // forwards the call to Point/GetPointRules.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("TOKEN", userInfoVO.getToken());
        parameterMap.put("url", "Point/GetPointRules");
        parameterMap.put("param", JsonUtils.toJson(paramMap));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.params(parameterMap)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(2, this)
                );

    }

    private void initUserInfo() {
        tvMineIntegralViptip.setText(userInfoVO.getMemberLevelText());
        // An empty head URL falls back to the bundled default avatar; otherwise Glide loads it
        // rounded and without caching.
        if (checkObject(userInfoVO.getHead())) {
            ivMineIntegralHeadimg.setImageResource(R.drawable.ic_default_avater);
        } else {
            GlideManage.displayImageWithRoundNoCache(this, checkStr(userInfoVO.getHead()), ivMineIntegralHeadimg);
        }
    }

    @Override
    public void initView() {
        super.initView();
        view = findViewById(R.id.view);
        view2 = findViewById(R.id.view2);
        ivMineIntegralHeadimg = findViewById(R.id.iv_mine_integral_headimg);
        tvMineIntegralViptip = findViewById(R.id.tv_mine_integral_viptip);
        view3 = findViewById(R.id.view3);
        linearLayout = findViewById(R.id.linearLayout);
        tvMineIntegralIntegralcount = findViewById(R.id.tv_mine_integral_integralcount);
        llMineIntegralToPointmarket = findViewById(R.id.ll_mine_integral_to_pointmarket);
        tvMineIntegralToDetails = findViewById(R.id.tv_mine_integral_to_details);
        textView5 = findViewById(R.id.textView5);
        rvMineIntegralRenwu = findViewById(R.id.rv_mine_integral_renwu);
        // Only these two views get this activity as listener; onClick handles nothing else.
        llMineIntegralToPointmarket.setOnClickListener(this);
        tvMineIntegralToDetails.setOnClickListener(this);
    }

    @Override
    public void onClickRightTitle() {
        super.onClickRightTitle();
        // Opens the URL configuration screen with the value 9, which that screen uses to choose
        // which page to show.
        openActivity(UrlConfigurationActivity.class, 9);
    }

    private void sendGetVipPointRequest() {
        // Skipped entirely when no user info is stored, so the balance text keeps its layout
        // default.
        if (!checkObject(userInfoVO)) {
            Map<String, String> parameterMap = new HashMap<>();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("TOKEN", userInfoVO.getToken());
            parameterMap.put("url", "Member/GetIntergral");
            parameterMap.put("param", JsonUtils.toJson(paramMap));
            OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
            builder.params(parameterMap)
                    .url("https://app.shop.example/shop/api/callApi/sendPost")
                    .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                            .setResultCallbackListener(1, this)
                    );
        }
    }

    @Override
    public void onResponse(int requestCode, String result) {
        if (requestCode == 1) {
            cVipPointVO = JsonUtils.toObject(result, CVipPointVO.class);
            // A parsed balance is broadcast on EventBus so other subscribers can update; a failed
            // parse posts nothing and shows "0".
            if (!checkObject(cVipPointVO)) {
                EventBus.getDefault().post(cVipPointVO);
            }
            if (checkObject(cVipPointVO)) {
                tvMineIntegralIntegralcount.setText("0");
            } else {
                tvMineIntegralIntegralcount.setText(cVipPointVO.getIntergral() + "");
            }
        } else if (requestCode == 2) {
            pointTaskVo = JsonUtils.toObject(result, PointTaskVo.class);
            if (checkObject(pointTaskVo)) {
                return;
            }
            // A new layout manager and adapter are created on every code-2 reply, which replaces
            // any previous list.
            rvMineIntegralRenwu.setLayoutManager(new LinearLayoutManager(this));
            taskAdapter = new IntegralTaskAdapter(pointTaskVo.getRulesList(), this);
            taskAdapter.setOnTaskDoClick(new IntegralTaskAdapter.OnTaskDoClick() {
                @Override
                public void onTaskDo(PointTaskVo.RulesListBean rulesListBean, int position) {
                    toDoTask(rulesListBean, position);
                }
            });
            rvMineIntegralRenwu.setAdapter(taskAdapter);
        }
    }
    //打开订单页面
    private void openMyOrderActivity(int type) {
        Bundle bundle = new Bundle();
        // The order tab index is stored under MyOrderActivity's simple class name, and
        // checkUserLogin is given the full class name to open.
        bundle.putInt(MyOrderActivity.class.getSimpleName(), type);
        checkUserLogin(MyOrderActivity.class.getName(), bundle);
    }
    /**
     * 完成任务
     */
    private void toDoTask(PointTaskVo.RulesListBean rulesListBean, int position) {
        // Dispatches on the rule's ACTION string; "default" and any value not listed do nothing.
        switch (rulesListBean.getACTION()) {
            case "order":
                openMyOrderActivity(0);
                break;
            case "user_center":
                // "user_center" simply closes this screen and returns to whatever opened it.
                finish();
                break;
            case "product":
                // "product" asks ProductDataManage to select main menu 1 instead of opening a new
                // activity.
                ProductDataManage.selectMainMenu(this, 1);
                break;
            case "point_mall":
                toPointMallHome();
                break;
            case "user_info":
                checkUserLogin(PersonalInfoActivity.class.getName(),null);
                break;
            case "default":
                break;
        }

    }

    private void toPointMallHome() {
        Bundle bundle = new Bundle();
        // Marks the points mall as opened with "MainActivity" as its from_type, the same value for
        // the header row and for the task action.
        bundle.putString("from_type", "MainActivity");
        openActivity(PointMallActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //积分商城
            case R.id.ll_mine_integral_to_pointmarket:
                toPointMallHome();
                break;
            //积分明细
            case R.id.tv_mine_integral_to_details:
                // Passes the balance text currently on screen, so before the code-1 reply it is
                // the layout's default text.
                MineIntegralDetailsActivity.start(this, tvMineIntegralIntegralcount.getText().toString());
                break;
        }
    }

    /**
     * Static launcher; it passes no extras because this screen reads everything from stored user
     * info.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MineIntegralActivity.class));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_mine_integral;
    }
}

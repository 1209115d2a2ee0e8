/*
 * Shows the installed version name and, when the download row is tapped, posts a form request for
 * version info and checks the reply in onResponse. The parsed server version number is compared
 * with the installed version code. A higher server number opens an update dialog; any other number
 * shows a toast. Confirming the dialog closes it and shows a progress HUD that cannot be
 * cancelled. updateVersion, an event bus subscriber that runs on the main thread, ends that state
 * when an event with status requestCode1 arrives: it calls dismissProgressDialog and toasts the
 * event's message.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.dialog.VersionUpdateDialog;
import com.example.appshell.entity.VersionUpdateVO;
import com.example.appshell.eventbusentity.VersionUpdateEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.AppUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 版本更新页面
 */

public class VersionUpdateActivity extends BaseTbActivity {

    @BindView(R.id.tv_versionName)
    TextView mTvVersionName;

    /**
     * Built on the first response that reports a newer version and reused after that. Later
     * responses build a new bundle but do not pass it to the existing dialog.
     */
    private VersionUpdateDialog mVersionUpdateDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initEventBus();
        setTitleName("设置");
        // Prefixes the version name with "v", so a name of 1.2.0 is shown as v1.2.0.
        mTvVersionName.setText("v"+AppUtils.getVersionName(mContext));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_version;
    }

    @OnClick(R.id.tv_versionDownload)
    public void onClick() {
        initVersionUpdate();
    }

    /**
     * 版本更新
     */
    private void initVersionUpdate(){
        HashMap<String,String> params = new HashMap<>();
        // Request code 1 is passed to the callback below, and it selects the only branch handled
        // in onResponse.
        params.put("type","1");

        new OkHttpRequest
                .Builder()
                .params(params)
                .url("https://app.shop.example/shop/api/versionUpdate/findVersionInfo")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(1,this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        if (requestCode==1) {
            VersionUpdateVO versionUpdateVO = JsonUtils.toObject(result, VersionUpdateVO.class);
            // Stops with no message when checkObject rejects the parsed object, for example when
            // the JSON cannot be mapped.
            if(checkObject(versionUpdateVO))return;

            // The server number arrives as a string and is turned into an int by str2Int. For
            // example, "105" against an installed code of 104 opens the dialog, while "104" or
            // lower shows the up-to-date toast.
            if(str2Int(versionUpdateVO.getVersionNum())>AppUtils.getVersionCode(mContext)){
                Bundle bundle = new Bundle();
                bundle.putParcelable(VersionUpdateVO.class.getSimpleName(),versionUpdateVO);
                if (mVersionUpdateDialog==null) {
                    mVersionUpdateDialog = VersionUpdateDialog.newInstance(VersionUpdateDialog.class, bundle);
                }
                showVersionUpdateDialog();
            }else{
                showToast("当前已是最新版本~");
            }
        }
    }

    /**
     * 更新版本dialog
     */
    private void showVersionUpdateDialog() {
        // Guards against the dialog never having been created.
        if(checkObject(mVersionUpdateDialog))return;
        mVersionUpdateDialog.show(getSupportFragmentManager(), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVersionUpdateDialog.dismiss();
                // The HUD is not cancellable, so it stays on screen until updateVersion receives
                // the matching event.
                mHUD = KProgressHUD.create(mActivity)
                        .setCancellable(false)
                        .setLabel("开始下载...");
                mHUD.show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVersion(VersionUpdateEB versionUpdateEB){
        // Events with any other status are ignored, so the HUD stays up.
        if (versionUpdateEB.getStatus()==VersionUpdateEB.requestCode1) {
            dismissProgressDialog();
            showToast(versionUpdateEB.getMessage());
        }
    }

}

/*
 * Lets the user edit either the nickname or the real name and sends the change to the backend.
 * initView reads the mode and the current profile from the launch bundle, pre-fills the single
 * text field and limits what can be typed. A tap on submit runs check, then
 * sendUpdateUserInfoRequest, which uses buildCondition to build the full profile from the stored
 * profile plus the edited value. A success reply closes the screen with RESULT_OK and posts a
 * UserInfoEB event.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoParamVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.edittext.EmojiInputFilter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyNameActivity extends BaseTbActivity {
    @BindView(R.id.et_name)
    EditText mEtName;

    /**
     * Edit mode read from the bundle: 1 edits the nickname and 2 edits the name. With any other
     * value no title is set, the field starts empty, check accepts everything and buildCondition
     * sets neither name.
     */
    private int mType;
    private UserInfoVO mUserInfoVO = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_modifyname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDividerVisibility(0);
        initView();
    }

    @Override
    public void initView() {

        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            mType = bundle.getInt("type", 0);
            // The current profile comes from the caller under the UserInfoVO class's simple name.
            // buildCondition later copies its other fields so the update carries the whole
            // profile.
            mUserInfoVO = bundle.getParcelable(UserInfoVO.class.getSimpleName());

            if (mType == 1) {
                setTitleName("修改昵称");
                mEtName.setText(checkStr(mUserInfoVO.getNickname()));

            } else if (mType == 2) {
                setTitleName("修改姓名");
                mEtName.setText(checkStr(mUserInfoVO.getName()));

            }
        }

        KeyBoardUtils.openKeybord(mEtName, mContext);

        setEmojiInputFilter(mEtName);
    }

    @Override
    public void setEmojiInputFilter(final EditText... edittexts) {
        for (EditText edit : edittexts) {
            // setFilters replaces any earlier filters, so the field ends up with just a
            // 20-character cap and the emoji filter, in that order.
            InputFilter[] filters = {new InputFilter.LengthFilter(20), new EmojiInputFilter(mContext)};
            edit.setFilters(filters);
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // check returns true when the input is rejected, and it has already shown its own message,
        // so the handler only returns.
        if (check(mType)) {
            return;
        }
        sendUpdateUserInfoRequest();
    }

    /**
     * true means "block the submit". A true result from FormUtils.validate counts as a failure,
     * and the length limit is measured on the trimmed text.
     */
    private boolean check(int type) {
        if (type == 1) {
            if (FormUtils.validate(mContext, new String[]{"昵称"}, new EditText[]{mEtName})) {
                return true;
            }
            if (mEtName.getText().toString().trim().length() > 20) {
                showToast("昵称长度不能超过20个字符!");
                return true;
            }
        } else if (type == 2) {
            if (FormUtils.validate(mContext, new String[]{"姓名"}, new EditText[]{mEtName})) {
                return true;
            }
            if (mEtName.getText().toString().trim().length() > 20) {
                showToast("姓名长度不能超过20个字符!");
                return true;
            }
        }
        return false;
    }

    private void sendUpdateUserInfoRequest() {
        // The token comes from the locally stored login, not from the bundle profile. If either
        // the login or the bundle profile is missing, the method returns without sending anything
        // or telling the user.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) return;

        if (checkObject(mUserInfoVO)) return;

        UserInfoParamVO param = buildCondition();
        Map<String, String> bodys = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        body.put("Token", userInfoVO.getToken());
        body.put("UserData", param);

        // The gateway gets two form fields: "url" names the backend route, and "param" carries the
        // JSON of Token plus UserData, serialized with HTML escaping turned off.
        bodys.put("url", "Member/UpdateInfo");
        bodys.put("param", JsonUtils.toJsonDisableHtml(body));
        // Request code 1 passed to the listener is what sends a successful reply to case 1 of
        // onResponse.
        mOkHttpRequest = new OkHttpRequest.Builder().params(bodys).url("https://api.appshell.example/api/callApi/sendPost").postValiForm(new IResultCallback<>(mActivity
                , ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String rpData) {
        super.onResponse(requestCode, rpData);
        switch (requestCode) {
            case 1:
                showToast("修改成功");
                // The keyboard is closed before finish so it does not stay up over the previous
                // screen. The EventBus post after finish still reaches any registered subscribers.
                KeyBoardUtils.closeKeybord(mEtName, mContext);
                setResult(RESULT_OK);
                finish();
                EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
                break;
        }
    }

    private UserInfoParamVO buildCondition() {
        // The stored birth date has its dashes removed, so a dash-separated date is sent as digits
        // only. The region fields are passed through as ids.
        UserInfoParamVO param = new UserInfoParamVO()
                .setGender(checkStr(mUserInfoVO.getGender()))
                .setDob(checkStr(mUserInfoVO.getDob()).replaceAll("-", ""))
                .setProvince(mUserInfoVO.getProvinceId())
                .setCity(mUserInfoVO.getCityId())
                .setDistrict(mUserInfoVO.getDistrictId());

        // Only the field being edited takes the trimmed input. The other name keeps its current
        // profile value so this update sends it unchanged.
        if (mType == 1) {
            param.setNickname(mEtName.getText().toString().trim());
            param.setName(checkStr(mUserInfoVO.getName()));

        } else if (mType == 2) {
            param.setName(mEtName.getText().toString().trim());
            param.setNickname(checkStr(mUserInfoVO.getNickname()));

        }
        return param;
    }
}

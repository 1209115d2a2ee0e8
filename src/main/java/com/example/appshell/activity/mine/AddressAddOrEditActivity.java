/*
 * Lets the user create a new delivery address or edit an existing one, then saves it to the
 * server. onCreate runs initView, which fills the province, city and district lists (fetching them
 * when none are loaded), then initData, which switches to edit mode when a WAddressManageVO
 * arrives in the bundle. The province row opens a three-level picker whose choice sets the shared
 * ids, names and option indexes, and the Save title button validates and posts the form. On
 * success the address goes back in the result intent when adding, or through an EventBus event
 * when editing; mOkHttpRequest plus a delayed handler message block repeat saves.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.api.IRoute;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CAddressManageParamVO;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.DistrictVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WAddressAddObjVO;
import com.example.appshell.entity.WAddressAddVO;
import com.example.appshell.entity.WAddressManageVO;
import com.example.appshell.eventbusentity.AddressManageEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.IResultCallbackListenerIml;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.AreaUtils;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 地址的添加或者修改
 */
public class AddressAddOrEditActivity extends BaseTbActivity {

    /**
     * Fields are package-visible so the view binder can assign them.
     */
    @BindView(R.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R.id.et_address_phone)
    EditText mEtAddressPhone;
    @BindView(R.id.tv_address_province)
    TextView mTvAddressProvince;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.cb_switch)
    CheckBox mCbSwitch;


    /**
     * Parallel area data: mProvinceVOs entry i owns mCityVOs entry i, whose entry j owns
     * mDistrictVOs entry i, j; the mLink lists hold the strings the picker shows at the same
     * indexes.
     */
    private List<ProvinceVO> mProvinceVOs = null;
    private List<List<CityVO>> mCityVOs = null;
    private List<List<List<DistrictVO>>> mDistrictVOs = null;
    private ArrayList<String> mLinkProvinces = null;
    private ArrayList<ArrayList<String>> mLinkCitys = null;
    private ArrayList<ArrayList<ArrayList<String>>> mLinkDistricts = null;
    /**
     * Picker indexes of the current choice, handed back to the picker so it reopens on it; the ids
     * and names are what the save request sends.
     */
    private int mProvinceOption, mCityOption, mDistrictOption;
    private int mProvinceId, mCityId, mDistrictId;
    private String mProvinceName, mCityName, mDistrictName;

    /**
     * Stays ADD unless initData finds an address to edit; it decides which success path runs in
     * onSuccess.
     */
    private IRoute.RouteType mRouteType = IRoute.RouteType.ADD;
    /**
     * Stays 0 when adding, so the request sends "0" as AddressId.
     */
    private long mAddressId = 0;
    /**
     * Copied from the edited address and sent unchanged; 0 for a new address.
     */
    private int isDefault = 0;

    /**
     * Message 1 clears mOkHttpRequest, the guard that sendSaveAddressRequest checks; returning
     * false lets the Handler's own handleMessage run as well.
     */
    private Handler mAddressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mOkHttpRequest = null;
            }
            return false;
        }
    });


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right title text is the save action, handled in onClickRightTitle.
        setTitle("添加新地址", "", "保存", 0, 0);
        initView();
        initData();
    }

    @Override
    public void initView() {

        mToolTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.c_5C5C5C));


        // The lists must exist before AreaUtils fills them in place.
        mProvinceVOs = new ArrayList<>();
        mCityVOs = new ArrayList<>();
        mDistrictVOs = new ArrayList<>();
        mLinkProvinces = new ArrayList<>();
        mLinkCitys = new ArrayList<>();
        mLinkDistricts = new ArrayList<>();
        // 加载省市区数据,为空时再请求接口
        AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, mDistrictVOs, mLinkProvinces,
                mLinkCitys, mLinkDistricts);
        // When nothing was loaded locally, the server request refills the same lists in its
        // callback, so later picker openings see the data.
        if (checkObject(mProvinceVOs)) {
            AreaUtils.sendGetProviceCityDistrictRequest(mActivity, new IResultCallbackListenerIml() {
                @Override
                public void onResponse(int requestCode, String response) {
                    super.onResponse(requestCode, response);
                    AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, mDistrictVOs, mLinkProvinces,
                            mLinkCitys, mLinkDistricts);
                }
            });
        }

        // 输入框过滤Emoji表情
        setEmojiInputFilter(new int[]{20, 100}, mEtAddressName, mEtAddressDetail);
    }

    @Override
    public void initData() {
        // No bundle, or no address in it, means add mode: title, route type and ids keep their
        // defaults.
        Bundle bundle = getBundle();
        if (checkObject(bundle)) {
            return;
        }

        WAddressManageVO mAddressVO = bundle.getParcelable(WAddressManageVO.class.getSimpleName());
        if (checkObject(mAddressVO)) {
            return;
        }
        setTitleName("编辑地址");
        mRouteType = IRoute.RouteType.UPDATE;
        mAddressId = mAddressVO.getAddressId();
        isDefault = mAddressVO.getIs_Default_Address();

        mEtAddressName.setText(checkStr(mAddressVO.getName()));
        mEtAddressPhone.setText(checkStr(mAddressVO.getTelephone()));
        mProvinceId = mAddressVO.getRegionId();
        mCityId = mAddressVO.getCityId();
        mDistrictId = mAddressVO.getDistrictId();
        mProvinceName = mAddressVO.getRegion();
        mCityName = mAddressVO.getCity();
        mDistrictName = mAddressVO.getDistrict();
        // Turns stored ids into picker indexes, each lookup narrowed by the index found one level
        // up, so the picker opens on the saved region.
        mProvinceOption = AreaUtils.getSelectOptionsByProviceId(mProvinceVOs, mProvinceId);
        mCityOption = AreaUtils.getSelectOptionsByCityId(mCityVOs, mCityId, mProvinceOption);
        mDistrictOption = AreaUtils.getSelectOptionsByDistrictId(mDistrictVOs, mDistrictId,
                mProvinceOption, mCityOption);
        // Shows the three names run together, the same form the picker writes after a choice.
        mTvAddressProvince.setText(checkStr(mAddressVO.getRegion()) +
                checkStr(mAddressVO.getCity()) + checkStr(mAddressVO.getDistrict()));
        mEtAddressDetail.setText(checkStr(mAddressVO.getStreet()));
    }

    @Override
    public void onClickRightTitle() {
        sendSaveAddressRequest();
    }

    /**
     * 保存地址
     */
    private void sendSaveAddressRequest() {
        // 上一次请求还未释放时不再发送
        if (!checkObject(mOkHttpRequest)) {
            return;
        }

        // The form must pass validation and a stored user with a token must exist; if either fails
        // the method returns without building a request.
        if (check()) {
            return;
        }

        UserInfoVO mUserInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(mUserInfoVO)) {
            return;
        }

        // Ids are sent as strings; names come from initData or the picker.
        CAddressManageParamVO cAddressManageParamVO = new CAddressManageParamVO()
                .setAddressId((mAddressId + ""))
                .setName(mEtAddressName.getText().toString().trim())
                .setTelephone(mEtAddressPhone.getText().toString().trim())
                .setRegionId(object2Str(mProvinceId))
                .setRegion(mProvinceName)
                .setCityId(object2Str(mCityId))
                .setCity(mCityName)
                .setDistrictId(object2Str(mDistrictId))
                .setDistrict(mDistrictName)
                .setStreet(mEtAddressDetail.getText().toString().trim())
                .setIs_Default_Address(isDefault);

        // The body is two form fields: "url" names the server method and "param" carries the JSON
        // of Token and AddressData. Assigning mOkHttpRequest arms the guard at the top of this
        // method until onAfter schedules its reset, and request code 1 ties the callbacks below to
        // this save.
        HashMap<String, String> mParams = new HashMap<>();
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("Token", mUserInfoVO.getToken());
        mMap.put("AddressData", cAddressManageParamVO);
        mParams.put("url", "Member/SaveDeliveryAddress");
        mParams.put("param", JsonUtils.toJsonDisableHtml(mMap));
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(mParams)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true,
                        ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(1, this));

    }


    /**
     * Empty and without super, so only onSuccess acts on the save response.
     */
    @Override
    public void onResponse(int requestCode, String response) {
    }


    @Override
    public void onSuccess(int requestCode, String response, XaResult<String> result) {
        super.onSuccess(requestCode, response, result);
        if (requestCode == 1) {
            // The raw response is parsed into WAddressAddObjVO; its object's RESULT is taken as
            // the saved address id.
            WAddressAddObjVO mAddressAddObjVO = JsonUtils.toObject(response, WAddressAddObjVO.class);
            if (checkObject(mAddressAddObjVO)) {
                return;
            }

            WAddressAddVO mAddressAdd = mAddressAddObjVO.getObject();
            if (checkObject(mAddressAdd)) {
                return;
            }

            Intent intent = new Intent();
            long addressId = mAddressAdd.getRESULT();

            // Built from the form as it stands at success, combined with the id the server
            // returned.
            WAddressManageVO addressManageVO = new WAddressManageVO()
                    .setAddressId(addressId)
                    .setName(mEtAddressName.getText().toString().trim())
                    .setTelephone(mEtAddressPhone.getText().toString().trim())
                    .setRegionId(mProvinceId)
                    .setRegion(mProvinceName)
                    .setCityId(mCityId)
                    .setCity(mCityName)
                    .setDistrictId(mDistrictId)
                    .setDistrict(mDistrictName)
                    .setStreet(mEtAddressDetail.getText().toString().trim())
                    .setIs_Default_Address(isDefault);

            // Adding returns the new address in the intent; editing leaves the intent empty and
            // posts the change with requestCode2 instead. Both finish with RESULT_OK.
            if (mRouteType == IRoute.RouteType.ADD) {
                intent.putExtra(WAddressManageVO.class.getSimpleName(), addressManageVO);
                showToast("添加成功");
            } else if (mRouteType == IRoute.RouteType.UPDATE) {

                showToast("修改成功");
                EventBus.getDefault().post(new AddressManageEB(AddressManageEB.requestCode2, addressManageVO));
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onAfter(int requestCode) {
        super.onAfter(requestCode);
        // Example: if the save finishes at time t, the guard clears at t plus 800 ms, and taps
        // before then return at the guard.
        if (requestCode == 1) {
            // 客户连续点击保存,防止一直发送请求.所以要定时销毁
            mAddressHandler.sendEmptyMessageDelayed(1, 800);
        }
    }

    /**
     * 验证表单是否填写正确
     *
     * @return true 验证不通过
     */
    private boolean check() {
        // Each validate call returns true on failure, so the first failing check stops the rest:
        // required fields, phone pattern, region chosen, then detail length.
        if (FormUtils.validate(mContext, new String[]{"收件人", "电话", "详细地址"}, new EditText[]
                {mEtAddressName, mEtAddressPhone, mEtAddressDetail})) {
            return true;
        }

        // Optional plus sign and digits, then 1, a digit from 1 to 9 and nine more digits at the
        // end, for example 13812345678 or +8613812345678.
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"},
                mEtAddressPhone)) {
            return true;
        }

        if (FormUtils.validate(mContext, new String[]{"省市区"}, mTvAddressProvince)) {
            return true;
        }

        // Example: a detail of four characters after trimming fails; five passes.
        if (mEtAddressDetail.getText().toString().trim().length() < 5) {
            showToast("详细地址不能少于5个字");
            return true;
        }


        return false;
    }


    @OnClick(R.id.ll_address_province)
    public void onClick() {
        // The keyboard is closed first so it does not cover the picker.
        KeyBoardUtils.closeSoftKeybord(mActivity);
        // Without display lists there is nothing to pick from.
        if (checkObject(mLinkProvinces)) {
            return;
        }

        // Opens at the last chosen province, city and district indexes.
        DialogUtils.showTreeLinkage(mActivity, "", mLinkProvinces, mLinkCitys,
                mLinkDistricts, mProvinceOption, mCityOption, mDistrictOption, true,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The indexes map straight into the nested lists: options 2, 0, 3 pick the
                        // third province, its first city and that city's fourth district. A
                        // failing lookup is caught and printed instead of ending the screen.
                        try {
                            mProvinceName = mProvinceVOs.get(options1).getAREA_NAME();
                            mCityName = mCityVOs.get(options1).get(options2).getAREA_NAME();
                            mDistrictName = mDistrictVOs.get(options1).get(options2).get(options3).getAREA_NAME();
                            mProvinceId = mProvinceVOs.get(options1).getAREA_ID();
                            mCityId = mCityVOs.get(options1).get(options2).getAREA_ID();
                            mDistrictId = mDistrictVOs.get(options1).get(options2).get(options3).getAREA_ID();
                            mProvinceOption = options1;
                            mCityOption = options2;
                            mDistrictOption = options3;
                            mTvAddressProvince.setText(mProvinceName + mCityName + mDistrictName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnCheckedChanged(R.id.cb_switch)
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected int getLayoutResourceId() {
        // Layout that holds every view id bound to this activity.
        return R.layout.activity_address_addoredit;
    }
}

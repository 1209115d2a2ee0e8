/*
 * Shows and edits the signed-in member's profile. The profile is loaded from the server, saved
 * locally, and written into the views. Gender, birthday and address edits are sent back at once,
 * and name and nickname edits happen in another screen. A new avatar goes through camera or album,
 * then crop, then upload. Network replies come back to onResponse or onError by request code: 1
 * fetches the profile, 2 updates fields, 3 uploads the avatar. After a successful 2 or 3, the
 * profile is fetched again and a UserInfoEB event is posted.
 */
package com.example.appshell.activity.mine;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.DistrictVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.entity.UserInfoParamVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.UserInfoVOOld;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.IResultCallbackListenerIml;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.AreaUtils;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.EncodeUtils;
import com.example.appshell.utils.FileUtils;
import com.example.appshell.utils.ImageUtil;
import com.example.appshell.utils.IntentUtils;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.UriUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class PersonalInfoActivity extends BaseTbActivity {

    /**
     * Both flags record whether each collapsible section is expanded. They flip only when the
     * margin animation ends, so they still hold the old state while a toggle is running.
     */
    private boolean isInfoBaseShow = true;
    private boolean isInfoMoreShow = false;
    /**
     * Keeps the most recent action sheet or image dialog so that onBackPressed can close it
     * instead of leaving the screen.
     */
    private AlertView mAlertView = null;

    /**
     * Starts as an empty object in initView and is replaced by setData. The birthday lock and the
     * bundles passed to the name editor read it.
     */
    private UserInfoVO mUserInfoVO = null;

    /**
     * Each picker uses a pair of parallel resource arrays: keys[i] is the code for the label
     * values[i]. An action sheet position indexes both arrays, so every pair must have the same
     * length and order.
     */
    private int[] mGenderKeys = null;
    private String[] mGenderValues = null;
    /**
     * Holds the gender code as text ("1" or "2" when it comes from the server, or the chosen key
     * as text). buildCondition sends this string, not the label shown in mTvGender.
     */
    private String mGenderName;
    private int mGenderKey;

    private int[] mCarTypeKeys = null;
    private String[] mCarTypeValues = null;
    private int mCarTypeKey;

    /**
     * Profession has labels and no key array. The choice is kept only as the text in
     * mTvProfession.
     */
    private String[] mProfessionValues = null;

    private int[] mEarnsKeys = null;
    private String[] mEarnsValues = null;
    private int mEarnsKey;

    private int[] mMarryStatusKeys = null;
    private String[] mMarryStatusValues = null;
    private int mMarryStatusKey;

    private int[] mBuyIntentionKeys = null;
    private String[] mBuyIntentionValues = null;
    private int mBuyIntentionKey;

    /**
     * The area entities are nested by index: mCityVOs.get(p) holds the cities of province p, and
     * mDistrictVOs.get(p).get(c) holds the districts of city c. The picker turns its chosen
     * indices back into entities through this nesting.
     */
    private List<ProvinceVO> mProvinceVOs = null;
    private List<List<CityVO>> mCityVOs = null;
    private List<List<List<DistrictVO>>> mDistrictVOs = null;

    /**
     * These lists hold the display names in the same nesting as the entity lists. They feed the
     * three-level picker, so index (p, c, d) in the names must match the same index in the
     * entities.
     */
    private ArrayList<String> mLinkProvinces = null;
    private ArrayList<ArrayList<String>> mLinkCitys = null;
    private ArrayList<ArrayList<ArrayList<String>>> mLinkDistricts = null;

    /**
     * The option indices are where the address picker opens. The ID strings are the area IDs that
     * buildCondition sends. setData and the picker callback each set all six together.
     */
    private int mProvinceOption;
    private int mCityOption;
    private int mDistrictOption;
    private String mProvinceId;
    private String mCityId;
    private String mDistrictId;

    @BindView(R.id.rl_personalInfoMore)
    RelativeLayout mRlPersonalInfoMore;
    @BindView(R.id.ll_personal_info_base)
    LinearLayout mLlInfoBase;
    @BindView(R.id.ll_personal_info_more)
    LinearLayout mLlInfoMore;
    @BindView(R.id.iv_personalInfoBbase)
    ImageView mIvInfoBase;
    @BindView(R.id.iv_personalInfoMore)
    ImageView mIvInfoMore;
    @BindView(R.id.iv_headImg)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_mobile)
    LinearLayout mLlMobile;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_recommendName)
    EditText mEtRecommendName;
    @BindView(R.id.et_recommendVipNumber)
    EditText mEtRecommendVipNumber;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_cardType)
    TextView mTvCardType;
    @BindView(R.id.et_cardNumber)
    EditText mEtCardNumber;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.tv_earns)
    TextView mTvEarns;
    @BindView(R.id.tv_marryStatus)
    TextView mTvMarryStatus;
    @BindView(R.id.et_weChat)
    EditText mEtWeChat;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    @BindView(R.id.tv_buyIntention)
    TextView mTvBuyIntention;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.ll_gender)
    LinearLayout mLlGender;
    @BindView(R.id.ll_cardType)
    LinearLayout mLlCardType;
    @BindView(R.id.ll_profession)
    LinearLayout mLlProfession;
    @BindView(R.id.ll_earns)
    LinearLayout mLlEarns;
    @BindView(R.id.ll_martialStatus)
    LinearLayout mLlMartialStatus;
    @BindView(R.id.ll_buyIntention)
    LinearLayout mLlBuyIntention;

    /**
     * The camera writes its photo to the first path, and the crop step writes to the second.
     * onActivityResult reads these fixed paths, not any path returned in the result.
     */
    private final String cameraImgPath = ImageUtil.getImageCachPath("avatar");
    private final String cropPath = ImageUtil.getImageCachPath("avatarCrop");

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_personal_info;
    }

    /**
     * initRxPermission runs before any click can call requestPermission. initView has to run
     * before initData, because setData reads the area lists and the arrays that initView fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("个人信息");
        setDividerVisibility(View.VISIBLE);
        initRxPermission();
        initView();
        showProgressDialog(null);
        initData();
    }

    /**
     * Reads the key and label arrays from resources and builds the area lists.
     * AreaUtils.setProvinceCityDistricts fills the six lists from local data first. If checkObject
     * then flags mProvinceVOs, the area data is fetched from the server and the same six lists are
     * refilled when the reply arrives.
     */
    @Override
    public void initView() {
        mUserInfoVO = new UserInfoVO();

        mGenderKeys = getResources().getIntArray(R.array.genderKey);
        mGenderValues = getResources().getStringArray(R.array.genderValue);

        mCarTypeKeys = getResources().getIntArray(R.array.carTypeKey);
        mCarTypeValues = getResources().getStringArray(R.array.carTypeValue);

        mProfessionValues = getResources().getStringArray(R.array.professionValue);

        mEarnsKeys = getResources().getIntArray(R.array.earnsKey);
        mEarnsValues = getResources().getStringArray(R.array.earnsValue);

        mMarryStatusKeys = getResources().getIntArray(R.array.marryStatusKey);
        mMarryStatusValues = getResources().getStringArray(R.array.marryStatusValue);

        mBuyIntentionKeys = getResources().getIntArray(R.array.buyIntentionKey);
        mBuyIntentionValues = getResources().getStringArray(R.array.buyIntentionValue);

        mProvinceVOs = new ArrayList<>();
        mCityVOs = new ArrayList<>();
        mDistrictVOs = new ArrayList<>();
        mLinkProvinces = new ArrayList<>();
        mLinkCitys = new ArrayList<>();
        mLinkDistricts = new ArrayList<>();

        AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, mDistrictVOs,
                mLinkProvinces, mLinkCitys, mLinkDistricts);

        // The refill happens after the request returns. An address picker opened before then works
        // on whatever the first fill produced.
        if (checkObject(mProvinceVOs)) {
            AreaUtils.sendGetProviceCityDistrictRequest(mActivity, new IResultCallbackListenerIml() {
                @Override
                public void onResponse(int requestCode, String result) {
                    super.onResponse(requestCode, result);
                    AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, mDistrictVOs,
                            mLinkProvinces, mLinkCitys, mLinkDistricts);
                }
            });
        }
    }

    /**
     * Fetches the member profile using the locally stored token. The request is a form post: "url"
     * names the backend API and "param" carries its JSON arguments. Request code 1 sends the reply
     * to onResponse or onError. Nothing is sent when the stored user info is flagged by
     * checkObject. The same method is reused to refresh the profile after any successful edit.
     */
    @Override
    public void initData() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) return;
        Map<String, String> data = new HashMap();
        Map<String, String> mParam = new HashMap<>();
        mParam.put("Token", userInfoVO.getToken());
        data.put("url", "Member/GetMebInfo");
        data.put("param", JsonUtils.toJson(mParam));
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(data)
                .url("https://app.retail.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(1, this));
    }

    /**
     * Sends the fields gathered by buildCondition under request code 2. The token is a separate
     * entry next to the UserData object inside the JSON param. The serializer is the one that
     * leaves HTML escaping off, so the text fields are sent as entered.
     */
    private void sendUpdateUserInfoRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) return;

        UserInfoParamVO userInfoParamVO = buildCondition();

        // The outer map becomes the form fields, and the inner map is serialized to a single JSON
        // string under "param".
        Map<String, String> data = new HashMap();
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("Token", userInfoVO.getToken());
        mParam.put("UserData", userInfoParamVO);
        data.put("url", "Member/UpdateInfo");
        data.put("param", JsonUtils.toJsonDisableHtml(mParam));

        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(data)
                .url("https://app.retail.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(2, this));
    }

    /**
     * Compresses the cropped image into ImageUtil.tempPath, passing the argument 80, then
     * base64-encodes the compressed file. It sends that data and the file's suffix under request
     * code 3. If the encoding is flagged by checkObject, nothing is sent.
     */
    private void sendUploadImageRequest(String path) {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) return;

        String photoCompPath = ImageUtil.compressImage(path, ImageUtil.tempPath, 80);
        String fileData = EncodeUtils.encodeBase64File(photoCompPath);

        String extension = FileUtils.getFileSuffix(photoCompPath);
        if (checkObject(fileData)) return;

        Map<String, String> data = new HashMap();
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("Token", userInfoVO.getToken());
        mParam.put("PHOTO", fileData);
        mParam.put("FILE_EXTENSION", extension);
        data.put("url", "Member/ModifyHeaderPhoto");
        data.put("param", JsonUtils.toJsonDisableHtml(mParam));
        new OkHttpRequest.Builder()
                .params(data)
                .url("https://app.retail.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, true,
                        ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(3, this));
    }

    /**
     * A profile fetch (1) is parsed, merged into local storage and then shown. Storage is updated
     * before setData, so later requests read the refreshed record. Codes 2 and 3 both end with a
     * new fetch plus a UserInfoEB event, so this screen and any event subscribers pick up the
     * saved changes.
     */
    @Override
    public void onResponse(int requestCode, String result) {
        if (requestCode == 1) {
            UserInfoVO userInfoVO = JsonUtils.toObject(result, UserInfoVO.class);
            if (checkObject(userInfoVO)) return;
            saveUserData(userInfoVO);
            setData(userInfoVO);
        } else if (requestCode == 2) {
            showToast("修改成功");
            initData();
            EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
        } else if (requestCode == 3) {
            showToast("修改成功");
            initData();
            EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
        }
    }

    /**
     * The base handling runs first. When the profile fetch fails, the screen falls back to the
     * user info already saved on the device.
     */
    @Override
    public void onError(int requestCode, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(requestCode, xaResult, request, e);
        if (requestCode == 1) {
            setData(SPManage.getInstance(mContext).getUserInfo());
        }
    }

    /**
     * The record from the server is stored only when a local record already exists. Token and
     * login type are copied from the old record onto the new one before it replaces the old. Every
     * request method reads its Token from this stored record.
     */
    private void saveUserData(UserInfoVO userInfoVO) {
        UserInfoVO userInfoVOOld = SPManage.getInstance(mContext).getUserInfo();
        if (!checkObject(userInfoVOOld)) {
            userInfoVO.setToken(userInfoVOOld.getToken());
            userInfoVO.setLoginType(userInfoVOOld.getLoginType());
            SPManage.getInstance(mContext).setUserInfo(userInfoVO);
        }
    }

    /**
     * Binds the profile to the base section of the screen. Any exception, such as a missing view
     * or a null object, is caught and printed, so a bad record leaves the screen partly filled
     * instead of crashing it.
     */
    private void setData(UserInfoVO userInfoVO) {
        mUserInfoVO = userInfoVO;
        try {
            displayAvater(userInfoVO.getHead(), mIvHeadImg);
            mTvNickname.setText(checkStr(userInfoVO.getNickname()));
            mTvMobile.setText(checkStr(userInfoVO.getPhone()));
            mTvName.setText(checkStr(userInfoVO.getName()));
            mGenderName = checkStr(userInfoVO.getGender());
            // The server sends gender as a code. Only "1" and "2" get a label, and any other value
            // leaves the gender text unchanged.
            if ("1".equals(mGenderName)) {
                mTvGender.setText("男");
            } else if ("2".equals(mGenderName)) {
                mTvGender.setText("女");
            }

            // An eight-digit birthday is shown with dashes. For "19900115", inserting at 4 gives
            // "1990-0115" and inserting at 7 gives "1990-01-15". Shorter values are shown as they
            // are. buildCondition removes the dashes again before sending.
            String dob = checkStr(userInfoVO.getDob());
            if (dob.length() >= 8) {
                StringBuilder birthdayStr = new StringBuilder(dob);
                birthdayStr.insert(4, "-");
                birthdayStr.insert(7, "-");
                mTvBirthday.setText(birthdayStr.toString());
            } else {
                mTvBirthday.setText(dob);
            }

            mProvinceId = checkStr(userInfoVO.getProvinceId());
            mCityId = checkStr(userInfoVO.getCityId());
            mDistrictId = checkStr(userInfoVO.getDistrictId());

            // Turns the stored area IDs into indices in the local lists, so the address picker
            // opens on the member's current province, city and district. The city lookup depends
            // on the province index, and the district lookup depends on both.
            mProvinceOption = AreaUtils.getSelectOptionsByProviceId(mProvinceVOs, str2Int(mProvinceId));
            mCityOption = AreaUtils.getSelectOptionsByCityId(mCityVOs, str2Int(mCityId), mProvinceOption);
            mDistrictOption = AreaUtils.getSelectOptionsByDistrictId(mDistrictVOs, str2Int(mDistrictId),
                    mProvinceOption, mCityOption);
            mTvAddress.setText(checkStr(userInfoVO.getProvince())
                    + checkStr(userInfoVO.getCity())
                    + checkStr(userInfoVO.getDistrict()));

            // When the record has a member level, the placeholder hints on these fields are
            // cleared.
            if (!checkObject(userInfoVO.getMemberLevel())) {
                mTvName.setHint("");
                mTvGender.setHint("");
                mTvBirthday.setHint("");
                mTvAddress.setHint("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the extended section from the older user record. Text fields are copied through
     * checkStr. For each coded field, the parsed key is stored and the label is chosen by
     * searching the matching key array, or cleared when the code is flagged by checkObject.
     */
    private void setExtraData(UserInfoVOOld userInfoVO) {
        mEtRecommendName.setText(checkStr(userInfoVO.getIntroducer()));
        mEtRecommendVipNumber.setText(checkStr(userInfoVO.getIntroducerCardMumber()));
        mEtEmail.setText(checkStr(userInfoVO.getEmail()));

        mCarTypeKey = str2Int(userInfoVO.getTypeOfCertificate());
        if (!checkObject(userInfoVO.getTypeOfCertificate())) {
            for (int i = 0; i < mCarTypeKeys.length; i++) {
                if (userInfoVO.getTypeOfCertificate().equals(mCarTypeKeys[i])) {
                    mTvCardType.setText(mCarTypeValues[i]);
                    break;
                }
            }
        } else {
            mTvCardType.setText("");
        }

        mEtCardNumber.setText(checkStr(userInfoVO.getIdentityNumber()));
        mTvProfession.setText(checkStr(userInfoVO.getIndustry()));

        mEarnsKey = str2Int(userInfoVO.getAnnualIncomeRange());
        if (!checkObject(userInfoVO.getAnnualIncomeRange())) {
            for (int i = 0; i < mEarnsKeys.length; i++) {
                if (userInfoVO.getAnnualIncomeRange().equals(mEarnsKeys[i])) {
                    mTvEarns.setText(mEarnsValues[i]);
                    break;
                }
            }
        } else {
            mTvEarns.setText("");
        }

        mMarryStatusKey = str2Int(userInfoVO.getMaritalStatus());
        if (!checkObject(userInfoVO.getMaritalStatus())) {
            for (int i = 0; i < mMarryStatusKeys.length; i++) {
                if (userInfoVO.getAnnualIncomeRange().equals(mMarryStatusKeys[i])) {
                    mTvMarryStatus.setText(mMarryStatusValues[i]);
                    break;
                }
            }
        } else {
            mTvMarryStatus.setText("");
        }

        mEtWeChat.setText(checkStr(userInfoVO.getWebchat()));
        mEtQq.setText(checkStr(userInfoVO.getQQ()));

        mBuyIntentionKey = str2Int(userInfoVO.getPurchaseMotive());
        if (!checkObject(userInfoVO.getPurchaseMotive())) {
            for (int i = 0; i < mBuyIntentionKeys.length; i++) {
                if (userInfoVO.getAnnualIncomeRange().equals(mBuyIntentionKeys[i])) {
                    mTvBuyIntention.setText(mBuyIntentionValues[i]);
                    break;
                }
            }
        } else {
            mTvBuyIntention.setText("");
        }
    }

    /**
     * Builds the update payload from what the screen currently shows, not from mUserInfoVO. A
     * picker change is therefore sent by setting the label and state first and calling
     * sendUpdateUserInfoRequest afterwards. WeChat and QQ are set only when their trimmed text is
     * not flagged by checkObject, so blank inputs are left out of the request.
     */
    private UserInfoParamVO buildCondition() {
        UserInfoParamVO param = new UserInfoParamVO()
                .setNickname(mTvNickname.getText().toString().trim())
                .setName(mTvName.getText().toString().trim())
                .setGender(mGenderName)
                .setDob(mTvBirthday.getText().toString().trim().replaceAll("-", ""))
                .setProvince(mProvinceId)
                .setCity(mCityId)
                .setDistrict(mDistrictId);

        if (!checkObject(mEtWeChat.getText().toString().trim()))
            param.setWebchat(mEtWeChat.getText().toString().trim());

        if (!checkObject(mEtQq.getText().toString().trim()))
            param.setQQ(mEtQq.getText().toString().trim());

        return param;
    }

    /**
     * One handler serves every tappable row. The pickers for gender, birthday and address send an
     * update as soon as a choice is made. The sheets for buy intention, card type, earns, marital
     * status and profession only change local state and labels.
     */
    @OnClick({R.id.rl_headImg, R.id.ll_mobile, R.id.ll_name, R.id.ll_gender, R.id.ll_birthday, R.id.ll_address, R.id.ll_cardType,
            R.id.ll_profession, R.id.ll_earns, R.id.ll_martialStatus, R.id.ll_buyIntention, R.id.rl_personalInfoBase,
            R.id.rl_personalInfoMore, R.id.tv_personalInfoVipPlan, R.id.ll_nickName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                hideSoftKeybord();
                // The picker is not opened until the area names are loaded.
                if (checkObject(mLinkProvinces)) return;
                DialogUtils.showTreeLinkage(mActivity, "", mLinkProvinces, mLinkCitys, mLinkDistricts, mProvinceOption,
                        mCityOption, mDistrictOption, true, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // The three picker indices select into the nested entity lists. An
                                // index with no matching entry throws here and is caught. Nothing
                                // is saved or sent in that case, and the previous selection stays.
                                try {
                                    String province = mProvinceVOs.get(options1).getAREA_NAME();
                                    String city = mCityVOs.get(options1).get(options2).getAREA_NAME();
                                    String district = mDistrictVOs.get(options1).get(options2).get(options3).getAREA_NAME();

                                    // IDs are stored as strings because buildCondition sends them
                                    // that way. The indices are saved so the next opening of the
                                    // picker starts on this choice.
                                    mProvinceId = mProvinceVOs.get(options1).getAREA_ID() + "";
                                    mCityId = mCityVOs.get(options1).get(options2).getAREA_ID() + "";
                                    mDistrictId = mDistrictVOs.get(options1).get(options2).get(options3).getAREA_ID() + "";

                                    mProvinceOption = options1;
                                    mCityOption = options2;
                                    mDistrictOption = options3;
                                    mTvAddress.setText(province + city + district);
                                    sendUpdateUserInfoRequest();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.ll_birthday:
                hideSoftKeybord();
                // The birthday can be set only once: if the loaded profile already has a date of
                // birth, the picker is not shown.
                if (!checkObject(mUserInfoVO.getDob())) {
                    showToast("生日不支持再次修改哟~");
                    return;
                }
                DialogUtils.showDateDialog(mActivity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Today's date string is converted back to milliseconds with DATE_FORMAT,
                        // and any date at or after that instant is rejected. The displayed value
                        // uses the same DATE_FORMAT, and buildCondition strips its dashes before
                        // sending.
                        long dateLong = DateUtils.convert2long(DateUtils.getToDayStrSmall(), DateUtils.DATE_FORMAT);
                        if (date.getTime() >= dateLong)
                            showToast("选择的日期应小于当前日期");
                        else {
                            String dateStr = DateUtils.formatDate2String(date, DateUtils.DATE_FORMAT);
                            mTvBirthday.setText(dateStr);
                            sendUpdateUserInfoRequest();
                        }
                    }
                });
                break;
            case R.id.ll_buyIntention:
                hideSoftKeybord();
                mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // AlertView reports a cancel tap as CANCELPOSITION. Any other position
                        // indexes both parallel arrays of the sheet.
                        if (position != AlertView.CANCELPOSITION) {
                            mBuyIntentionKey = mBuyIntentionKeys[position];
                            mTvBuyIntention.setText(mBuyIntentionValues[position]);
                        }
                    }
                }, mBuyIntentionValues);
                break;
            case R.id.ll_cardType:
                hideSoftKeybord();
                mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            mCarTypeKey = mCarTypeKeys[position];
                            mTvCardType.setText(mCarTypeValues[position]);
                        }
                    }
                }, mCarTypeValues);
                break;
            case R.id.ll_earns:
                hideSoftKeybord();
                mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            mEarnsKey = mEarnsKeys[position];
                            mTvEarns.setText(mEarnsValues[position]);
                        }
                    }
                }, mEarnsValues);
                break;
            case R.id.ll_gender:
                hideSoftKeybord();
                mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            // The gender code is stored both as an int and as text, because
                            // buildCondition sends the text form. The update goes out right away.
                            mGenderKey = mGenderKeys[position];
                            mGenderName = mGenderKeys[position] + "";
                            mTvGender.setText(mGenderValues[position]);
                            sendUpdateUserInfoRequest();
                        }
                    }
                }, mGenderValues);
                break;
            case R.id.ll_martialStatus:
                hideSoftKeybord();
                mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            mMarryStatusKey = mMarryStatusKeys[position];
                            mTvMarryStatus.setText(mMarryStatusValues[position]);
                        }
                    }
                }, mMarryStatusValues);
                break;
            // The phone number is read-only. Tapping it only shows a toast.
            case R.id.ll_mobile:
                showToast("手机号不支持修改哟~");
                break;
            // Both name rows open the same editor with the current profile as a Parcelable. Type 2
            // is used for the name and type 1 for the nickname. Request code 4 makes
            // onActivityResult fetch the profile again when the editor returns.
            case R.id.ll_name:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putParcelable(UserInfoVO.class.getSimpleName(), mUserInfoVO);
                openActivity(ModifyNameActivity.class, bundle, 4);
                break;
            case R.id.ll_nickName:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                bundle1.putParcelable(UserInfoVO.class.getSimpleName(), mUserInfoVO);
                openActivity(ModifyNameActivity.class, bundle1, 4);
                break;
            case R.id.ll_profession:
                hideSoftKeybord();
                mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            mTvProfession.setText(mProfessionValues[position]);
                        }
                    }
                }, mProfessionValues);
                break;
            case R.id.rl_headImg:
                showUpLoadImageDialog();
                break;
            // animBase only reads isInfoBaseShow and flips it when its animation ends. This
            // visibility line therefore sees the old value and hides an expanded section at the
            // start of the collapse.
            case R.id.rl_personalInfoBase:
                animBase(mIvInfoBase, mLlInfoBase);
                mLlInfoBase.setVisibility(isInfoBaseShow ? View.GONE : View.VISIBLE);
                break;
            // The extended section is always made visible here. Only animMore's margin animation
            // and arrow rotation depend on whether it was expanded.
            case R.id.rl_personalInfoMore:
                animMore(mIvInfoMore, mLlInfoMore);
                mLlInfoMore.setVisibility(View.VISIBLE);
                break;
            // Request code 6 is not handled in onActivityResult, so coming back from that screen
            // changes nothing here.
            case R.id.tv_personalInfoVipPlan:
                openActivity(UrlConfigurationActivity.class, 6);
                break;
        }
    }

    /**
     * Clears the base class's permission dialog before asking again. Item 0 takes a photo after
     * permission request 1 is granted, and item 1 opens the album after request 2 is granted. The
     * camera result comes back as code 1 and the album result as code 2 in onActivityResult, and
     * both then lead to cropping.
     */
    private void showUpLoadImageDialog() {
        mPermissionDialog = null;
        mAlertView = DialogUtils.showImageDialog(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    requestPermission(1, new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                IntentUtils.openCamera(mActivity, cameraImgPath, 1);
                            }
                        }
                    });
                } else if (position == 1) {
                    requestPermission(2, new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                IntentUtils.openAlbum(mActivity, 2);
                            }
                        }
                    });
                }
            }
        });
    }

    private void hideSoftKeybord() {
        KeyBoardUtils.closeSoftKeybord(mActivity);
    }

    /**
     * An open sheet or dialog is dismissed first, so the back key closes it instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rotates the arrow by 180 degrees and animates the section's bottom margin over 500 ms. When
     * measuredHeight is 300, collapsing goes from 0 to -300, pulling the following content up over
     * the section, and expanding goes from -300 back to 0. The height is read before the animation
     * starts, so the view must already be laid out.
     */
    private void animBase(View view, final View content) {
        ObjectAnimator animator;
        if (isInfoBaseShow) {
            animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0F, 180f});
        } else {
            animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{180f, 0F});
        }
        animator.setDuration(500);
        animator.start();

        int measuredHeight = content.getMeasuredHeight();

        final ValueAnimator animator1;
        if (!isInfoBaseShow) {
            animator1 = ValueAnimator.ofInt(-measuredHeight, 0);
        } else {
            animator1 = ValueAnimator.ofInt(0, -measuredHeight);
        }
        animator1.setDuration(500);

        // The same params object is changed and set again on every frame, so the new margin is
        // laid out each time.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int hegit = (int) animation.getAnimatedValue();
                params.bottomMargin = hegit;
                content.setLayoutParams(params);
            }
        });

        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The state flips only after the margin animation ends. A second tap during the
            // animation still sees the old state.
            @Override
            public void onAnimationEnd(Animator animation) {
                isInfoBaseShow = !isInfoBaseShow;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator1.start();
    }

    /**
     * Mirrors animBase for the extended section, driven by isInfoMoreShow. It starts collapsed, so
     * the first tap animates the margin from minus its measured height up to 0.
     */
    private void animMore(View view, final View content) {
        ObjectAnimator animator;
        if (isInfoMoreShow) {
            animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{180F, 0f});
        } else {
            animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0F, 180f});
        }
        animator.setDuration(500);
        animator.start();

        int measuredHeight = content.getMeasuredHeight();

        final ValueAnimator animator1;
        if (!isInfoMoreShow) {
            animator1 = ValueAnimator.ofInt(-measuredHeight, 0);
        } else {
            animator1 = ValueAnimator.ofInt(0, -measuredHeight);
        }
        animator1.setDuration(500);

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int hegit = (int) animation.getAnimatedValue();
                params.bottomMargin = hegit;
                content.setLayoutParams(params);
            }
        });

        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isInfoMoreShow = !isInfoMoreShow;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator1.start();
    }

    /**
     * The keyboard is hidden when the screen closes, so it does not stay open over the screen
     * underneath.
     */
    @Override
    public void finish() {
        super.finish();
        hideSoftKeybord();
    }

    @Override
    public void onActivityResult(@NonNull int requestCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, data);
        // The codes chain the avatar flow. Code 1, the camera photo at cameraImgPath, and code 2,
        // the album URI turned into a file path, both start a crop into cropPath. Code 3, the
        // finished crop, is uploaded. Code 4, the return from the name editor, fetches the profile
        // again.
        switch (requestCode) {
            case 1:
                IntentUtils.cropImage(mActivity, cameraImgPath, cropPath, 3);
                break;
            // An album result without data means nothing was picked, so there is nothing to crop.
            case 2:
                if (data != null) {
                    String newPath = UriUtils.getPathFromUri(mContext, data.getData());
                    IntentUtils.cropImage(mActivity, newPath, cropPath, 3);
                }
                break;
            case 3:
                sendUploadImageRequest(cropPath);
                break;
            case 4:
                initData();
                break;
            default:
                break;
        }
    }
}

/*
 * Third step of the repair booking flow: it fills the store card from the step-2 bundle, prefills
 * the contact from the current user, and shows an arrival-date row for type 1 or a return-address
 * row for any other type. On submit, checkInput stops at the first invalid field; otherwise
 * uploadImages sends the chosen slot images one at a time, each onResponse starting the next until
 * mUploadImageUrls holds one URL per path, and openStep4 then packs every field into a
 * WRepairOrderVO for step 4. Brand, return address and picked images come back through
 * onActivityResult with request codes 2, 3 and 4.
 */
package com.example.appshell.activity.repair;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.mine.AddressManageActivity;
import com.example.appshell.adapter.repair.RepairAppointStep3ImgAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.dialog.RepairFlowDialog;
import com.example.appshell.entity.CUploadImageVO;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.LocalImageVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WAddressManageVO;
import com.example.appshell.entity.WRepairOrderVO;
import com.example.appshell.entity.WRepairStoreVO;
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
import com.example.appshell.utils.UriUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 维修预约<br>
 * 填写预约信息（第3步）：联系人、腕表信息、故障、图片，到店维修(type 1)填到店日期，快递维修(type 2)填寄回地址；
 * 提交后进入第4步确认（requestCode 1，返回 RESULT_OK 时关闭本页）
 */
public class RepairAppointStep3Activity extends BaseTbActivity implements BaseRvAdapter.onItemClickListener<LocalImageVO> {

    /**
     * Step indicator of five points joined by segments, recoloured by setStepStatus.
     */
    @BindView(R.id.iv_point1)
    ImageView mIvPoint1;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2_left)
    View mView2Left;
    @BindView(R.id.iv_point2)
    ImageView mIvPoint2;
    @BindView(R.id.view2_right)
    View mView2Right;
    @BindView(R.id.view3_left)
    View mView3Left;
    @BindView(R.id.iv_point3)
    ImageView mIvPoint3;
    @BindView(R.id.view3_right)
    View mView3Right;
    @BindView(R.id.view4_left)
    View mView4Left;
    @BindView(R.id.iv_point4)
    ImageView mIvPoint4;
    @BindView(R.id.view4_right)
    View mView4Right;
    @BindView(R.id.view5)
    View mView5;
    @BindView(R.id.iv_point5)
    ImageView mIvPoint5;
    /**
     * Store card, filled from the WRepairStoreVO passed by step 2; tapping its row finishes this
     * page so another store can be picked.
     */
    @BindView(R.id.iv_sImg)
    ImageView sIvImg;
    @BindView(R.id.tv_sName)
    TextView mTvSName;
    @BindView(R.id.tv_sAddress)
    TextView mTvSAddress;
    @BindView(R.id.tv_sPhone)
    TextView mTvSPhone;
    /**
     * Contact fields, prefilled in initData from getUserInfo and checked by checkInput.
     */
    @BindView(R.id.et_pName)
    EditText mEtPName;
    @BindView(R.id.tv_pSex)
    TextView mTvPSex;
    @BindView(R.id.et_pPhone)
    EditText mEtPPhone;
    @BindView(R.id.et_pEmail)
    EditText mEtPEmail;
    @BindView(R.id.tv_wBrand)
    TextView mTvWBrand;
    @BindView(R.id.tv_wBuyDate)
    TextView mTvWBuyDate;
    @BindView(R.id.tv_wBuyAddress)
    TextView mTvWBuyAddress;
    /**
     * Its checked state is sent as setSecMaintain 1 or 0.
     */
    @BindView(R.id.cb_wBuyQuestion)
    CheckBox mCbWBuyQuestion;
    /**
     * Multi-select tag rows; join maps their selected positions back to mAttachs and
     * mTroubleTypes.
     */
    @BindView(R.id.tfl_wAttach)
    TagFlowLayout mTflWAttach;
    @BindView(R.id.tfl_wTroubleType)
    TagFlowLayout mTflWTroubleType;
    @BindView(R.id.et_wTroubleDescribe)
    EditText mEtWTroubleDescribe;
    @BindView(R.id.rv_wTroubleImage)
    RecyclerView mRvWTroubleImage;
    @BindView(R.id.tv_wDateTitle)
    TextView mTvWDateTitle;
    @BindView(R.id.tv_wDate)
    TextView mTvWDate;
    /**
     * Its selected state is the agreement flag: preselected in initView, toggled on tap, and
     * required by checkInput.
     */
    @BindView(R.id.tv_wNotice)
    TextView mTvWNotice;
    @BindView(R.id.tv_wNoticeTitle)
    TextView mTvWNoticeTitle;
    /**
     * Only one of these two rows is visible, chosen by mType in initData.
     */
    @BindView(R.id.ll_wDate)
    LinearLayout mLlwDate;
    @BindView(R.id.ll_addressInfo)
    LinearLayout mLlAddressInfo;
    @BindView(R.id.tv_addressInfo)
    TextView mTvAddressInfo;

    /**
     * Both the number of image slots and the grid span, so all slots sit in one row of four.
     */
    private static final int MAX_IMAGE_COUNT = 4;

    /**
     * 1 到店维修，2 快递维修（第2步传入的 "type"）
     */
    private int mType;
    /**
     * Holds the gender action sheet so onBackPressed can close it first.
     */
    private AlertView mAlertView = null;
    /**
     * Label arrays whose indices match the tag positions in the two TagFlowLayouts.
     */
    private String[] mAttachs = null;
    private String[] mTroubleTypes = null;
    private RepairAppointStep3ImgAdapter mImgAdapter = null;
    /**
     * 正在选择图片的格子
     */
    private int mImagePosition;

    /**
     * Province and city entities plus their parallel name lists for the two-level picker;
     * mCityVOs.get(p).get(c) is the city behind picker options p and c.
     */
    private List<ProvinceVO> mProvinceVOs = null;
    private List<List<CityVO>> mCityVOs = null;
    private ArrayList<String> mLinkProvinces = null;
    private ArrayList<ArrayList<String>> mLinkCitys = null;

    /**
     * Paths of filled slots in slot order; the size of mUploadImageUrls is the index of the next
     * path to upload.
     */
    private List<String> mUploadImagePaths = new ArrayList<>();
    private List<String> mUploadImageUrls = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_repairappoint_step3;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The earphone icon on the right is handled by onClickRightImg.
        setTitle("填写预约信息", "", "", 0, R.drawable.ic_earphone_black);
        initRxPermission();
        initView();
        initData();
    }

    @Override
    public void onClickRightImg() {
        openActivity(UrlConfigurationActivity.class, 4);
    }

    @Override
    public void initView() {
        setStepStatus();
        setEmojiInputFilter(mEtPName, mEtWTroubleDescribe);

        mAttachs = getResources().getStringArray(R.array.repair_attach);
        mTroubleTypes = getResources().getStringArray(R.array.repair_troubleType);
        mTflWAttach.setAdapter(new ChoiceTagAdapter(mAttachs));
        mTflWTroubleType.setAdapter(new ChoiceTagAdapter(mTroubleTypes));

        // Fixed image slots; an empty path is an "add" slot (see RepairAppointStep3ImgAdapter).
        mImgAdapter = new RepairAppointStep3ImgAdapter(mActivity);
        // Four empty paths, so the grid starts as four add slots; a picked image replaces a slot's
        // path rather than adding a row.
        for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
            mImgAdapter.add(new LocalImageVO().setPath(""));
        }
        mRvWTroubleImage.setLayoutManager(new NoGridLayoutManager(mContext, MAX_IMAGE_COUNT));
        mRvWTroubleImage.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener(this);

        mTvWNotice.setSelected(true);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            // A missing "type" reads as 0, which falls into every non-1 branch, i.e. the express
            // layout and the return-address check.
            mType = bundle.getInt("type");
            WRepairStoreVO storeVO = bundle.getParcelable(WRepairStoreVO.class.getSimpleName());
            if (!checkObject(storeVO)) {
                // Only the first store image is shown.
                if (!checkObject(storeVO.getImage())) displayImage(storeVO.getImage().get(0), sIvImg);
                mTvSName.setText(checkStr(storeVO.getName()));
                mTvSAddress.setText(checkStr(storeVO.getAddress()));
            }
        }
        // The repair store list carries no phone number.
        mTvSPhone.setVisibility(View.GONE);
        if (mType == 1) {
            mTvWDateTitle.setText("到店日期");
            mLlwDate.setVisibility(View.VISIBLE);
            mLlAddressInfo.setVisibility(View.GONE);
        } else {
            mLlwDate.setVisibility(View.GONE);
            mLlAddressInfo.setVisibility(View.VISIBLE);
        }

        // 联系人默认取当前用户信息
        UserInfoVO userInfoVO = getUserInfo();
        if (!checkObject(userInfoVO)) {
            mEtPName.setText(checkStr(userInfoVO.getName()));
            mEtPPhone.setText(checkStr(userInfoVO.getPhone()));
            mEtPEmail.setText(checkStr(userInfoVO.getEmail()));
            // Gender codes "1" and "2" map to 男/女; any other value leaves the field empty, so
            // checkInput asks the user to pick one.
            if ("1".equals(userInfoVO.getGender())) {
                mTvPSex.setText("男");
            } else if ("2".equals(userInfoVO.getGender())) {
                mTvPSex.setText("女");
            }
        }

        // 购买地点的省市数据（同第2步）
        mProvinceVOs = new ArrayList<>();
        mCityVOs = new ArrayList<>();
        mLinkProvinces = new ArrayList<>();
        mLinkCitys = new ArrayList<>();
        // Fills the four lists in place from local area data; the district outputs are null
        // because only province and city are picked.
        AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null, mLinkProvinces, mLinkCitys, null);
        // Still empty means no local data: the server is asked and the same list objects are
        // refilled when it answers, so the picker sees the update without the fields being
        // reassigned.
        if (checkObject(mProvinceVOs)) {
            AreaUtils.sendGetProviceCityDistrictRequest(mActivity, new IResultCallbackListenerIml() {
                @Override
                public void onResponse(int requestType, String data) {
                    super.onResponse(requestType, data);
                    AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null, mLinkProvinces, mLinkCitys, null);
                }
            });
        }
    }

    /**
     * Dispatches taps on the form rows by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sInfo:
                // 重新选择门店
                finish();
                break;
            case R.id.ll_pSex:
                // Stored in mAlertView so the back key closes the sheet; positions 0 and 1 follow
                // the order of the two labels.
                mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            mTvPSex.setText("男");
                        } else if (position == 1) {
                            mTvPSex.setText("女");
                        }
                    }
                }, "男", "女");
                break;
            case R.id.ll_wBrand:
                // Request code 2: onActivityResult copies the chosen brand into mTvWBrand.
                openActivity(BrandActivity.class, null, 2);
                break;
            case R.id.ll_wBuyDate:
                DialogUtils.showDateDialog(mActivity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTvWBuyDate.setText(DateUtils.formatDate2String(date, DateUtils.DATE_FORMAT));
                    }
                });
                break;
            case R.id.ll_wBuyAddress:
                // Before any province names are loaded the tap does nothing.
                if (checkObject(mLinkProvinces)) return;
                DialogUtils.showTwoLinkage(mActivity, "", mLinkProvinces, mLinkCitys, true, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 picks the province and option2 the city within it; an index
                        // that no longer fits the lists throws and is caught, leaving the field
                        // unchanged.
                        try {
                            mTvWBuyAddress.setText(mProvinceVOs.get(options1).getAREA_NAME() + " "
                                    + mCityVOs.get(options1).get(option2).getAREA_NAME());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.ll_wDate:
                // 到店日期：今天起两个月内
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The range runs from now to the same day two months ahead, so past days and later
                // days cannot be picked.
                end.add(Calendar.MONTH, 2);
                // Only the year, month and day columns are shown; the time columns are hidden.
                new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTvWDate.setText(DateUtils.formatDate2String(date, DateUtils.DATE_FORMAT));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(start, end)
                        .build().show();
                break;
            case R.id.ll_addressInfo:
                Bundle bundle = new Bundle();
                // Request code 3: onActivityResult formats the returned WAddressManageVO into
                // mTvAddressInfo.
                bundle.putInt("type", 1);
                openActivity(AddressManageActivity.class, bundle, 3);
                break;
            case R.id.tv_wNotice:
                mTvWNotice.setSelected(!mTvWNotice.isSelected());
                break;
            case R.id.tv_wNoticeTitle:
                // The flow dialog gets 1 for express repair and 0 otherwise.
                RepairFlowDialog.newInstance(RepairFlowDialog.class, mType == 2 ? 1 : 0).show(getSupportFragmentManager(), "flow");
                break;
            case R.id.tv_submit:
                // checkInput has already shown a message when it returns true.
                if (checkInput()) return;
                uploadImages();
                break;
        }
    }

    /**
     * 点击空的图片格子：选择一张图片
     */
    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, LocalImageVO bean) {
        // Filled slots ignore taps; only a slot whose path is empty opens the picker.
        if (!checkObject(bean.getPath())) return;
        // Kept because the picker result arrives later in onActivityResult, which writes the path
        // into this slot.
        mImagePosition = position;
        requestPermission(5, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                // Without the permission nothing happens.
                if (permission.granted) {
                    // One JPEG or PNG, camera capture allowed; the result comes back with request
                    // code 4.
                    Matisse.from(mActivity)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .theme(R.style.Matisse_Dracula)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.example.appshell.fileProvider"))
                            .countable(true)
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(4);
                }
            }
        });
    }

    /**
     * Returns true on the first failure, after a toast or FormUtils message, and false when all
     * pass. The order is gender, name and phone present, phone shape, email shape only if filled,
     * brand, then arrival date for type 1 or return address otherwise, then the notice agreement.
     */
    private boolean checkInput() {
        if (checkObject(mTvPSex.getText().toString())) {
            showToast("请选择性别");
            return true;
        }
        if (FormUtils.validate(mContext, new String[]{"姓名", "手机号"}, mEtPName, mEtPPhone)) return true;
        // Phone shape: an optional + with digits, then 1, a digit from 1 to 9 and nine more
        // digits, as in 13812345678.
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"}, mEtPPhone)) return true;
        // An empty email is allowed; only a filled one is checked.
        if (!checkObject(mEtPEmail.getText().toString().trim())
                && FormUtils.validate(mContext, new String[]{"[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"}, new String[]{"邮箱"}, mEtPEmail)) return true;
        if (FormUtils.validate(mContext, new String[]{"腕表品牌"}, mTvWBrand)) return true;
        if (mType == 1 && FormUtils.validate(mContext, new String[]{"到店日期"}, mTvWDate)) return true;
        if (mType != 1 && FormUtils.validate(mContext, new String[]{"寄回地址"}, mTvAddressInfo)) return true;
        if (!mTvWNotice.isSelected()) {
            showToast("请阅读并同意维修须知");
            return true;
        }
        return false;
    }

    /**
     * 故障图片逐张上传（Common/UploadFiles），全部完成后进入第4步
     */
    private void uploadImages() {
        // Cleared on every submit, so a retry after a failed upload sends every image again.
        mUploadImagePaths.clear();
        mUploadImageUrls.clear();
        // Slots [a, "", b, ""] give paths [a, b].
        for (LocalImageVO imageVO : mImgAdapter.getData()) {
            if (!checkObject(imageVO.getPath())) mUploadImagePaths.add(imageVO.getPath());
        }
        if (mUploadImagePaths.isEmpty()) {
            // With no images, step 4 gets an empty fault image string.
            openStep4();
        } else {
            showProgressDialog(null);
            // Only the first upload starts here; onResponse chains the rest, so one request is in
            // flight at a time.
            sendUploadImageRequest(mUploadImagePaths.get(0));
        }
    }

    private void sendUploadImageRequest(String imagePath) {
        // The compressed copy at quality 80 is what gets base64-encoded and uploaded, and its
        // suffix is sent as the extension.
        String compressPath = ImageUtil.compressImage(imagePath, ImageUtil.tempPath, 80);
        String file = EncodeUtils.encodeBase64File(compressPath);
        // An unreadable image aborts the whole submit; nothing goes to step 4.
        if (checkObject(file)) {
            dismissProgressDialog();
            showToast("图片读取失败");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, Object> fileData = new HashMap<>();
        fileData.put("FILE_TYPE", 21);
        fileData.put("FILE", file);
        fileData.put("FILE_EXTENSION", FileUtils.getFileSuffix(compressPath));
        param.put("url", "Common/UploadFiles");
        // The file map travels as one JSON string in the form parameter "param", with the API path
        // in "url".
        param.put("param", JsonUtils.toJsonDisableHtml(fileData));
        // Callback code 1 routes the reply to onResponse below.
        mOkHttpRequest = new OkHttpRequest.Builder().params(param)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.All).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        super.onResponse(requestCode, result);
        if (requestCode == 1) {
            // A reply that does not parse ends the chain with the loader hidden; the user must
            // submit again.
            CUploadImageVO uploadImageVO = JsonUtils.toObject(result, CUploadImageVO.class);
            if (checkObject(uploadImageVO)) {
                dismissProgressDialog();
                return;
            }
            // A null file path is stored as checkStr gives it. With two paths: after the first
            // reply there is 1 URL, so paths[1] is sent; after the second there are 2 and step 4
            // opens.
            mUploadImageUrls.add(checkStr(uploadImageVO.getFilePath()));
            if (mUploadImageUrls.size() < mUploadImagePaths.size()) {
                sendUploadImageRequest(mUploadImagePaths.get(mUploadImageUrls.size()));
            } else {
                openStep4();
            }
        }
    }

    @Override
    public void onAfter(int requestCode) {
        // The loader stays up while further images are still being uploaded.
        if (mUploadImageUrls.size() >= mUploadImagePaths.size()) super.onAfter(requestCode);
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        // A network or server error ends the chain; URLs uploaded so far are cleared on the next
        // submit.
        super.onError(requestCode, result, request, e);
        dismissProgressDialog();
    }

    /**
     * Reads every field as it stands now: untouched optional fields go as empty strings, tags and
     * uploaded URLs as comma-joined strings, and only the arrival date or the express address is
     * set, by mType.
     */
    private void openStep4() {
        WRepairOrderVO orderVO = new WRepairOrderVO()
                .setCustomerName(mEtPName.getText().toString().trim())
                .setCustomerGender(mTvPSex.getText().toString())
                .setCustomerMobile(mEtPPhone.getText().toString().trim())
                .setCustomerEmail(mEtPEmail.getText().toString().trim())
                .setWatchBrand(mTvWBrand.getText().toString())
                .setBuyingDate(mTvWBuyDate.getText().toString())
                .setBuyingLocation(mTvWBuyAddress.getText().toString())
                .setSecMaintain(mCbWBuyQuestion.isChecked() ? 1 : 0)
                .setAttachment(join(mTflWAttach, mAttachs))
                .setFaultType(join(mTflWTroubleType, mTroubleTypes))
                .setFaultDesc(mEtWTroubleDescribe.getText().toString().trim())
                .setFaultImage(join(mUploadImageUrls));
        if (mType == 1) {
            orderVO.setArrivalDate(mTvWDate.getText().toString());
        } else {
            orderVO.setExpressAddress(mTvAddressInfo.getText().toString());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        bundle.putParcelable(WRepairOrderVO.class.getSimpleName(), orderVO);
        // Request code 1: when step 4 reports back, onActivityResult closes this page with
        // RESULT_OK.
        openActivity(RepairAppointStep4Activity.class, bundle, 1);
    }

    /**
     * 选中的标签按显示顺序以逗号连接
     */
    private String join(TagFlowLayout layout, String[] items) {
        // Walks items in array order, so the result follows display order, not tap order: selected
        // {2, 0} gives "items[0],items[2]".
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (layout.getSelectedList().contains(i)) selected.add(items[i]);
        }
        return join(selected);
    }

    private String join(List<String> list) {
        // A comma goes only between entries; an empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            if (builder.length() > 0) builder.append(",");
            builder.append(s);
        }
        return builder.toString();
    }

    @Override
    public void onActivityResult(@NonNull int requestCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, data);
        if (requestCode == 1) {
            // 预约完成，关闭本页
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 2 && data != null) {
            // The brand is read from the extra keyed by BrandActivity's simple name and passed
            // through checkStr.
            mTvWBrand.setText(checkStr(data.getStringExtra(BrandActivity.class.getSimpleName())));
        } else if (requestCode == 3 && data != null) {
            WAddressManageVO addressVO = data.getParcelableExtra(WAddressManageVO.class.getSimpleName());
            if (checkObject(addressVO)) return;
            // Gives "name phone " followed by region, city, district and street run together
            // without spaces.
            mTvAddressInfo.setText(String.format("%s %s %s%s%s%s", checkStr(addressVO.getName()), checkStr(addressVO.getTelephone()),
                    checkStr(addressVO.getRegion()), checkStr(addressVO.getCity()), checkStr(addressVO.getDistrict()), checkStr(addressVO.getStreet())));
        } else if (requestCode == 4 && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            // An empty pick or a slot index outside the adapter is ignored.
            if (checkObject(uris) || mImagePosition >= mImgAdapter.getItemCount()) return;
            // The slot now has a path, so it shows the image and no longer opens the picker on
            // tap.
            mImgAdapter.get(mImagePosition).setPath(UriUtils.getPathFromUri(mContext, uris.get(0)));
            mImgAdapter.notifyItemChanged(mImagePosition);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the gender sheet before it can leave the page.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Steps 1 and 2 are drawn as done and step 3 as the current one.
     */
    private void setStepStatus() {
        // Points 1 and 2 and the segments up to point 3 turn black, point 3 gets its own drawable,
        // and steps 4 and 5 keep their layout look.
        mIvPoint1.setImageResource(R.drawable.oval_000000_bg);
        mView1.setBackgroundResource(R.color.black);
        mIvPoint2.setImageResource(R.drawable.oval_000000_bg);
        mView2Left.setBackgroundResource(R.color.black);
        mView2Right.setBackgroundResource(R.color.black);
        mIvPoint3.setImageResource(R.drawable.oval_000000_15_bg);
        mView3Left.setBackgroundResource(R.color.black);
        mView3Right.setBackgroundResource(R.color.black);
    }

    /**
     * 多选标签（附件、故障类型）
     */
    class ChoiceTagAdapter extends TagAdapter<String> {

        /**
         * Arrays.asList wraps the label array, so tag positions equal array indices.
         */
        ChoiceTagAdapter(String[] items) {
            super(Arrays.asList(items));
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflated against the parent for its layout params but not attached here.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_repair_tag, parent, false);
            tv.setText(s);
            return tv;
        }
    }
}

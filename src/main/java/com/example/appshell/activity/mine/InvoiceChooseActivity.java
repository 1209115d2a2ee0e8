/*
 * Lets the user pick no invoice, a normal invoice for a person or a company, or a special VAT
 * invoice. The choice goes back to the caller as a COrderParamsVO result. initData maps an
 * incoming COrderParamsVO onto two pieces of state, mInvoiceKind and isCompany. Every click only
 * changes that state and calls updateViewState, which derives all selection marks and panel
 * visibility from it. submit maps the state back to INVOICE_TYPE codes, checks the company fields
 * first, and finishes with RESULT_OK.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.request.COrderParamsVO;
import com.example.appshell.utils.form.FormUtils;

/**
 * 发票选择：普通发票（个人 INVOICE_TYPE 0 / 单位 2）或增值税专用发票（3）；都不选为不需要发票。
 * 结果以 COrderParamsVO 返回给 ConfirmOrderActivity（requestCode 3）。
 */
public class InvoiceChooseActivity extends BaseTbActivity {

    @BindView(R.id.tv_invoiceType1)
    TextView mTvInvoiceType1;
    @BindView(R.id.tv_invoiceType2)
    TextView mTvInvoiceType2;
    @BindView(R.id.tv_invoiceType1Personal)
    TextView mTvInvoiceType1Personal;
    @BindView(R.id.tv_invoiceType1Company)
    TextView mTvInvoiceType1Company;
    @BindView(R.id.ll_invoiceType1)
    LinearLayout mLlInvoiceType1;
    @BindView(R.id.et_invoiceType1CompanyName)
    EditText mEtInvoiceType1CompanyName;
    @BindView(R.id.et_invoiceType1CompanyNumber)
    EditText mEtInvoiceType1CompanyNumber;
    @BindView(R.id.ll_invoiceType2)
    LinearLayout mLlInvoiceType2;
    @BindView(R.id.et_invoiceType2CompanyName)
    EditText mEtInvoiceType2CompanyName;
    @BindView(R.id.et_invoiceType2CompanyNumber)
    EditText mEtInvoiceType2CompanyNumber;
    @BindView(R.id.et_invoiceType2Address)
    EditText mEtInvoiceType2Address;
    @BindView(R.id.et_invoiceType2Phone)
    EditText mEtInvoiceType2Phone;
    @BindView(R.id.et_invoiceType2Bank)
    EditText mEtInvoiceType2Bank;
    @BindView(R.id.et_invoiceType1Account)
    EditText mEtInvoiceType2Account;
    @BindView(R.id.ll_invoiceType1Company)
    LinearLayout mLlInvoiceType1Company;
    @BindView(R.id.tv_invoiceSubmit)
    TextView mTvInvoiceSubmit;

    /**
     * 0 不需要发票，1 普通发票，2 增值税专用发票
     */
    private int mInvoiceKind;
    /**
     * 普通发票抬头：false 个人，true 单位
     */
    private boolean isCompany;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_invoice_choose;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("发票信息");
        // Emoji filtering covers the company names, address and bank; the number, phone and
        // account fields are left without it.
        setEmojiInputFilter(mEtInvoiceType1CompanyName, mEtInvoiceType2CompanyName, mEtInvoiceType2Address, mEtInvoiceType2Bank);
        initData();
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // A missing bundle or parcel leaves both state fields at their defaults, 0 and false: no
        // invoice and a personal title.
        COrderParamsVO paramsVO = checkObject(bundle) ? null : (COrderParamsVO) bundle.getParcelable(COrderParamsVO.class.getSimpleName());
        // The previous choice is shown again; nothing chosen means no invoice.
        if (!checkObject(paramsVO) && paramsVO.getIS_NEED_INVOICE() == 1) {
            // INVOICE_TYPE 3 maps to kind 2 and refills all six VAT inputs. Any other type, such
            // as 0 or 2, maps to kind 1.
            if (paramsVO.getINVOICE_TYPE() == 3) {
                mInvoiceKind = 2;
                mEtInvoiceType2CompanyName.setText(checkStr(paramsVO.getINVOICE_TITLE()));
                mEtInvoiceType2CompanyNumber.setText(checkStr(paramsVO.getINVOICE_IDENTIFY_NO()));
                mEtInvoiceType2Address.setText(checkStr(paramsVO.getINVOICE_ADDRESS()));
                mEtInvoiceType2Phone.setText(checkStr(paramsVO.getINVOICE_MOBILE()));
                mEtInvoiceType2Bank.setText(checkStr(paramsVO.getINVOICE_BANK()));
                mEtInvoiceType2Account.setText(checkStr(paramsVO.getINVOICE_ACCOUNT_NO()));
            } else {
                mInvoiceKind = 1;
                // Only type 2 restores company mode. Type 0 keeps the personal title and leaves
                // the company inputs empty.
                isCompany = paramsVO.getINVOICE_TYPE() == 2;
                if (isCompany) {
                    mEtInvoiceType1CompanyName.setText(checkStr(paramsVO.getINVOICE_TITLE()));
                    mEtInvoiceType1CompanyNumber.setText(checkStr(paramsVO.getINVOICE_IDENTIFY_NO()));
                }
            }
        }
        // This override ignores its argument; the call just brings the views in line with the
        // restored state.
        updateViewState(0);
    }

    @OnClick({R.id.tv_invoiceType1, R.id.tv_invoiceType2, R.id.tv_invoiceType1Personal, R.id.tv_invoiceType1Company, R.id.tv_invoiceSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invoiceType1:
                // Tapping the chosen kind again clears it (no invoice).
                mInvoiceKind = mInvoiceKind == 1 ? 0 : 1;
                break;
            case R.id.tv_invoiceType2:
                // The VAT kind uses the same toggle. From kind 1 a tap switches straight to 2,
                // since only one kind is held at a time.
                mInvoiceKind = mInvoiceKind == 2 ? 0 : 2;
                break;
            // Switching the title only changes isCompany. The value is kept while another kind is
            // chosen, so it comes back when the normal invoice is picked again.
            case R.id.tv_invoiceType1Personal:
                isCompany = false;
                break;
            case R.id.tv_invoiceType1Company:
                isCompany = true;
                break;
            case R.id.tv_invoiceSubmit:
                submit();
                // Returns instead of breaking, so the views are not refreshed after submit. A
                // failed check leaves the screen as it is.
                return;
        }
        updateViewState(0);
    }

    private void submit() {
        // IS_NEED_INVOICE is 1 for kinds 1 and 2. For kind 0 no other field is set, so the result
        // carries only IS_NEED_INVOICE 0.
        COrderParamsVO paramsVO = new COrderParamsVO().setIS_NEED_INVOICE(mInvoiceKind == 0 ? 0 : 1);
        // A personal normal invoice needs no input and is coded as type 0.
        if (mInvoiceKind == 1 && !isCompany) {
            paramsVO.setINVOICE_TYPE(0);
        } else if (mInvoiceKind == 1) {
            // The code stops when validate returns true, so true means a field failed. No result
            // is set and the activity stays open.
            if (FormUtils.validate(mContext, new String[]{"单位名称", "纳税人识别号"},
                    mEtInvoiceType1CompanyName, mEtInvoiceType1CompanyNumber)) return;
            paramsVO.setINVOICE_TYPE(2)
                    .setINVOICE_TITLE(mEtInvoiceType1CompanyName.getText().toString().trim())
                    .setINVOICE_IDENTIFY_NO(mEtInvoiceType1CompanyNumber.getText().toString().trim());
        } else if (mInvoiceKind == 2) {
            // The six labels pair by position with the six fields that follow, so both orders must
            // match.
            if (FormUtils.validate(mContext, new String[]{"单位名称", "纳税人识别号", "注册地址", "注册电话", "开户银行", "银行账户"},
                    mEtInvoiceType2CompanyName, mEtInvoiceType2CompanyNumber, mEtInvoiceType2Address,
                    mEtInvoiceType2Phone, mEtInvoiceType2Bank, mEtInvoiceType2Account)) return;
            paramsVO.setINVOICE_TYPE(3)
                    .setINVOICE_TITLE(mEtInvoiceType2CompanyName.getText().toString().trim())
                    .setINVOICE_IDENTIFY_NO(mEtInvoiceType2CompanyNumber.getText().toString().trim())
                    .setINVOICE_ADDRESS(mEtInvoiceType2Address.getText().toString().trim())
                    .setINVOICE_MOBILE(mEtInvoiceType2Phone.getText().toString().trim())
                    .setINVOICE_BANK(mEtInvoiceType2Bank.getText().toString().trim())
                    .setINVOICE_ACCOUNT_NO(mEtInvoiceType2Account.getText().toString().trim());
        }
        // The parcel key is the simple class name, the same key initData reads, so a result passed
        // back in as the bundle is restored as it was chosen.
        Intent intent = new Intent();
        intent.putExtra(COrderParamsVO.class.getSimpleName(), paramsVO);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void updateViewState(int state) {
        // The personal and company marks follow isCompany even while their panel is hidden.
        mTvInvoiceType1.setSelected(mInvoiceKind == 1);
        mTvInvoiceType2.setSelected(mInvoiceKind == 2);
        mTvInvoiceType1Personal.setSelected(!isCompany);
        mTvInvoiceType1Company.setSelected(isCompany);
        mLlInvoiceType1.setVisibility(mInvoiceKind == 1 ? View.VISIBLE : View.GONE);
        // The company inputs show only for a normal invoice with a company title. For example,
        // kind 1 with isCompany false shows the type 1 panel without them.
        mLlInvoiceType1Company.setVisibility(mInvoiceKind == 1 && isCompany ? View.VISIBLE : View.GONE);
        mLlInvoiceType2.setVisibility(mInvoiceKind == 2 ? View.VISIBLE : View.GONE);
    }
}

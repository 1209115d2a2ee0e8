/*
 * Binds each saved address row and routes its three actions: set-default and delete call request
 * methods on the hosting AddressManageActivity, and edit opens AddressAddOrEditActivity with the
 * address. The click listeners close over the bound bean, so each row acts on its own address.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.mine.AddressAddOrEditActivity;
import com.example.appshell.activity.mine.AddressManageActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.WAddressManageVO;
import com.example.appshell.utils.dialog.DialogUtils;

/**
 * 收货地址列表：设为默认、编辑、删除
 */
public class AddressManageAdapter extends BaseRvAdapter<WAddressManageVO> {

    public AddressManageAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final WAddressManageVO bean) {
        holder.setText(R.id.tv_addressName, checkStr(bean.getName()));
        holder.setText(R.id.tv_addressPhone, checkStr(bean.getTelephone()));
        // The address string resource takes four values in order: region, city, district, street.
        holder.setText(R.id.tv_addressValue, String.format(mContext.getResources().getString(R.string.addressmanage_address),
                checkStr(bean.getRegion()), checkStr(bean.getCity()), checkStr(bean.getDistrict()), checkStr(bean.getStreet())));
        // Only the value 1 counts as default; the selected state and the label both follow it.
        final boolean isDefault = bean.getIs_Default_Address() == 1;
        holder.getView(R.id.tv_addressDefault).setSelected(isDefault);
        holder.setText(R.id.tv_addressDefault, isDefault ? "默认地址" : "设为默认");

        holder.getView(R.id.tv_addressDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-default row ignores the tap. The cast means this adapter must be
                // hosted by AddressManageActivity, or the click throws ClassCastException.
                if (!isDefault) ((AddressManageActivity) mActivity).sendSetDefaultRequest(bean);
            }
        });
        holder.getView(R.id.tv_addressEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(WAddressManageVO.class.getSimpleName(), bean);
                // Request code 1 makes AddressManageActivity reload the list when the edit page returns.
                openActivity(AddressAddOrEditActivity.class, bundle, 1);
            }
        });
        holder.getView(R.id.tv_addressDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showAlertDeleteDialog(mActivity, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only dialog item position 1 deletes; any other position does nothing
                        // here.
                        if (position == 1) ((AddressManageActivity) mActivity).sendDeleteRequest(bean);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_address_manage;
    }
}

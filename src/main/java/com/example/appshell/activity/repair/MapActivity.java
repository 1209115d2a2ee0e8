/*
 * Shows one retail store's name, address and coordinates from the launch bundle, and on tapping
 * the open button hands a geo: URI to whatever map app can take it. initData fills the text views
 * and wires the click listener only after a store was found, so onClick can rely on
 * mWRetailStoreVO being set.
 */
package com.example.appshell.activity.repair;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.WRetailStoreVO;

/**
 * 门店位置：门店名称、地址、经纬度，可用手机上的地图应用打开（geo: URI）。
 * 门店以 WRetailStoreVO（key 为其 simpleName）传入。
 */
public class MapActivity extends BaseTbActivity implements View.OnClickListener {

    private WRetailStoreVO mWRetailStoreVO = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("门店位置");
        initData();
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            mWRetailStoreVO = bundle.getParcelable(WRetailStoreVO.class.getSimpleName());
        }
        if (checkObject(mWRetailStoreVO)) return;
        ((TextView) findViewById(R.id.tv_mapStoreName)).setText(checkStr(mWRetailStoreVO.getStoreName()));
        ((TextView) findViewById(R.id.tv_mapStoreAddress)).setText(checkStr(mWRetailStoreVO.getAddress()));
        ((TextView) findViewById(R.id.tv_mapStoreLocation)).setText(String.format("经度 %s，纬度 %s",
                mWRetailStoreVO.getLbsLng(), mWRetailStoreVO.getLbsLat()));
        findViewById(R.id.tv_mapOpen).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The geo: URI wants latitude first: lat 31.2, lng 121.4 and name "A B" give
        // geo:31.2,121.4?q=31.2,121.4(A%20B), where the q part puts a labelled pin at the store
        // and Uri.encode keeps spaces or brackets in the name from breaking the URI.
        String latLng = mWRetailStoreVO.getLbsLat() + "," + mWRetailStoreVO.getLbsLng();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng
                + "(" + Uri.encode(checkStr(mWRetailStoreVO.getStoreName())) + ")"));
        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // throws when no app accepts the intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("未找到可用的地图应用");
        }
    }
}

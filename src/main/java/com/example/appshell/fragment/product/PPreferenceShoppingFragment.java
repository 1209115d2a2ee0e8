/*
 * Deprecated preferred-goods tab that only inflates fragment_ppreferenceshopping. It declares the
 * pull-to-refresh scroll view request type, and its sendRequest closes the progress dialog without
 * loading anything.
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseSvFragment;

/**
 * 潮品--->优选好物Fragment
 */
@Deprecated
public class PPreferenceShoppingFragment extends BaseSvFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        mView = super.onCreateView(inflater, container, bundle);
        return mView;
    }


    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected void sendRequest() {
        // Dismissing the dialog at once keeps a started load or refresh from leaving it visible,
        // since nothing else arrives to close it.
        dismissProgressDialog();
    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_ppreferenceshopping;
    }
}

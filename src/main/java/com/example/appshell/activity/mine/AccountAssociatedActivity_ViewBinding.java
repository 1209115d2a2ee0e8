/*
 * Connects the account-linking activity to its layout once the base toolbar bindings are set up.
 * It looks up the activity's eight status labels and row containers by ID and stores them in the
 * activity's fields. unbind clears those fields and then the base bindings, and may be called only
 * once.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class AccountAssociatedActivity_ViewBinding extends BaseTbActivity_ViewBinding
{
    private AccountAssociatedActivity target;

    @UiThread
    public AccountAssociatedActivity_ViewBinding(AccountAssociatedActivity target)
    {
        // The one-argument form binds against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountAssociatedActivity_ViewBinding(AccountAssociatedActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Each lookup fails with the quoted field name if the ID is absent or the view has another
        // type.
        target.mTvWeChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_WeChatStatus, "field 'mTvWeChatStatus'", TextView.class);
        target.mRlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_WeChat, "field 'mRlWeChat'", RelativeLayout.class);
        target.mTvQqStatus = Utils.findRequiredViewAsType(source, R.id.tv_QqStatus, "field 'mTvQqStatus'", TextView.class);
        target.mRlQq = Utils.findRequiredViewAsType(source, R.id.rl_Qq, "field 'mRlQq'", RelativeLayout.class);
        target.mTvSinaStatus = Utils.findRequiredViewAsType(source, R.id.tv_SinaStatus, "field 'mTvSinaStatus'", TextView.class);
        target.mRlSina = Utils.findRequiredViewAsType(source, R.id.rl_Sina, "field 'mRlSina'", RelativeLayout.class);
        target.mTvMobileStatus = Utils.findRequiredViewAsType(source, R.id.tv_MobileStatus, "field 'mTvMobileStatus'", TextView.class);
        target.mRlMobile = Utils.findRequiredViewAsType(source, R.id.rl_Mobile, "field 'mRlMobile'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        AccountAssociatedActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvWeChatStatus = null;
        target.mRlWeChat = null;
        target.mTvQqStatus = null;
        target.mRlQq = null;
        target.mTvSinaStatus = null;
        target.mRlSina = null;
        target.mTvMobileStatus = null;
        target.mRlMobile = null;

        super.unbind();
    }
}

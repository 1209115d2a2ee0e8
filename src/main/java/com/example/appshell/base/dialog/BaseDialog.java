package com.example.appshell.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's plain Dialogs. The content is set, views are bound and initView runs when the
 * dialog is first shown; setWindowProperty sizes the window (default: full width).
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext = null;
    protected Unbinder unbinder;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    protected abstract int getLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResourceId());
        unbinder = ButterKnife.bind(this);
        setWindowProperty();
        initView();
    }

    /**
     * 设置窗口属性: transparent background, full width.
     */
    protected void setWindowProperty() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void initView() {
    }

    /**
     * 拦截返回键: neither back nor a tap outside closes the dialog.
     */
    protected void initBackPress() {
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Called by the owner when it goes away: closes the dialog and releases the bound views.
     */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

package com.example.appshell.base.activity;

public abstract class BaseTbActivity extends BaseActivity {
    protected abstract int getLayoutResourceId();
}

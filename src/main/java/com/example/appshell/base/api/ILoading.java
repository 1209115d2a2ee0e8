package com.example.appshell.base.api;

import android.view.View;

/**
 * The "no more data" footer shown under paged lists.
 */
public interface ILoading {
    View getNoMoreDataView();

    void createNoMoreDataView();

    void resetNoMoreDataView();
}

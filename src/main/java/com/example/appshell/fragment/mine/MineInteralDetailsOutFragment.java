/*
 * Spent-points list: the earned-points list reused with detail type 2.
 */
package com.example.appshell.fragment.mine;

/**
 * description：积分明细——积分支出
 */
public class MineInteralDetailsOutFragment extends MineInteralDetailsInFragment {

    @Override
    protected int getIntergralType() {
        return 2;
    }
}

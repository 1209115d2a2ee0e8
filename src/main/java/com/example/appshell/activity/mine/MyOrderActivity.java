/*
 * Order list screen with five MyOrderFragment tabs, types 0 to 4. A drop-down in the title filters
 * orders by type. Choosing an item renames the title and posts an OrderTypeEB with the item's
 * code. isOrderTypePopupWindowVisible and the title arrow are set when the popup opens and reset
 * in onDismiss. The back key and the left icon both go back to MainActivity, unless an order
 * dialog kept in mAlertView is showing.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.base.activity.BaseTabActivity;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.dialog.OrderTypePopupWindow;
import com.example.appshell.entity.TagVO;
import com.example.appshell.eventbusentity.OrderTypeEB;
import com.example.appshell.fragment.mine.MyOrderFragment;
import com.example.appshell.utils.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends BaseTabActivity implements PopupWindow.OnDismissListener {

    private OrderTypePopupWindow mOrderTypePopupWindow = null;
    /**
     * True from showing until onDismiss, however the popup was closed, so the title tap can act as
     * a toggle.
     */
    private boolean isOrderTypePopupWindowVisible;
    /**
     * Holds the latest cancel or delete dialog so both back-key paths can check it and close it
     * first.
     */
    private AlertView mAlertView = null;

    @Override
    protected String[] getTitles() {
        return getResources().getStringArray(R.array.Order_Menu);
    }

    @Override
    protected Fragment[] getFragments() {
        // Each slot reuses a fragment of that type already held by the FragmentManager, for
        // example after the activity is recreated, and creates a new one only when none is found.
        Fragment[] fragments = new Fragment[]{
                checkObject(getSomeFragment(0)) ? MyOrderFragment.newInstance(MyOrderFragment.class, 0) : getSomeFragment(0),
                checkObject(getSomeFragment(1)) ? MyOrderFragment.newInstance(MyOrderFragment.class, 1) : getSomeFragment(1),
                checkObject(getSomeFragment(2)) ? MyOrderFragment.newInstance(MyOrderFragment.class, 2) : getSomeFragment(2),
                checkObject(getSomeFragment(3)) ? MyOrderFragment.newInstance(MyOrderFragment.class, 3) : getSomeFragment(3),
                checkObject(getSomeFragment(4)) ? MyOrderFragment.newInstance(MyOrderFragment.class, 4) : getSomeFragment(4)
        };
        return fragments;
    }

    /**
     * Finds the first fragment whose argument, keyed by MyOrderFragment's simple name, equals
     * type. Returns null if there is none or the fragment list is missing.
     */
    private MyOrderFragment getSomeFragment(int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!checkObject(fragmentManager.getFragments())) {
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                if (fragmentManager.getFragments().get(i).getArguments().getInt(MyOrderFragment.class.getSimpleName()) == type) {
                    return (MyOrderFragment) fragmentManager.getFragments().get(i);
                }
            }
        }

        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("我的订单");
        setDividerVisibility(0);
        setTitleIcon(1);
        initView();
        initData();
    }

    @Override
    public void initView() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            // The bundle int stored under this class's name picks the starting tab.
            tabViewPager.setCurrentItem(bundle.getInt(getClassName()));
        }

        mOrderTypePopupWindow = new OrderTypePopupWindow(mActivity);
        mOrderTypePopupWindow.setOnDismissListener(this);

        setOffscreenPageLimit();

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.midTitle, R.id.view_bg, R.id.left_iv})
    public void onClickTitle(View view) {
        switch (view.getId()) {
            case R.id.midTitle:
                // The dim background becomes visible on every title tap. When the tap closes the
                // popup, onDismiss hides it again.
                mViewBg.setVisibility(View.VISIBLE);
                if (isOrderTypePopupWindowVisible) {
                    mOrderTypePopupWindow.dismiss();
                } else {
                    isOrderTypePopupWindowVisible = true;
                    setTitleIcon(2);
                    mOrderTypePopupWindow.showAsDropDown(divider, new OrderTypePopupWindow.onItemClickListener<TagVO>() {
                        @Override
                        public void onItemClick(BaseRvViewHolder holder, int position, TagVO item) {
                            // Row 0 puts back the default title, and any other row shows its own
                            // name. Either way the item's code is posted for subscribers to filter
                            // by.
                            if (position == 0) {
                                setTitleName("我的订单");
                            } else {
                                setTitleName(item.getName());
                            }
                            EventBus.getDefault().post(new OrderTypeEB(OrderTypeEB.requestCode1, item.getCode()));
                        }
                    });
                }
                break;

            case R.id.view_bg:
                if (isOrderTypePopupWindowVisible) {
                    mOrderTypePopupWindow.dismiss();
                }
                break;

            case R.id.left_iv:
                activityManager.finishToActivity(MainActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://back键的值是4
                if (mAlertView != null && mAlertView.isShowing()) {
                    break;
                }
                // A back press with no dialog showing goes to MainActivity and is consumed. With a
                // dialog showing, the switch breaks to the default handling, which reaches
                // onBackPressed and closes the dialog.
                activityManager.finishToActivity(MainActivity.class);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 1 gives the down arrow and 2 the up arrow. Any other value falls back to down.
     */
    private void setTitleIcon(int type) {
        int id = 0;
        switch (type) {
            case 1://down
                id = R.drawable.ic_myorder_arrowdown;
                break;

            case 2://up
                id = R.drawable.ic_myorder_arrowup;
                break;

            default:
                id = R.drawable.ic_myorder_arrowdown;
                break;
        }

        setTitleRightIcon(id);
    }

    @Override
    public void onDismiss() {
        // Runs however the popup closes. It hides the background, clears the flag and resets the
        // arrow so the next title tap opens the popup again.
        mViewBg.setVisibility(View.GONE);
        isOrderTypePopupWindowVisible = false;
        setTitleIcon(1);
    }

    public void showCancelOrderDialog(OnItemClickListener listener) {
        mAlertView = DialogUtils.showAlertCancelDialog(mActivity, listener);
    }

    public void showDeleteOrderDialog(OnItemClickListener listener) {
        mAlertView = DialogUtils.showAlertDeleteDialog(mActivity, listener);
    }

    @Override
    public void onBackPressed() {
        // An open order dialog takes the back press before the activity does.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}

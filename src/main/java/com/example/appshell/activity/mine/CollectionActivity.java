/*
 * Shows a two-tab screen whose TabLayout switches one container between a product-collection
 * fragment and a store-collection fragment. onCreate sets the title and calls initView. initView
 * builds the tabs from titles, shows the tab 0 fragment, and then listens for tab selection. Each
 * later selection goes through changeFragment, which creates or reuses the chosen fragment and
 * hides the other.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.activity.product.ShoppingCartActivity;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.fragment.mine.ProductCollectionFragment;
import com.example.appshell.fragment.mine.StoreCollectionFragment;

public class CollectionActivity extends BaseTbActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tl_collection)
    TabLayout mTlCollection;

    /**
     * Null until changeFragment finds the fragment by tag or creates and adds it; hideAllFragment
     * skips any that are still null.
     */
    private ProductCollectionFragment mProductCollectionFragment = null;
    private StoreCollectionFragment mStoreCollectionFragment = null;
    /**
     * Array order fixes the tab positions: 0 reaches case 0 (products) and 1 reaches case 1
     * (stores) in changeFragment.
     */
    private String[] titles = {"商品", "门店"};
    /**
     * Each fragment is added under its tag, so a FragmentManager that already holds one, for
     * example after recreation, returns it instead of a second copy being added.
     */
    private static final String TAG_PRODUCT = "tag_product_collection";
    private static final String TAG_STORE = "tag_store_collection";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_collection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("收藏");
        initView();
    }

    @Override
    public void initView() {
        for (String title : titles) {
            mTlCollection.addTab(mTlCollection.newTab().setText(title));
        }
        // 设置默认fragment
        setDefaultFragment();
        // The listener is attached only after the tabs and the default fragment exist, so the
        // automatic selection of the first added tab does not run changeFragment(0) again.
        mTlCollection.addOnTabSelectedListener(this);
    }

    private void setDefaultFragment() {
        changeFragment(0);
    }

    /**
     * Builds one transaction per switch: ensure the target fragment is in the container, hide all
     * known fragments, show the target, commit. For example, index 1 on first use creates the
     * store fragment, adds it with TAG_STORE, hides both fragments and then shows it.
     */
    private void changeFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mProductCollectionFragment == null) {
            mProductCollectionFragment = (ProductCollectionFragment) fragmentManager.findFragmentByTag(TAG_PRODUCT);
        }
        if (mStoreCollectionFragment == null) {
            mStoreCollectionFragment = (StoreCollectionFragment) fragmentManager.findFragmentByTag(TAG_STORE);
        }

        switch (index) {
            case 0:
                if (mProductCollectionFragment == null) {
                    mProductCollectionFragment = ProductCollectionFragment.newInstance(ProductCollectionFragment.class);
                    fragmentTransaction.add(R.id.fl_collectionContainer, mProductCollectionFragment, TAG_PRODUCT);
                }
                // Hiding comes before showing because hideAllFragment also hides the chosen
                // fragment; the later show leaves it visible.
                hideAllFragment(fragmentTransaction);
                fragmentTransaction.show(mProductCollectionFragment);
                break;
            case 1:
                if (mStoreCollectionFragment == null) {
                    mStoreCollectionFragment = StoreCollectionFragment.newInstance(StoreCollectionFragment.class);
                    fragmentTransaction.add(R.id.fl_collectionContainer, mStoreCollectionFragment, TAG_STORE);
                }
                hideAllFragment(fragmentTransaction);
                fragmentTransaction.show(mStoreCollectionFragment);
                break;
            // Any other index commits an empty transaction.
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (mProductCollectionFragment != null) {
            fragmentTransaction.hide(mProductCollectionFragment);
        }
        if (mStoreCollectionFragment != null) {
            fragmentTransaction.hide(mStoreCollectionFragment);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClickRightImg() {
        openActivity(ShoppingCartActivity.class);
    }
}

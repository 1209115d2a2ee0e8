/*
 * Drives the brand drawer: each row is a brand group whose child brands appear in a nested list,
 * and tapping a child flips its selected flag. Taps are tracked in two ways, as a list of chosen
 * brand objects and as a map from group position to tapped child positions, so that cancel can
 * undo exactly the taps made since the last submit. Submit copies the new choice over the old one,
 * folds the pending positions into the committed map and pushes the choice to the
 * ProductFilterManage singleton. The constructor registers with that singleton, and the owner
 * calls unregisterObserver to remove it.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductFilterManage;
import com.example.appshell.base.callback.ProductFilterObserverListener;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**品牌筛选品牌名 Adapter
 */
public class ProductFilterBrandAdapter extends BaseRvAdapter<CBrandVO> implements ProductFilterObserverListener {

    //已选择的LIST ITEM 的基础数据VOs
    private List<CBrandVO> mSelectBrandOldVOs = new ArrayList<>();
    //已经选择的LIST ITEM 的基础数据VOs
    private List<CBrandVO> mSelectBrandNewVOs = new ArrayList<>();
    //已经被选择的LIST item 的基础数据的所有位置  Key: List -> item 的位置  ; Value: ItemView --> item 的位置
    private SparseArray<List<Integer>> mSelectBrandOldPositions = new SparseArray<>();
    /**
     * Committed tap positions, with the same key and value layout as the pending map above; submit
     * merges the pending map into it, and cancel replaces it with a copy of the pending map.
     */
    private SparseArray<List<Integer>> mSelectBrandNewPositions = new SparseArray<>();


    public ProductFilterBrandAdapter(@NonNull Activity activity) {
        super(activity);
        ProductFilterManage.getInstance().registerObserver(this);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CBrandVO bean) {
        //品牌名
        holder.setText(R.id.tv_brandName, bean.getENG_NAME());

        RecyclerView rvAllBrand = (RecyclerView)holder.getView(R.id.rv_allBrand);

        //所有品牌LIST ITEM 分类数据 Adapter
        final ProductFilterBrandAllItemAdapter adapterAll = new ProductFilterBrandAllItemAdapter(mActivity);
        // A fresh child adapter and layout manager are built on every bind, so a child's selection
        // lives only in its CBrandVO flag, not in the adapter.
        rvAllBrand.setLayoutManager(new NoLinearLayoutManager(mContext));
        //设置品牌数据
        adapterAll.addAll(bean.getChildBrands());
        rvAllBrand.setAdapter(adapterAll);
        //改品牌LIST item  最新获取到的点击事件返回的参数
        adapterAll.setOnItemClickListener(new onItemClickListener<CBrandVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position2, CBrandVO bean) {
                // The flag is read before it is flipped below: an unselected brand is added to the
                // new list, a selected one removed.
                if (bean.isSelected()){
                    mSelectBrandNewVOs.remove(bean);
                }else {
                    mSelectBrandNewVOs.add(bean);
                }
                // Records the tap under the outer group position, adding the child index on an odd
                // tap and removing it on an even one; after child 2 of group 0 is tapped twice,
                // the list for key 0 no longer holds 2. The map thus holds exactly the children
                // whose flag changed since the last submit or cancel.
                List<Integer> minePositions = mSelectBrandOldPositions.get(position);
                if (checkObject(minePositions)){
                    minePositions = new ArrayList<>();
                }
                if (minePositions.contains(position2)){
                    minePositions.remove(Integer.valueOf(position2));
                }else {
                    minePositions.add(position2);
                }
                mSelectBrandOldPositions.append(position,minePositions);

                bean.setSelected(!bean.isSelected());
                adapterAll.notifyItemChanged(position2);
            }
        });

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_productfilterbrandlist;
    }

    /**
     *筛选框 确定后，提交数据，重新赋值保存数据
      */
    public boolean checkSubmitData(){
        // Returns true, after a toast, when checkObject flags the new selection list, and false
        // otherwise.
        if (checkObject(mSelectBrandNewVOs)){
            showToast("请选择一个品牌");
            return true;
        }else {
            return false;
        }
    }

    /**
     * The old list becomes a copy of the new one and the pending positions move into the committed
     * map before the new list is published to the manager twice, once as filter data and once as
     * initial brand data.
     */
    public void notifySubmitDataSetChanged(){
        mSelectBrandOldVOs.clear();
        mSelectBrandOldVOs.addAll(mSelectBrandNewVOs);

        //将 选择的品牌 的NEW position 同步 更新为 OLD position
        setBrandPositionData();

        //存储 最新选择的品牌 数据
        ProductFilterManage.getInstance().notifyFilterBrandDataSetChanged(mSelectBrandNewVOs);
        //将品牌 保存到 父LIST 中
        ProductFilterManage.getInstance().notifyInitBrandDataSetChanged(mSelectBrandNewVOs);
    }

    /**
     * Restores the brand list from the last submit, then resetBrandDataStatus flips back every
     * child recorded in the pending map.
     */
    public void notifyCancelDataSetChanged(){
        //将品牌的 NEW 数据 恢复成 OLD 数据
        mSelectBrandNewVOs.clear();
        mSelectBrandNewVOs.addAll(mSelectBrandOldVOs);

        mSelectBrandNewPositions.clear();
        mSelectBrandNewPositions = mSelectBrandOldPositions.clone();

        //将选择的品牌 数据 的点击 position 恢复成上一次保存的 position  重置 -> notifyDataSetChanged();
        resetBrandDataStatus();
    }

    public void notifyResetDataSetChanged(){
        mSelectBrandOldVOs.clear();
        mSelectBrandNewVOs.clear();
        mSelectBrandOldPositions.clear();
        mSelectBrandNewPositions.clear();
    }

    /**
     * When checkObject flags the committed map, it is replaced by a clone of the pending map.
     * Otherwise each pending key's positions are appended to the committed list for that key, or
     * stored under a new key. SparseArray.clone copies its key and value arrays, so clearing the
     * pending map at the end does not empty the clone.
     */
    private void setBrandPositionData() {
        if (checkObject(mSelectBrandNewPositions)){
            mSelectBrandNewPositions = mSelectBrandOldPositions.clone();
        }else {
            for (int i = 0; i < mSelectBrandOldPositions.size(); i++) {
                if (mSelectBrandNewPositions.indexOfKey(mSelectBrandOldPositions.keyAt(i)) >= 0){
                    mSelectBrandNewPositions.get(mSelectBrandOldPositions.keyAt(i)).addAll(mSelectBrandOldPositions.valueAt(i));
                }else {
                    mSelectBrandNewPositions.append(mSelectBrandOldPositions.keyAt(i),mSelectBrandOldPositions.valueAt(i));
                }
            }
        }
        mSelectBrandOldPositions.clear();
    }

    @Override
    public void initFilterBrandData(List<CBrandVO> data) {
    }

    @Override
    public void updateFilterBrandData(List<CBrandVO> data) {
    }

    @Override
    public void updateFilterAttributeData(CacheAttrOptionsFilterVO optionsFilterVO) {
        // Only a brand_code change clears the child flags, both VO lists and the pending
        // (old) position map.
        if ("brand_code".equals(optionsFilterVO.getAttr_key())){
            List<CBrandVO> allBrands = getData();
            for (CBrandVO allBrand : allBrands) {
                List<CBrandVO> childBrands = allBrand.getChildBrands();
                if (!checkObject(childBrands)) {
                    for (CBrandVO childBrand : childBrands) {
                        childBrand.setSelected(false);
                    }
                }
            }
            // Rebinding the whole list rebuilds every nested child adapter, so the cleared flags
            // show at once; the committed position map is left as it is.
            notifyDataSetChanged();
            //取消筛选，也要将品牌的 OLD，NEW 实体数据 都清空， 避免 确定 、取消点击事件数据错乱
            mSelectBrandOldVOs.clear();
            mSelectBrandNewVOs.clear();
            mSelectBrandOldPositions.clear();
        }
    }

    /**
     * Each recorded child was tapped an odd number of times since the last commit, so flipping its
     * flag once more restores the submitted state; key 1 holding [0, 3] flips child brands 0 and 3
     * of group 1. get(key) uses the key as an index into the outer data, so the group list must
     * not change between the taps and the cancel.
     */
    private void resetBrandDataStatus(){
        for (int i = 0; i < mSelectBrandOldPositions.size(); i++) {
            List<CBrandVO> childBrands = get(mSelectBrandOldPositions.keyAt(i)).getChildBrands();
            List<Integer> integers = mSelectBrandOldPositions.valueAt(i);
            for (Integer integer : integers) {
                childBrands.get(integer).setSelected(!childBrands.get(integer).isSelected());
            }
        }
        notifyDataSetChanged();
        mSelectBrandOldPositions.clear();
    }

    public void unregisterObserver(){
        ProductFilterManage.getInstance().unregisterObserver(this);
    }

}

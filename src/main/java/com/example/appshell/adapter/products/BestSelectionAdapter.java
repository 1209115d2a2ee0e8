/*
 * Binds each selection group as a titled row that holds its own nested grid of options, drawn by
 * BestSelectionItemAdapter. Tapping an option toggles it so that at most one option per group
 * stays checked. The tap then redraws the nested grid and hands the tapped option to the host
 * PBestSelectionFragment through buildCondition, so the adapter must be built with that fragment.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.LocalProductImgVO;
import com.example.appshell.fragment.product.PBestSelectionFragment;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

public class BestSelectionAdapter extends BaseRvAdapter<LocalProductImgVO> {

    public BestSelectionAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, LocalProductImgVO vo) {

        holder.setText(R.id.tv_bestSelection, vo.getName());


        RecyclerView recyclerView = holder.getView(R.id.rv_bestSelection);


        // One group name, matched literally, gets a four-column grid; every other group gets three
        // columns.
        if ("表款定位".equals(vo.getName())) {
            recyclerView.setLayoutManager(new NoGridLayoutManager(mContext, 4));
        } else {
            recyclerView.setLayoutManager(new NoGridLayoutManager(mContext, 3));
        }

        // Rows are recycled, so the divider is added only on the first bind of this RecyclerView;
        // adding it on every bind would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new DividerItemDecoration(6));

        // A new nested adapter is built on each bind, so the click listener below always works on
        // this group's current options.
        final BestSelectionItemAdapter adapter = new BestSelectionItemAdapter(mFragment);
        adapter.addAll(vo.getLocalProductImgVOs());
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new onItemClickListener<LocalProductImgVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, LocalProductImgVO localProductImgVO) {

                // Single selection: uncheck the previously checked item before checking this one
                if (!localProductImgVO.isChecked()) {
                    // Stopping at the first checked entry is enough because this listener never
                    // leaves more than one option checked.
                    for (LocalProductImgVO sub : adapter.getData()) {
                        if (sub.isChecked()) {
                            sub.setChecked(false);
                            break;
                        }
                    }
                    localProductImgVO.setChecked(true);
                } else {
                    localProductImgVO.setChecked(false);
                }
                // The whole nested grid is redrawn because both the old and the new checked option
                // change their look.
                adapter.notifyDataSetChanged();
                ((PBestSelectionFragment)mFragment).buildCondition(localProductImgVO);
            }
        });
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pbestselection;
    }
}

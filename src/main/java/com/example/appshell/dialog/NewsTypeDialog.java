/*
 * Shows a full-height news category list that slides in with the bottom_in_out style. initData
 * reads the category list from the fragment's bundle and fills a vertical RecyclerView. A tap on a
 * category opens NewsActivity with that category and then closes the dialog. The left image in the
 * title bar just closes the dialog.
 */
package com.example.appshell.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.adapter.home.NewsTypeDialogAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.entity.CSNewsTypeVO;

import java.util.List;

/**
 * @description:资讯分类弹框
 */
public class NewsTypeDialog extends BaseDialogFragment {

    @BindView(R.id.midTitle)
    TextView mMidTitle;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;

    @Override
    protected int getAnimationStyle() {
        return R.style.bottom_in_out;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_newstype;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the height is set to fill the screen; the width stays as the base class set it.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void initData() {
        mMidTitle.setText("资讯分类");
        // The list is read under CSNewsTypeVO's simple class name, the same key used below to pass
        // the chosen item on.
        List<CSNewsTypeVO> typeVOArrayList = (List<CSNewsTypeVO>) getBundle().getSerializable(CSNewsTypeVO.class.getSimpleName());
        // When checkObject returns true, the method returns before any adapter is attached,
        // leaving only the title.
        if (checkObject(typeVOArrayList)) return;

        NewsTypeDialogAdapter dialogAdapter = new NewsTypeDialogAdapter(mFragment);
        dialogAdapter.addAll(typeVOArrayList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(dialogAdapter);

        dialogAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CSNewsTypeVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsTypeVO item) {
                Bundle bundle = new Bundle();
                // NewsActivity receives type 2 and the tapped category as a Parcelable under the
                // CSNewsTypeVO key; the dialog closes after starting it.
                bundle.putInt("type", 2);
                bundle.putParcelable(CSNewsTypeVO.class.getSimpleName(), item);
                openActivity(NewsActivity.class, bundle);
                dismiss();
            }
        });
    }

    @OnClick(R.id.left_iv)
    public void onViewClicked() {
        dismiss();
    }
}

/*
 * Binds point-earning task rules to list rows. Each row shows an icon, a title with the point
 * reward appended, a description and an action button. BaseQuickAdapter calls convert once per
 * row. The host registers an OnTaskDoClick through setOnTaskDoClick, and a button tap hands it the
 * row's bean and current position.
 */
package com.example.appshell.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appshell.R;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.PointTaskVo;

import java.util.List;

public class IntegralTaskAdapter extends BaseQuickAdapter<PointTaskVo.RulesListBean> {
    private Activity activity;
    private OnTaskDoClick onTaskDoClick;


    public IntegralTaskAdapter(List<PointTaskVo.RulesListBean> data,Activity activity) {
        super(R.layout.layout__mine_integral_task_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PointTaskVo.RulesListBean bean) {
        ImageView ivMineTaskIcon = (ImageView) helper.getView(R.id.iv_mine_task_icon);
        TextView tvMineTaskNamebig = (TextView) helper.getView(R.id.tv_mine_task_namebig);
        TextView tvMineTaskNamesmall = (TextView) helper.getView(R.id.tv_mine_task_namesmall);
        Button btnMineTaskDo = (Button) helper.getView(R.id.btn_mine_task_do);
        GlideManage.displayImage(activity,bean.getICON(),ivMineTaskIcon);
        if(bean.getNAME()!=null) {
            tvMineTaskNamebig.setText(bean.getNAME());
        }
        // This runs after the name is set, so the reward lands on the same line: NAME "Sign in"
        // with POINTS "5" gives "Sign in+5积分".
        if(bean.getPOINTS()!=null && !"".equals(bean.getPOINTS())){
            tvMineTaskNamebig.append("+"+bean.getPOINTS()+"积分");
        }
        if(bean.getDESC()!=null){
            tvMineTaskNamesmall.setText(bean.getDESC());
        }
        // The button shows only for a non-empty ACTION other than "default", in any letter case;
        // otherwise it is removed from the layout.
        if(bean.getACTION()!=null&&!"".equals(bean.getACTION())&&!bean.getACTION().equalsIgnoreCase("default")){
            btnMineTaskDo.setVisibility(View.VISIBLE);
        }else{
            btnMineTaskDo.setVisibility(View.GONE);
        }
        btnMineTaskDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects any moves since binding.
                // setOnTaskDoClick must have been called before any tap, because the listener is
                // used here without a check.
                onTaskDoClick.onTaskDo(bean,helper.getAdapterPosition());
            }
        });
    }

    public void setOnTaskDoClick(OnTaskDoClick onTaskDoClick) {
        this.onTaskDoClick = onTaskDoClick;
    }
    public interface OnTaskDoClick{
        void onTaskDo(PointTaskVo.RulesListBean bean,int pos);
    }
}

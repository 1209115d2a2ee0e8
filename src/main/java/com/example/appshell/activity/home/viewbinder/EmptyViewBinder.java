/*
 * Shows the static item_empty layout for an Empty item, without binding any data.
 */
package com.example.appshell.activity.home.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.R;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyViewBinder extends ItemViewBinder<Empty,EmptyViewBinder.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder{
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_empty, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Intentionally empty: the layout has no views to fill, so the Empty item is never read.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Empty item) {

    }
}

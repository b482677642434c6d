/*
 * Binds each RewardLaddersModel to one item_reward_list row, formatting its point cost and its
 * reward with the shared comma format and a unit label. The list is held by reference and is
 * protected, so the subclass can replace it; this class never copies or changes it.
 */
package com.renrario.ndreasy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.model.RewardLaddersModel;
import com.renrario.ndreasy.util.Utils;

import java.util.ArrayList;

/**
 * The whole reward ladder, read only: one row per ladder with its points and its reward.
 */
public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.ViewHolder> {
    protected ArrayList<RewardLaddersModel> list;

    public RewardListAdapter(ArrayList<RewardLaddersModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RewardLaddersModel model = list.get(position);
        // Points and rewards arrive as strings of digits.
        holder.tvPoint.setText(Utils.getCommaFormat().format(Integer.parseInt(model.getNdPoint())) + " "
                + holder.itemView.getContext().getString(R.string.point));
        // parseInt throws NumberFormatException on any value that is not a plain integer, such as
        // one that already contains commas, so the model must carry raw digits.
        holder.tvReward.setText(Utils.getCommaFormat().format(Integer.parseInt(model.getReward())) + " "
                + holder.itemView.getContext().getString(R.string.bath));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the two text views once for each inflated row, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPoint;
        TextView tvReward;

        ViewHolder(View itemView) {
            super(itemView);
            tvPoint = itemView.findViewById(R.id.tv_point);
            tvReward = itemView.findViewById(R.id.tv_reward);
        }
    }
}

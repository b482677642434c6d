/*
 * Adds single selection to the read-only reward rows. Each row's click handler records the tapped
 * adapter position, refreshes the previously marked row and the new one, and passes the position
 * and its model to the listener. onBindViewHolder sets the selected state from selectedPosition,
 * so the mark survives view recycling. updateListReward swaps the list and the mark together
 * before a full refresh.
 */
package com.renrario.ndreasy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renrario.ndreasy.model.RewardLaddersModel;

import java.util.ArrayList;

/**
 * The reward rows of RewardListAdapter for the ladders the user can afford. A tap marks the row
 * and tells the listener.
 */
public class ExchangeListAdapter extends RewardListAdapter {

    private OnItemClickListener listener;
    // NO_POSITION while no row is marked
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ExchangeListAdapter(ArrayList<RewardLaddersModel> list, OnItemClickListener listener) {
        super(list);
        this.listener = listener;
    }

    /**
     * The given position must be NO_POSITION or an index into the new list; it is stored as is and
     * not checked against the size.
     */
    public void updateListReward(ArrayList<RewardLaddersModel> list, int selectedPosition) {
        this.list = list;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not when the holder is created, because a holder is reused
                // for other rows; NO_POSITION means the row is being removed or rebound, so the
                // tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int oldPosition = selectedPosition;
                selectedPosition = position;
                // Only the rows that changed are rebound; with no earlier mark, only the new one.
                // Tapping the marked row again keeps it marked and still calls the listener.
                if (oldPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setSelected(position == selectedPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RewardLaddersModel model);
    }
}

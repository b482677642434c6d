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
 * One row per reward ladder the user can afford: its points and its reward in baht. A tap marks
 * the row and tells the listener.
 */
public class ExchangeListAdapter extends RecyclerView.Adapter<ExchangeListAdapter.ViewHolder> {

    private ArrayList<RewardLaddersModel> list;
    private OnItemClickListener listener;
    // -1 while no row is marked
    private int selectedPosition = -1;

    public ExchangeListAdapter(ArrayList<RewardLaddersModel> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    public void updateListReward(ArrayList<RewardLaddersModel> list, int selectedPosition) {
        this.list = list;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_reward, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RewardLaddersModel model = list.get(position);
        String point = holder.itemView.getContext().getString(R.string.point);
        String bath = holder.itemView.getContext().getString(R.string.bath);
        holder.tvPoint.setText(Utils.getCommaFormat().format(Integer.parseInt(model.getNdPoint())) + " " + point);
        holder.tvReward.setText(Utils.getCommaFormat().format(Integer.parseInt(model.getReward())) + " " + bath);
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvPoint;
        TextView tvReward;

        ViewHolder(View itemView) {
            super(itemView);
            tvPoint = (TextView) itemView.findViewById(R.id.tv_point);
            tvReward = (TextView) itemView.findViewById(R.id.tv_reward);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int oldPosition = selectedPosition;
            selectedPosition = position;
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(position);
            if (listener != null) {
                listener.onItemClick(position, list.get(position));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RewardLaddersModel model);
    }
}

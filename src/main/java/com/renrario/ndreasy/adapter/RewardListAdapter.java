package com.renrario.ndreasy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renrario.ndreasy.model.RewardLaddersModel;

import java.util.ArrayList;

// SKELETON: replaced by issue 4
public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RewardListAdapter(ArrayList<RewardLaddersModel> list) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

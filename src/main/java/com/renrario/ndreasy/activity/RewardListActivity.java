/*
 * Lists reward tiers from ConfigManager in a RecyclerView, under the user's formatted point
 * balance and a note. Views are bound by ButterKnife in onCreate before initInstances uses them.
 * Back closes the screen with no result, while the exchange button returns RESULT_OK so the caller
 * can react.
 */
package com.renrario.ndreasy.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.adapter.RewardListAdapter;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.RewardLaddersModel;
import com.renrario.ndreasy.util.OnSingleClickListener;

import java.util.ArrayList;

public class RewardListActivity extends BaseActivity {

  @BindView(R.id.btn_back)
  ImageView btnBack;

  @BindView(R.id.tv_point)
  TextView tvPoint;

  @BindView(R.id.btn_exchange)
  Button btnExchange;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.rewardRemark)
  TextView rewardRemark;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private RecyclerView.Adapter mAdapter;
  private RecyclerView.LayoutManager mLayoutManager;

  /**
   * This activity's own list of reward entries; the adapter is built over this list, not over
   * ConfigManager's.
   */
  private ArrayList<RewardLaddersModel> rewardPoints;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.RewardListActivity");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reward_list);
    ButterKnife.bind(this);
    // init must run first, because initInstances hands rewardPoints to the adapter.
    init();
    initInstances();
  }

  private void init() {
    // A new list is filled on each creation, so it holds whatever ConfigManager has at that
    // moment.
    rewardPoints = new ArrayList<>();
    rewardPoints.addAll(ConfigManager.getInstance().getListReward());
  }

  private void initInstances() {
    setSupportActionBar(toolbar);

    tvPoint.setText(UserManager.getInstance().getNdPointFormat());

    rewardRemark.setText(ConfigManager.getInstance().getRewardListNote());

    mAdapter = new RewardListAdapter(rewardPoints);

    mLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setAdapter(mAdapter);

    btnBack.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Finishing without setResult leaves the default RESULT_CANCELED for a caller that started
        // this screen for a result.
        finish();
      }
    });
    btnExchange.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // No data Intent is attached; the result code alone signals that exchange was chosen.
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  @Override
  protected void onResume() {
    AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.RewardListActivity");
    super.onResume();
  }

  @Override
  protected void onStart() {
    AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.RewardListActivity");
    super.onStart();
  }
}

package com.renrario.ndreasy.model;

/**
 * Fixed pair of point count and reward value, set once in the constructor.
 */
public class RewardPointModel {

    private int point;
    private int reward;


    public RewardPointModel(int p, int r) {
        this.point = p;
        this.reward = r;
    }

    public int getPoint() {
        return this.point;
    }

    public int getReward() {
        return this.reward;
    }
}

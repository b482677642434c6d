/*
 * Immutable pair of integers, a point value and a reward, both fixed by the constructor.
 */
package com.renrario.ndreasy.model;

public class RewardPointModel {

    private int point;
    private int reward;


    public RewardPointModel(int point, int reward) {
        this.point = point;
        this.reward = reward;
    }

    public int getPoint() {
        return this.point;
    }

    public int getReward() {
        return this.reward;
    }
}

/*
 * An immutable pair of a day's step and distance totals. Both are kept as decimal strings, the way
 * StepServiceImpl.totalDataByMinuteData builds them from its sums.
 */
package com.lanremex.hryfine.databaseMoudle.step;

/**
 * A day's total steps and distance (metres).
 */
public class DayStepEntity {
    private final String steps;
    private final String distance;

    public DayStepEntity(String steps, String distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public String getSteps() {
        return steps;
    }

    public String getDistance() {
        return distance;
    }
}

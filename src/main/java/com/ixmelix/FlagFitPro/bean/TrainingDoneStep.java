/*
 * Pairs a cumulative step count with a cumulative count of completed days; both are supplied at
 * construction and can be replaced by setters.
 */
package com.ixmelix.FlagFitPro.bean;

public class TrainingDoneStep {
    private int trainingTotalSteps = 0;//累计完成步数
    private int trainingDoneDay = 0;//累计完成天数

    /**
     * As the only constructor, it requires both counts, and it overwrites the 0 initialisers.
     */
    public TrainingDoneStep(int trainingTotalSteps, int trainingDoneDay) {
        this.trainingTotalSteps = trainingTotalSteps;
        this.trainingDoneDay = trainingDoneDay;
    }

    public int getTrainingTotalSteps() {
        return trainingTotalSteps;
    }

    public void setTrainingTotalSteps(int trainingTotalSteps) {
        this.trainingTotalSteps = trainingTotalSteps;
    }

    public int getTrainingDoneDay() {
        return trainingDoneDay;
    }

    public void setTrainingDoneDay(int trainingDoneDay) {
        this.trainingDoneDay = trainingDoneDay;
    }
}

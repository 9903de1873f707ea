/*
 * Immutable Gson-bound record for one job function: the four fields are set by the constructor or
 * by Gson and read only through getters.
 */
package com.norravan.csharpcorner.views.models;

import com.google.gson.annotations.SerializedName;

public class JobFunction {
    @SerializedName("JobFunctionId")
    private String jobFunctionId;
    /**
     * The field is the plural totalQuestions while its key is TotalQuestion; the annotation keeps
     * the JSON key singular whatever the field is called.
     */
    @SerializedName("TotalQuestion")
    private int totalQuestions;
    @SerializedName("JobFunctionTitle")
    private String jobFunctionTitle;
    @SerializedName("JobFunctionUniqueName")
    private String jobFunctionUniqueName;

    public JobFunction(String jobFunctionId, int totalQuestions, String jobFunctionTitle, String jobFunctionUniqueName) {
        this.jobFunctionId = jobFunctionId;
        this.totalQuestions = totalQuestions;
        this.jobFunctionTitle = jobFunctionTitle;
        this.jobFunctionUniqueName = jobFunctionUniqueName;
    }

    public String getJobFunctionId() {
        return jobFunctionId;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public String getJobFunctionTitle() {
        return jobFunctionTitle;
    }

    public String getJobFunctionUniqueName() {
        return jobFunctionUniqueName;
    }
}

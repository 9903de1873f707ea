/*
 * Holds one exam result as eight String fields with plain getters and setters; no method touches
 * another field, so each value stays exactly as set and reads null until then.
 */
package com.norravan.csharpcorner.views.models;

public class ExamResult {
    private String UserId,Percentage,Name,ExamUniqueName,UserName,TotalQuestion,DownloadUrl,ExamDate;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Percentage and TotalQuestion are text, not numbers, so arithmetic or sorting on them needs
     * parsing first, since "100" sorts before "9" as a string.
     */
    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExamUniqueName() {
        return ExamUniqueName;
    }

    public void setExamUniqueName(String examUniqueName) {
        ExamUniqueName = examUniqueName;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    /**
     * ExamDate is kept as given, and nothing parses or formats it.
     */
    public String getExamDate() {
        return ExamDate;
    }

    public void setExamDate(String examDate) {
        ExamDate = examDate;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }
}

package com.norravan.csharpcorner.views.models;

/**
 * Mutable holder for a user's exam certificate or exam result. Its fields cover both sample shapes
 * in the comment: one with ExamId, Score, TimeTaken and ExamUniqueName, and one with UserID,
 * ExamName, ExamDate and DownloadUrl. Fields missing from a record keep Java defaults, null for
 * Strings and 0 for ints.
 */
public class Certificate {


    // Format like this-------///
    // "ExamId": 2,
    //   "Score": 5,
    //    "TimeTaken": " 09 Minutes and 16 Seconds ",
    //    "ExamUniqueName": "azure-74"

    //{"UserID","ExamName":"Azure","ExamDate":"2017-11-07T12:24:38.353","DownloadUrl"}-------//----

    private String UserID;
    private String ExamName;
    /**
     * Stored as the raw timestamp string shown in the sample.
     */
    private String ExamDate;
    /**
     * Kept as text, including the padding spaces shown in the sample, and not converted to a
     * duration.
     */
    private String TimeTaken;
    private String DownloadUrl;
    /**
     * ExamId and Score are ints, so 0 cannot be told apart from a value that was never set.
     */
    private int ExamId;
    private int Score;
    private String ExamUniqueName;

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public String getExamDate() {
        return ExamDate;
    }

    public void setExamDate(String examDate) {
        ExamDate = examDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getExamId() {
        return ExamId;
    }

    public void setExamId(int examId) {
        ExamId = examId;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getTimeTaken() {
        return TimeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        TimeTaken = timeTaken;
    }

    public String getExamUniqueName() {
        return ExamUniqueName;
    }

    public void setExamUniqueName(String examUniqueName) {
        ExamUniqueName = examUniqueName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }
}

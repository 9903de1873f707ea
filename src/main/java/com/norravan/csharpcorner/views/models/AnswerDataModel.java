package com.norravan.csharpcorner.views.models;

/**
 * Mutable holder for one answered-thread entry, with a plain getter and setter for each private
 * field, named after the record's keys.
 */
public class AnswerDataModel {
   private String ThreadSubject;
   private String ThreadLastUpdated;
   private String UniqueName;
   /**
    * The getter is isThreadIsClose, which follows the field name rather than standard bean naming.
    */
   private boolean ThreadIsClose;
   private int ThreadReplies;
   /**
    * Kept as a raw byte rather than a boolean, so callers compare the value themselves; the
    * default when unset is 0.
    */
   private byte IsAccepted;
   private String UserName;

    public String getThreadSubject() {
        return ThreadSubject;
    }

    public void setThreadSubject(String threadSubject) {
        ThreadSubject = threadSubject;
    }

    public String getThreadLastUpdated() {
        return ThreadLastUpdated;
    }

    public void setThreadLastUpdated(String threadLastUpdated) {
        ThreadLastUpdated = threadLastUpdated;
    }

    public String getUniqueName() {
        return UniqueName;
    }

    public void setUniqueName(String uniqueName) {
        UniqueName = uniqueName;
    }

    public boolean isThreadIsClose() {
        return ThreadIsClose;
    }

    public void setThreadIsClose(boolean threadIsClose) {
        ThreadIsClose = threadIsClose;
    }

    public int getThreadReplies() {
        return ThreadReplies;
    }

    public void setThreadReplies(int threadReplies) {
        ThreadReplies = threadReplies;
    }

    public byte getIsAccepted() {
        return IsAccepted;
    }

    public void setIsAccepted(byte isAccepted) {
        IsAccepted = isAccepted;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}

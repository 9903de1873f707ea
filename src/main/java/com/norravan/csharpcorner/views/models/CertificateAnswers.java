/*
 * Holds one answer option for a certificate question and whether it is currently selected. It
 * implements Parcelable so options can be passed in Bundles. The only constructor reads from a
 * Parcel, and writeToParcel writes the same five values in the same order.
 */
package com.norravan.csharpcorner.views.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateAnswers implements Parcelable {
    /**
     * Android uses this CREATOR to unmarshal; it delegates to the protected Parcel constructor.
     */
    public static final Creator<CertificateAnswers> CREATOR = new Creator<CertificateAnswers>() {
        @Override
        public CertificateAnswers createFromParcel(Parcel in) {
            return new CertificateAnswers(in);
        }

        @Override
        public CertificateAnswers[] newArray(int size) {
            return new CertificateAnswers[size];
        }
    };
    /**
     * RowNumber, QuestionId and AnswerId are Strings, not numbers.
     */
    private String RowNumber;
    private String QuestionId;
    private String AnswerId;
    private String AnswerDesc;
    /**
     * A selection flag that is set through setSelected and carried through the parcel with the
     * other fields.
     */
    private boolean isSelected;

    protected CertificateAnswers(Parcel in) {
        RowNumber = in.readString();
        QuestionId = in.readString();
        AnswerId = in.readString();
        AnswerDesc = in.readString();
        // Read back as an int, any nonzero value meaning true; this must stay an int because
        // writeToParcel writes one.
        isSelected = in.readInt() != 0;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    public String getAnswerDesc() {
        return AnswerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
        AnswerDesc = answerDesc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(RowNumber);
        parcel.writeString(QuestionId);
        parcel.writeString(AnswerId);
        parcel.writeString(AnswerDesc);
        // Writes 1 for true and 0 for false, the encoding the Parcel constructor reads.
        parcel.writeInt(isSelected ? 1 : 0);
    }
}

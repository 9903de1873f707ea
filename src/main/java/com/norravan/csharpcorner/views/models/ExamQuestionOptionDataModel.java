/*
 * Carries one answer option of an exam question and can travel between Android components as a
 * Parcel. The Parcel constructor reads four strings and then a typed array of CertificateAnswers
 * in the same order writeToParcel writes them. Any field that is added or moved must change both
 * methods the same way, or later reads pick up the wrong values.
 */
package com.norravan.csharpcorner.views.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamQuestionOptionDataModel implements Parcelable{
    private String Description,QuestionId,Id,Title;
    private CertificateAnswers[] certificateAnswers;

    /**
     * The only constructor takes a Parcel, so code outside the package and outside subclasses gets
     * instances through CREATOR.
     */
    protected ExamQuestionOptionDataModel(Parcel in) {
        Description = in.readString();
        QuestionId = in.readString();
        Id = in.readString();
        Title = in.readString();
        certificateAnswers = in.createTypedArray(CertificateAnswers.CREATOR);
    }
    public static final Creator<ExamQuestionOptionDataModel> CREATOR = new Creator<ExamQuestionOptionDataModel>() {
        @Override
        public ExamQuestionOptionDataModel createFromParcel(Parcel in) {
            return new ExamQuestionOptionDataModel(in);
        }

        @Override
        public ExamQuestionOptionDataModel[] newArray(int size) {
            return new ExamQuestionOptionDataModel[size];
        }
    };
    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Description);
        dest.writeString(QuestionId);
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeTypedArray(certificateAnswers, flags);
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this object and in
     * any later writeToParcel.
     */
    public CertificateAnswers[] getCertificateAnswers() {
        return certificateAnswers;
    }

    public void setCertificateAnswers(CertificateAnswers[] certificateAnswers) {
        this.certificateAnswers = certificateAnswers;
    }

}

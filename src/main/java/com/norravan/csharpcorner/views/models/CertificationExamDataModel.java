package com.norravan.csharpcorner.views.models;

/**
 * Mutable holder for one certification exam entry: numeric id, display name, image path and unique
 * name, each with a plain getter and setter.
 */
public class CertificationExamDataModel {

    
    // "Id":13,
    //     "ExamName":"MongoDB 2017",
    //     "ImagePath",
    //     "ExamUniqueName":"mongodb-2017"
    
    
    int Id;
    String ExamName;
    String ImagePath;
    /**
     * A slug-style identifier, such as "mongodb-2017" in the sample, kept separately from the
     * display name.
     */
    String ExamUniqueName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getExamUniqueName() {
        return ExamUniqueName;
    }

    public void setExamUniqueName(String examUniqueName) {
        ExamUniqueName = examUniqueName;
    }
}

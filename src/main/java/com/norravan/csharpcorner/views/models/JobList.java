/*
 * Mutable record for one job in a list, with a getter and setter for each field and a toString
 * that concatenates every field. Every field, including IsFeatured, is a String.
 */
package com.norravan.csharpcorner.views.models;

public class JobList {
    private String PostingDate;
    private String JobUniqueName;
    private String CompanyUniqueName;
    private String State;
    /**
     * IsFeatured is a String here, unlike the boolean in JobDataModel, so a flag check must
     * compare text rather than test a boolean, and null is a third possible value.
     */
    private String IsFeatured;
    private String CompanyName;
    private String Country;
    private String JobTitle;
    private String City;

    public String getPostingDate() {
        return PostingDate;
    }

    /**
     * Setter parameters shadow the fields of the same name, so each assignment relies on this to
     * reach the field.
     */
    public void setPostingDate(String PostingDate) {
        this.PostingDate = PostingDate;
    }

    public String getJobUniqueName() {
        return JobUniqueName;
    }

    public void setJobUniqueName(String JobUniqueName) {
        this.JobUniqueName = JobUniqueName;
    }

    public String getCompanyUniqueName() {
        return CompanyUniqueName;
    }

    public void setCompanyUniqueName(String CompanyUniqueName) {
        this.CompanyUniqueName = CompanyUniqueName;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getIsFeatured() {
        return IsFeatured;
    }

    public void setIsFeatured(String IsFeatured) {
        this.IsFeatured = IsFeatured;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, and a null field prints as the word null rather than
        // being skipped.
        return "JobList: [PostingDate = " + PostingDate + ", JobUniqueName = " + JobUniqueName + ", CompanyUniqueName = " + CompanyUniqueName + ", State = " + State + ", IsFeatured = " + IsFeatured + ", CompanyName = " + CompanyName + ", Country = " + Country + ", JobTitle = " + JobTitle + ", City = " + City + "]";
    }
}

/*
 * Mutable record for the full detail of one job posting, covering the job itself, its author, its
 * company and an application count. Each field has an unchecked getter and setter, and no method
 * derives one field from another, so related values such as City, State and Country stay
 * consistent only as far as the caller sets them. Dates, salary and work status are kept as raw
 * Strings, so parsing or formatting is left to whoever reads them.
 */
package com.norravan.csharpcorner.views.models;

public class JobDetailDataModel {
    /**
     * JobID is an int, while the job is also named by the String JobUniqueName; nothing here ties
     * the two together.
     */
    private int JobID;
    /**
     * MinExp is an int with no range check, so the setter accepts negative values.
     */
    private int MinExp;
    private boolean IsApproved;
    private boolean IsFeatured;
    private String UserID;
    private String JobDescription;
    /**
     * CloseDate and PostingDate are plain Strings, so comparing them as dates needs parsing first,
     * and a null stays null.
     */
    private String CloseDate;
    private String AuthorImageUrl;
    private String Designation;
    private String FullName;
    private String JobTitle;
    private String CompanyName;
    private String Country;
    private String City;
    private String State;
    private String PostingDate;
    private String Qualification;
    private String WorkStatus;
    /**
     * Salary is a String rather than a number, so it can hold text as well as digits and cannot be
     * summed or compared numerically without parsing.
     */
    private String Salary;
    private String AuthorUniqueName;
    private String CompanyUniqueName;
    private String JobUniqueName;
    private String CompanyDescription;
    private String FullUrl;
    /**
     * AppliedNumber is an int counter that stays 0 until it is set.
     */
    private int AppliedNumber;
    /**
     * IsProfileComplete stays false until it is set, which looks the same as an explicit false.
     */
    private boolean IsProfileComplete;

    public int getJobID() {
        return JobID;
    }

    public void setJobID(int jobID) {
        JobID = jobID;
    }

    public int getMinExp() {
        return MinExp;
    }

    public void setMinExp(int minExp) {
        MinExp = minExp;
    }

    /**
     * The boolean getters follow the isX pattern while reading fields that carry an Is prefix;
     * setApproved and setFeatured likewise drop the prefix.
     */
    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public boolean isFeatured() {
        return IsFeatured;
    }

    public void setFeatured(boolean featured) {
        IsFeatured = featured;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getAuthorImageUrl() {
        return AuthorImageUrl;
    }

    public void setAuthorImageUrl(String authorImageUrl) {
        AuthorImageUrl = authorImageUrl;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }

    public String getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(String workStatus) {
        WorkStatus = workStatus;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    public String getAuthorUniqueName() {
        return AuthorUniqueName;
    }

    public void setAuthorUniqueName(String authorUniqueName) {
        AuthorUniqueName = authorUniqueName;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPostingDate() {
        return PostingDate;
    }

    public void setPostingDate(String postingDate) {
        PostingDate = postingDate;
    }

    public String getCompanyUniqueName() {
        return CompanyUniqueName;
    }

    public void setCompanyUniqueName(String companyUniqueName) {
        CompanyUniqueName = companyUniqueName;
    }

    public String getJobUniqueName() {
        return JobUniqueName;
    }

    public void setJobUniqueName(String jobUniqueName) {
        JobUniqueName = jobUniqueName;
    }

    public String getCompanyDescription() {
        return CompanyDescription;
    }

    public void setCompanyDescription(String companyDescription) {
        CompanyDescription = companyDescription;
    }

    /**
     * FullUrl is returned as stored; nothing here builds it from JobUniqueName or
     * CompanyUniqueName.
     */
    public String getFullUrl() {
        return FullUrl;
    }

    public void setFullUrl(String fullUrl) {
        FullUrl = fullUrl;
    }

    public int getAppliedNumber() {
        return AppliedNumber;
    }

    public void setAppliedNumber(int appliedNumber) {
        AppliedNumber = appliedNumber;
    }

    public boolean isProfileComplete() {
        return IsProfileComplete;
    }

    public void setProfileComplete(boolean profileComplete) {
        IsProfileComplete = profileComplete;
    }
}

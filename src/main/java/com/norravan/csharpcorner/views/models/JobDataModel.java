/*
 * Mutable record for one job listing entry, with a getter and setter for each field and no checks.
 * The fields keep capitalised names and carry no annotations, so a name-based binder such as Gson
 * would look for keys spelled exactly as the fields are.
 */
package com.norravan.csharpcorner.views.models;

public class JobDataModel {
    private String JobTitle;

    private String CompanyName;
    private String Country;
    private String PostingDate;
    /**
     * IsFeatured is a boolean here, while JobList holds a field of the same name as a String.
     */
    private boolean IsFeatured;
    private String City;
    private String State;

    private String CompanyUniqueName;
    private String JobUniqueName;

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

    public String getPostingDate() {
        return PostingDate;
    }

    public void setPostingDate(String postingDate) {
        PostingDate = postingDate;
    }

    /**
     * The accessors drop the Is prefix: isFeatured reads IsFeatured and setFeatured writes it, and
     * the field is false until it is set.
     */
    public boolean isFeatured() {
        return IsFeatured;
    }

    public void setFeatured(boolean featured) {
        IsFeatured = featured;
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
}

/*
 * Mutable pair of company name and profile text, with a toString that prints both and writes null
 * for any unset field.
 */
package com.norravan.csharpcorner.views.models;

public class JobInfo {
    private String CompanyProfile;
    private String CompanyName;

    public String getCompanyProfile() {
        return CompanyProfile;
    }

    /**
     * The setter parameters reuse the field names, so this is required to reach the fields.
     */
    public void setCompanyProfile(String CompanyProfile) {
        this.CompanyProfile = CompanyProfile;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    @Override
    public String toString() {
        return "JobInfo: [CompanyProfile = " + CompanyProfile + ", CompanyName = " + CompanyName + "]";
    }
}

/*
 * Carries a profile title, its id and an optional resume URL, all fixed at construction because
 * the class has no setters.
 */
package com.norravan.csharpcorner.views.models;

public class Resume {
    private String ProfileTitle;
    private String ResumeURL;
    private int ProfileId;

    public Resume(String ProfileTitle, String ResumeURL, int ProfileId) {
        this.ProfileTitle = ProfileTitle;
        this.ResumeURL = ResumeURL;
        this.ProfileId = ProfileId;
    }

    public String getResumeURL() {
        return ResumeURL;
    }

    /**
     * Leaves ResumeURL null, so callers of getResumeURL must handle a missing URL.
     */
    public Resume(String ProfileTitle, int ProfileId) {
        this.ProfileTitle = ProfileTitle;
        this.ResumeURL = null;
        this.ProfileId = ProfileId;
    }

    public String getProfileTitle() {
        return ProfileTitle;
    }

    public int getProfileId() {
        return ProfileId;
    }
}

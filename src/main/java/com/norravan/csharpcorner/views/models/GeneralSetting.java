/*
 * Holds one settings payload as three lists: general profile information, certifications and
 * company details. Each list is reached through a plain getter and setter with no checks, and each
 * setter stores the caller's list reference as is. Only GetCertification can pass through an
 * Android Parcel, and it writes and reads its fields one by one in a single fixed order.
 * GeneralInformation and CompanyDetail are non-static inner classes, so every instance of them is
 * tied to an enclosing GeneralSetting.
 */
package com.norravan.csharpcorner.views.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GeneralSetting {

    /**
     * Each list field shares its name with its element type. Java reads the name as the field in
     * expressions and as the nested class in type positions, which is why the setters can assign
     * to it without this.
     */
    private List<GeneralInformation> GeneralInformation;
    private List<GetCertification> GetCertification;
    private List<CompanyDetail> CompanyDetail;


    public List<GeneralInformation> getGeneralInformation() {
        return GeneralInformation;
    }

    /**
     * Keeps the given reference itself, so null is accepted and returned unchanged by the getter,
     * and later edits the caller makes to the list show through here; the other two setters behave
     * the same way.
     */
    public void setGeneralInformation(List<GeneralInformation> generalInformation) {
        GeneralInformation = generalInformation;
    }

    public List<GetCertification> getGetCertification() {
        return GetCertification;
    }

    public void setGetCertification(List<GetCertification> getCertification) {
        GetCertification = getCertification;
    }

    public List<CompanyDetail> getCompanyDetail() {
        return CompanyDetail;
    }

    public void setCompanyDetail(List<CompanyDetail> companyDetail) {
        CompanyDetail = companyDetail;
    }

    /**
     * Static nested class, so it can be built without a GeneralSetting instance. It is the only
     * one of the three element types that implements Parcelable, so certification entries can be
     * put into a Bundle or Intent.
     */
    public static class GetCertification implements Parcelable {

        private Integer Id;
        private String UserID;
        private String CertificationTitle;
        private String InstitutionName;
        /**
         * No constructor argument fills CreatedDate. It stays null until setCreatedDate is called
         * or the object is rebuilt from a Parcel.
         */
        private String CreatedDate;


        /**
         * Fills four of the five fields; super() only runs the Object constructor.
         */
        public GetCertification(Integer id, String userID, String certificationTitle, String institutionName) {
            super();
            Id = id;
            UserID = userID;
            CertificationTitle = certificationTitle;
            InstitutionName = institutionName;
        }

        public Integer getId() {
            return Id;
        }

        public void setId(Integer id) {
            Id = id;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getCertificationTitle() {
            return CertificationTitle;
        }

        public void setCertificationTitle(String certificationTitle) {
            CertificationTitle = certificationTitle;
        }

        public String getInstitutionName() {
            return InstitutionName;
        }

        public void setInstitutionName(String institutionName) {
            InstitutionName = institutionName;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }



        /**
         * Rebuilds an instance by reading values in exactly the order writeToParcel writes them:
         * Id, UserID, CertificationTitle, InstitutionName, CreatedDate. Parcel values carry no
         * names, so adding, removing or reordering a field in one method without the other shifts
         * every later read onto the wrong value.
         */
        GetCertification(Parcel in) {
            // readInt yields a primitive that is boxed back into Id, so an entry rebuilt here
            // always has a non-null Id.
            Id = in.readInt();
            UserID = in.readString();
            CertificationTitle = in.readString();
            InstitutionName = in.readString();
            CreatedDate = in.readString();
        }


        @Override
        public int describeContents() {
            // Zero tells Android that the parcel holds no file descriptors or other special
            // objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            // writeInt takes an int, so the Integer Id is unboxed here. Id must be non-null
            // whenever the object is parceled, or a NullPointerException is thrown.
            dest.writeInt(Id);
            // writeString accepts null and readString returns it as null, so an unset string field
            // stays null across the round trip.
            dest.writeString(UserID);
            dest.writeString(CertificationTitle);
            dest.writeString(InstitutionName);
            dest.writeString(CreatedDate);
        }
        /**
         * Android looks up this public static final field named CREATOR to unmarshal the class.
         * Renaming it or making it non-static stops GetCertification from being read back from a
         * Parcel.
         */
        public static final Creator<GetCertification> CREATOR = new Creator<GetCertification>() {
            @Override
            public GetCertification createFromParcel(Parcel parcel) {
                return new GetCertification(parcel);

            }

            @Override
            public GetCertification[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the framework fills
                // the slots when it reads a typed array or list.
                return new GetCertification[size];
            }
        };


    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing GeneralSetting (outer.new
     * GeneralInformation()), and each instance keeps a hidden reference to it. All fields are
     * plain values with accessor pairs and no logic.
     */
    public class GeneralInformation {

        private String AuthorDescription;
        private String Signature;
        private String PhotoURL;
        private String FirstName;
        private String Lastname;
        private String Email;
        private String HuthorId;
        private String UserType;
        private String Address1;
        private String Address2;
        private String Mobile;
        private String Fax;
        private String City;
        private String Zip;
        private String Country;
        private String State;
        private String MicrosoftMVP;
        private String Expertise;
        private String Education;
        private String UserDesignation;
        /**
         * Boxed, so it is null rather than false when never set. Two accessor pairs,
         * getIsPhoneisVerified/setIsPhoneisVerified and getPhoneisVerified/setPhoneisVerified,
         * read and write this one field.
         */
        private Boolean isPhoneisVerified;
        private String DOB;
        private String FacebookProfileUrl;
        private String TwitterProfileUrl;
        private String LinkedInProfileUrl;
        private String GitHubProfileUrl;

        /**
         * An int flag rather than a boolean, defaulting to 0 when unset; its accessors drop the Is
         * prefix (getAutoApproveFriend).
         */
        private int IsAutoApproveFriend;
        private String MicrosoftMvpProfileUrl;
        /**
         * IsVerifiedMicrosoftMVP is a boxed Boolean that is null when unset, while
         * TotalMicrosoftMVP is a primitive that reads 0. Callers that unbox the Boolean need a
         * null check first.
         */
        private Boolean IsVerifiedMicrosoftMVP;
        private int TotalMicrosoftMVP;


        public String getAuthorDescription() {
            return AuthorDescription;
        }

        public void setAuthorDescription(String authorDescription) {
            AuthorDescription = authorDescription;
        }

        public String getSignature() {
            return Signature;
        }

        public void setSignature(String signature) {
            Signature = signature;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getLastname() {
            return Lastname;
        }

        public void setLastname(String lastname) {
            Lastname = lastname;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getHuthorId() {
            return HuthorId;
        }

        public void setHuthorId(String huthorId) {
            HuthorId = huthorId;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String userType) {
            UserType = userType;
        }

        public String getAddress1() {
            return Address1;
        }

        public void setAddress1(String address1) {
            Address1 = address1;
        }

        public String getAddress2() {
            return Address2;
        }

        public void setAddress2(String address2) {
            Address2 = address2;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getFax() {
            return Fax;
        }

        public void setFax(String fax) {
            Fax = fax;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getZip() {
            return Zip;
        }

        public void setZip(String zip) {
            Zip = zip;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getMicrosoftMVP() {
            return MicrosoftMVP;
        }

        public void setMicrosoftMVP(String microsoftMVP) {
            MicrosoftMVP = microsoftMVP;
        }

        public String getExpertise() {
            return Expertise;
        }

        public void setExpertise(String expertise) {
            Expertise = expertise;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String education) {
            Education = education;
        }

        public String getUserDesignation() {
            return UserDesignation;
        }

        public void setUserDesignation(String userDesignation) {
            UserDesignation = userDesignation;
        }

        /**
         * First of two accessor pairs over isPhoneisVerified; a value set through either pair is
         * returned by both getters.
         */
        public Boolean getIsPhoneisVerified() {
            return isPhoneisVerified;
        }

        public void setIsPhoneisVerified(Boolean isPhoneisVerified) {
            this.isPhoneisVerified = isPhoneisVerified;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }


        public String getFacebookProfileUrl() {
            return FacebookProfileUrl;
        }

        public void setFacebookProfileUrl(String facebookProfileUrl) {
            FacebookProfileUrl = facebookProfileUrl;
        }


        public String getTwitterProfileUrl() {
            return TwitterProfileUrl;
        }

        public void setTwitterProfileUrl(String twitterProfileUrl) {
            TwitterProfileUrl = twitterProfileUrl;
        }

        public String getLinkedInProfileUrl() {
            return LinkedInProfileUrl;
        }

        public void setLinkedInProfileUrl(String linkedInProfileUrl) {
            LinkedInProfileUrl = linkedInProfileUrl;
        }

        public String getGitHubProfileUrl() {
            return GitHubProfileUrl;
        }

        public void setGitHubProfileUrl(String gitHubProfileUrl) {
            GitHubProfileUrl = gitHubProfileUrl;
        }

        /**
         * Works on the same field as getIsPhoneisVerified, so calling setPhoneisVerified(true)
         * also makes getIsPhoneisVerified() return true.
         */
        public Boolean getPhoneisVerified() {
            return isPhoneisVerified;
        }

        public void setPhoneisVerified(Boolean phoneisVerified) {
            isPhoneisVerified = phoneisVerified;
        }

        public int getAutoApproveFriend() {
            return IsAutoApproveFriend;
        }

        public void setAutoApproveFriend(int autoApproveFriend) {
            IsAutoApproveFriend = autoApproveFriend;
        }

        public String getMicrosoftMvpProfileUrl() {
            return MicrosoftMvpProfileUrl;
        }

        public void setMicrosoftMvpProfileUrl(String microsoftMvpProfileUrl) {
            MicrosoftMvpProfileUrl = microsoftMvpProfileUrl;
        }

        public Boolean getVerifiedMicrosoftMVP() {
            return IsVerifiedMicrosoftMVP;
        }

        public void setVerifiedMicrosoftMVP(Boolean isVerifiedMicrosoftMVP) {
            this.IsVerifiedMicrosoftMVP = isVerifiedMicrosoftMVP;
        }

        public int getTotalMicrosoftMVP() {
            return TotalMicrosoftMVP;
        }

        public void setTotalMicrosoftMVP(int totalMicrosoftMVP) {
            TotalMicrosoftMVP = totalMicrosoftMVP;
        }


    }

    /**
     * Non-static inner class like GeneralInformation, so it needs a GeneralSetting instance to be
     * created. Its fields use lower-camel names, unlike the capitalised fields of the sibling
     * types.
     */
    public class CompanyDetail {

        /**
         * Numeric and flag fields here are boxed (Integer, Boolean) and stay null until set.
         * Unboxing getId, getEmployeesCount, getViewCount, getIsApproved or getIsDeleted into a
         * primitive throws NullPointerException on an unset value.
         */
        private Integer id;
        private String name;
        private String uniqueName;
        private Boolean isApproved;
        private String userId;
        private String founderName;
        /**
         * dateFound and createdDate are kept as raw strings; no parsing or format check happens in
         * this class.
         */
        private String dateFound;
        private String category;
        private String contactPerson;
        private String contactEmail;
        private Integer employeesCount;
        private String briefDescription;
        private String detail;
        private String facebookUrl;
        private String twitterUrl;
        private String linkedInUrl;
        private String googleUrl;
        private Integer viewCount;
        private String imagePath;
        private String createdDate;
        private Boolean isDeleted;
        private String website;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUniqueName() {
            return uniqueName;
        }

        public void setUniqueName(String uniqueName) {
            this.uniqueName = uniqueName;
        }

        public Boolean getIsApproved() {
            return isApproved;
        }

        public void setIsApproved(Boolean isApproved) {
            this.isApproved = isApproved;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFounderName() {
            return founderName;
        }

        public void setFounderName(String founderName) {
            this.founderName = founderName;
        }

        public String getDateFound() {
            return dateFound;
        }

        public void setDateFound(String dateFound) {
            this.dateFound = dateFound;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }

        public Integer getEmployeesCount() {
            return employeesCount;
        }

        public void setEmployeesCount(Integer employeesCount) {
            this.employeesCount = employeesCount;
        }

        public String getBriefDescription() {
            return briefDescription;
        }

        public void setBriefDescription(String briefDescription) {
            this.briefDescription = briefDescription;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getFacebookUrl() {
            return facebookUrl;
        }

        public void setFacebookUrl(String facebookUrl) {
            this.facebookUrl = facebookUrl;
        }

        public String getTwitterUrl() {
            return twitterUrl;
        }

        public void setTwitterUrl(String twitterUrl) {
            this.twitterUrl = twitterUrl;
        }

        public String getLinkedInUrl() {
            return linkedInUrl;
        }

        public void setLinkedInUrl(String linkedInUrl) {
            this.linkedInUrl = linkedInUrl;
        }

        public String getGoogleUrl() {
            return googleUrl;
        }

        public void setGoogleUrl(String googleUrl) {
            this.googleUrl = googleUrl;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public Boolean getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
    }
}

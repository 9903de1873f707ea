/*
 * Holds a member profile as plain data so it can cross Android component boundaries inside a
 * Parcel. The outer model groups four lists: certificates, profile activity items, contributions
 * and member details. Each nested type writes its fields to a Parcel in a fixed order and rebuilds
 * itself from a constructor that reads them back in that same order. MemberDetail is an inner
 * class, so each detail is tied to an enclosing model, and its contributions accessors use that
 * model's list. When the outer model is parcelled, only its Contributions and MemberDetail lists
 * are written and read.
 */
package com.norravan.csharpcorner.views.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravan.csharpcorner.data.UserFeedData;

import java.util.List;

public class MemberDataModel implements Parcelable {
    /**
     * Not written by writeToParcel, so a model rebuilt from a parcel has this list as null.
     */
    private List<Certificate> Certificate;
    /**
     * Like Certificate, this list is not parcelled and is null after a round trip through a
     * Parcel.
     */
    private List<UserFeedData> ProfileActivity;
    /**
     * Each MemberDetail created in this model reads and replaces this list through its own
     * getContributions and setContributions. It is the first list written to a parcel.
     */
    private List<Contributions> Contributions;

    /**
     * Inner, not static, so each certificate holds a reference to the MemberDataModel it was made
     * in. Code outside this class needs an enclosing instance, as in model.new Certificate(...).
     */
    public class Certificate implements Parcelable {
        long Id;
        String UserId, CertificationTitle, InstitutionName;

        /**
         * Copies the four values as given, with no null or range checks.
         */
        public Certificate(long id, String userId, String certificationTitle, String institutionName) {
            Id = id;
            UserId = userId;
            CertificationTitle = certificationTitle;
            InstitutionName = institutionName;
        }

        public long getId() {
            return Id;
        }

        public String getUserId() {
            return UserId;
        }

        public String getCertificationTitle() {
            return CertificationTitle;
        }

        public String getInstitutionName() {
            return InstitutionName;
        }

        /**
         * Reads the long Id first and then three strings, which is the order writeToParcel uses.
         * Parcel keeps no field names, so the two methods must be changed together.
         */
        Certificate(Parcel in) {
            Id = in.readLong();
            UserId = in.readString();
            CertificationTitle = in.readString();
            InstitutionName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(Id);
            dest.writeString(UserId);
            dest.writeString(CertificationTitle);
            dest.writeString(InstitutionName);
        }

        /**
         * Returning 0 declares that no file descriptors are among the written contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * An instance field, so it is reached through a Certificate object rather than through the
         * class. The certificates it creates belong to the same enclosing model as that object.
         */
        public final Creator<Certificate> CREATOR = new Creator<Certificate>() {
            @Override
            public Certificate createFromParcel(Parcel in) {
                return new Certificate(in);
            }

            @Override
            public Certificate[] newArray(int size) {
                // Returns an array of the given size holding only nulls, which the caller fills.
                return new Certificate[size];
            }
        };
    }

    /**
     * Static nested class, so the platform can read it back from a parcel through its static
     * CREATOR.
     */
    public static class Contributions implements Parcelable {
        String Contribution, MinorCategoryName, CategoryUniqueName;
        long MinorCategoryID;
        /**
         * Not a constructor argument, so it stays null until setCategoryImageUrl is called. A null
         * is written and read back as null.
         */
        String CategoryImageUrl;

        /**
         * Leaves CategoryImageUrl unset. Call the setter afterwards if an image address is known.
         */
        public Contributions(String contribution, String minorCategoryName, String categoryUniqueName, long minorCategoryID) {
            Contribution = contribution;
            MinorCategoryName = minorCategoryName;
            CategoryUniqueName = categoryUniqueName;
            MinorCategoryID = minorCategoryID;
        }

        public String getCategoryImageUrl() {
            return CategoryImageUrl;
        }

        public void setCategoryImageUrl(String categoryImageUrl) {
            CategoryImageUrl = categoryImageUrl;
        }

        public String getContribution() {
            return Contribution;
        }

        public String getMinorCategoryName() {
            return MinorCategoryName;
        }

        public String getCategoryUniqueName() {
            return CategoryUniqueName;
        }

        public long getMinorCategoryID() {
            return MinorCategoryID;
        }

        /**
         * Read order mirrors writeToParcel: Contribution, MinorCategoryName and CategoryUniqueName
         * as strings, then MinorCategoryID as a long, then CategoryImageUrl as a string.
         */
        private Contributions(Parcel in) {
            Contribution = in.readString();
            MinorCategoryName = in.readString();
            CategoryUniqueName = in.readString();
            MinorCategoryID = in.readLong();
            CategoryImageUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Contribution);
            dest.writeString(MinorCategoryName);
            dest.writeString(CategoryUniqueName);
            // The one long sits between the strings. Moving it on only one side would shift every
            // value read after it.
            dest.writeLong(MinorCategoryID);
            dest.writeString(CategoryImageUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Because it is static, Parcel can reach it by class when the enclosing model reads its
         * Contributions list with readArrayList.
         */
        public static final Creator<Contributions> CREATOR = new Creator<Contributions>() {
            @Override
            public Contributions createFromParcel(Parcel in) {
                return new Contributions(in);
            }

            @Override
            public Contributions[] newArray(int size) {
                // Gives an unfilled array of the requested size.
                return new Contributions[size];
            }
        };
    }

    /**
     * Inner class, so a detail can only exist with an enclosing MemberDataModel. Its
     * getContributions and setContributions act on that model's list, not on a field of its own.
     */
    public class MemberDetail implements Parcelable {
        /**
         * Sixteen strings here plus State below make the seventeen strings that are parcelled,
         * nulls included, in the order the Parcel constructor lists them.
         */
        private String FirstName, AuthorName, Email, Country, UserCountry, PhotoURL, AuthorId, AuthorDescription, JoinDate,
                UserType, Flag, Likemp, Expertise, FriendUniqueId, Medal, AuthorProfileURL;
        private String State;
        /**
         * These seven flags and IsFollower are the eight booleans parcelled as one byte each, from
         * MemberOfTheMonth through IsFollower.
         */
        private boolean MemberOfTheMonth, IsColumnist, IsVIP, ISMVP, IsModerator, IsChapterLeader, IsSpeaker;
        private boolean IsFollower;
        /**
         * Sixteen ints, parcelled from MsMvp through Rank, directly after the eight flag bytes.
         */
        private int MsMvp, TotalArticles, TotalDiscussions, TotalBlogs, TotalDownloads, TotalBookChapters,
                TotalNews, TotalResources, TotalTutorials, TotalPhotos, TotalVideoArticles, TotalInterviewQuestions,
                TotalFeaturedArticle, TotalCodeSnippets, CurrentUserPoints, Rank;
        /**
         * Parcelled apart from the other flags, right after Rank, though still as one byte.
         */
        private boolean IsFriend;
        /**
         * An int, not a boolean. It is parcelled with writeInt right after IsFriend, so any value,
         * not just 0 or 1, survives a round trip.
         */
        private int IsFriendLoginUser;
        /**
         * TotalReadCount, Reputation and FriendId are the three longs, parcelled in that order
         * after IsFriendLoginUser.
         */
        private long TotalReadCount;
        private long Reputation;
        private long FriendId;
        /**
         * These five ints come last in the parcel, in declaration order.
         */
        private int TotalBookmarks, FriendsCount, FriendRequestsCount, FollowersCount, FollowingCount;


        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getUserCountry() {
            return UserCountry;
        }

        public void setUserCountry(String userCountry) {
            UserCountry = userCountry;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public String getAuthorId() {
            return AuthorId;
        }

        public void setAuthorId(String authorId) {
            AuthorId = authorId;
        }

        public String getAuthorDescription() {
            return AuthorDescription;
        }

        public void setAuthorDescription(String authorDescription) {
            AuthorDescription = authorDescription;
        }

        public String getJoinDate() {
            return JoinDate;
        }

        public void setJoinDate(String joinDate) {
            JoinDate = joinDate;

        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String userType) {
            UserType = userType;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String flag) {
            Flag = flag;
        }

        public String getLikemp() {
            return Likemp;
        }

        public void setLikemp(String likemp) {
            Likemp = likemp;
        }

        public String getExpertise() {
            return Expertise;
        }

        public void setExpertise(String expertise) {
            Expertise = expertise;
        }

        public String getFriendUniqueId() {
            return FriendUniqueId;
        }

        public void setFriendUniqueId(String friendUniqueId) {
            FriendUniqueId = friendUniqueId;
        }

        public String getMedal() {
            return Medal;
        }

        public void setMedal(String medal) {
            Medal = medal;
        }

        public boolean isMemberOfTheMonth() {
            return MemberOfTheMonth;
        }

        public void setMemberOfTheMonth(boolean memberOfTheMonth) {
            MemberOfTheMonth = memberOfTheMonth;
        }

        public boolean isColumnist() {
            return IsColumnist;
        }

        public void setColumnist(boolean columnist) {
            IsColumnist = columnist;
        }

        public boolean isVIP() {
            return IsVIP;
        }

        public void setVIP(boolean VIP) {
            IsVIP = VIP;
        }

        /**
         * Named like the field, without the is prefix that the other flag getters use.
         */
        public boolean ISMVP() {
            return ISMVP;
        }

        public void setISMVP(boolean ISMVP) {
            this.ISMVP = ISMVP;
        }

        public boolean isModerator() {
            return IsModerator;
        }

        public void setModerator(boolean moderator) {
            IsModerator = moderator;
        }

        public boolean isChapterLeader() {
            return IsChapterLeader;
        }

        public void setChapterLeader(boolean chapterLeader) {
            IsChapterLeader = chapterLeader;
        }

        public boolean isSpeaker() {
            return IsSpeaker;
        }

        public void setSpeaker(boolean speaker) {
            IsSpeaker = speaker;
        }

        public boolean isFriend() {
            return IsFriend;
        }

        public void setFriend(boolean friend) {
            IsFriend = friend;
        }

        /**
         * Returns the raw int. Callers decide which values count as true.
         */
        public int getIsFriendLoginUser() {
            return IsFriendLoginUser;
        }

        public void setIsFriendLoginUser(int isFriendLoginUser) {
            IsFriendLoginUser = isFriendLoginUser;
        }

        public boolean isFollower() {
            return IsFollower;
        }

        public void setFollower(boolean follower) {
            IsFollower = follower;
        }

        public int getMsMvp() {
            return MsMvp;
        }

        public void setMsMvp(int msMvp) {
            MsMvp = msMvp;
        }

        public int getTotalArticles() {
            return TotalArticles;
        }

        public void setTotalArticles(int totalArticles) {
            TotalArticles = totalArticles;
        }

        public int getTotalDiscussions() {
            return TotalDiscussions;
        }

        public void setTotalDiscussions(int totalDiscussions) {
            TotalDiscussions = totalDiscussions;
        }

        public int getTotalBlogs() {
            return TotalBlogs;
        }

        public void setTotalBlogs(int totalBlogs) {
            TotalBlogs = totalBlogs;
        }

        public int getTotalDownloads() {
            return TotalDownloads;
        }

        public void setTotalDownloads(int totalDownloads) {
            TotalDownloads = totalDownloads;
        }

        public int getTotalBookChapters() {
            return TotalBookChapters;
        }

        public void setTotalBookChapters(int totalBookChapters) {
            TotalBookChapters = totalBookChapters;
        }

        public int getTotalNews() {
            return TotalNews;
        }

        public void setTotalNews(int totalNews) {
            TotalNews = totalNews;
        }

        public int getTotalResources() {
            return TotalResources;
        }

        public void setTotalResources(int totalResources) {
            TotalResources = totalResources;
        }

        public int getTotalTutorials() {
            return TotalTutorials;
        }

        public void setTotalTutorials(int totalTutorials) {
            TotalTutorials = totalTutorials;
        }

        public int getTotalPhotos() {
            return TotalPhotos;
        }

        public void setTotalPhotos(int totalPhotos) {
            TotalPhotos = totalPhotos;
        }

        public int getTotalVideoArticles() {
            return TotalVideoArticles;
        }

        public void setTotalVideoArticles(int totalVideoArticles) {
            TotalVideoArticles = totalVideoArticles;
        }

        public int getTotalInterviewQuestions() {
            return TotalInterviewQuestions;
        }

        public void setTotalInterviewQuestions(int totalInterviewQuestions) {
            TotalInterviewQuestions = totalInterviewQuestions;
        }

        public int getTotalFeaturedArticle() {
            return TotalFeaturedArticle;
        }

        public void setTotalFeaturedArticle(int totalFeaturedArticle) {
            TotalFeaturedArticle = totalFeaturedArticle;
        }

        public int getTotalCodeSnippets() {
            return TotalCodeSnippets;
        }

        public void setTotalCodeSnippets(int totalCodeSnippets) {
            TotalCodeSnippets = totalCodeSnippets;
        }

        public int getCurrentUserPoints() {
            return CurrentUserPoints;
        }

        public void setCurrentUserPoints(int currentUserPoints) {
            CurrentUserPoints = currentUserPoints;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int rank) {
            Rank = rank;
        }

        public long getTotalReadCount() {
            return TotalReadCount;
        }

        public void setTotalReadCount(long totalReadCount) {
            TotalReadCount = totalReadCount;
        }

        public long getReputation() {
            return Reputation;
        }

        public void setReputation(long reputation) {
            Reputation = reputation;
        }

        public String getAuthorProfileURL() {
            return AuthorProfileURL;
        }

        public void setAuthorProfileURL(String authorProfileURL) {
            AuthorProfileURL = authorProfileURL;
        }


        public long getFriendId() {
            return FriendId;
        }

        public void setFriendId(long friendId) {
            FriendId = friendId;
        }

        public int getTotalBookmarks() {
            return TotalBookmarks;
        }

        public void setTotalBookmarks(int totalBookmarks) {
            TotalBookmarks = totalBookmarks;
        }

        public int getFriendsCount() {
            return FriendsCount;
        }

        public void setFriendsCount(int friendsCount) {
            FriendsCount = friendsCount;
        }

        public int getFriendRequestsCount() {
            return FriendRequestsCount;
        }

        public void setFriendRequestsCount(int friendRequestsCount) {
            FriendRequestsCount = friendRequestsCount;
        }

        public int getFollowersCount() {
            return FollowersCount;
        }

        public void setFollowersCount(int followersCount) {
            FollowersCount = followersCount;
        }

        public int getFollowingCount() {
            return FollowingCount;
        }

        public void setFollowingCount(int followingCount) {
            FollowingCount = followingCount;
        }

        /**
         * Reads the enclosing MemberDataModel's list, so every detail created in the same model
         * returns that same list.
         */
        public List<Contributions> getContributions() {
            return Contributions;
        }

        /**
         * Replaces the list on the enclosing model. This also changes what
         * MemberDataModel.getContributions and every other detail of that model return.
         */
        public void setContributions(List<Contributions> contributions) {
            Contributions = contributions;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: seventeen strings, eight flag
         * bytes, sixteen ints, the IsFriend byte, the IsFriendLoginUser int, three longs, then
         * five ints. A Parcel keeps no field names, so any change on one side must be mirrored on
         * the other, or every later value is read from the wrong position.
         */
        private MemberDetail(Parcel in) {
            FirstName = in.readString();
            AuthorName = in.readString();
            Email = in.readString();
            State = in.readString();
            UserCountry = in.readString();
            Country = in.readString();
            PhotoURL = in.readString();
            AuthorId = in.readString();
            AuthorDescription = in.readString();
            JoinDate = in.readString();
            UserType = in.readString();
            Flag = in.readString();
            Likemp = in.readString();
            Expertise = in.readString();
            FriendUniqueId = in.readString();
            Medal = in.readString();
            AuthorProfileURL = in.readString();
            // Any non-zero byte reads as true, so the 1 or 0 written for each flag comes back as
            // the same boolean.
            MemberOfTheMonth = in.readByte() != 0;
            IsColumnist = in.readByte() != 0;
            IsVIP = in.readByte() != 0;
            ISMVP = in.readByte() != 0;
            IsModerator = in.readByte() != 0;
            IsChapterLeader = in.readByte() != 0;
            IsSpeaker = in.readByte() != 0;
            IsFollower = in.readByte() != 0;
            MsMvp = in.readInt();
            TotalArticles = in.readInt();
            TotalDiscussions = in.readInt();
            TotalBlogs = in.readInt();
            TotalDownloads = in.readInt();
            TotalBookChapters = in.readInt();
            TotalNews = in.readInt();
            TotalResources = in.readInt();
            TotalTutorials = in.readInt();
            TotalPhotos = in.readInt();
            TotalVideoArticles = in.readInt();
            TotalInterviewQuestions = in.readInt();
            TotalFeaturedArticle = in.readInt();
            TotalCodeSnippets = in.readInt();
            CurrentUserPoints = in.readInt();
            Rank = in.readInt();
            // Read here, after Rank and not with the flags above, because that is where
            // writeToParcel puts it.
            IsFriend = in.readByte() != 0;
            IsFriendLoginUser = in.readInt();
            TotalReadCount = in.readLong();
            Reputation = in.readLong();
            FriendId = in.readLong();
            TotalBookmarks = in.readInt();
            FriendsCount = in.readInt();
            FriendRequestsCount = in.readInt();
            FollowersCount = in.readInt();
            FollowingCount = in.readInt();
        }

        /**
         * Static, as the platform requires. A detail read back from a parcel gets a new, empty
         * MemberDataModel as its enclosing model.
         */
        public static final Creator<MemberDetail> CREATOR = new Creator<MemberDetail>() {
            @Override
            public MemberDetail createFromParcel(Parcel in) {
                // The rebuilt detail is not attached to the model that was parcelled. Its
                // getContributions therefore returns the new model's Contributions, which is null.
                return new MemberDataModel().new MemberDetail(in);
            }

            @Override
            public MemberDetail[] newArray(int size) {
                return new MemberDetail[size];
            }
        };

        /**
         * Leaves every string null, every number 0 and every flag false until the setters fill
         * them.
         */
        public MemberDetail() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is what the Parcel constructor relies on. A new field must go in at
            // the same position on both sides.
            dest.writeString(FirstName);
            dest.writeString(AuthorName);
            dest.writeString(Email);
            dest.writeString(State);
            dest.writeString(UserCountry);
            dest.writeString(Country);
            dest.writeString(PhotoURL);
            dest.writeString(AuthorId);
            dest.writeString(AuthorDescription);
            dest.writeString(JoinDate);
            dest.writeString(UserType);
            dest.writeString(Flag);
            dest.writeString(Likemp);
            dest.writeString(Expertise);
            dest.writeString(FriendUniqueId);
            dest.writeString(Medal);
            dest.writeString(AuthorProfileURL);
            // Each boolean becomes one byte, 1 for true and 0 for false. For example, a member who
            // is a speaker gets 1 in the seventh flag byte.
            dest.writeByte((byte) (MemberOfTheMonth ? 1 : 0));
            dest.writeByte((byte) (IsColumnist ? 1 : 0));
            dest.writeByte((byte) (IsVIP ? 1 : 0));
            dest.writeByte((byte) (ISMVP ? 1 : 0));
            dest.writeByte((byte) (IsModerator ? 1 : 0));
            dest.writeByte((byte) (IsChapterLeader ? 1 : 0));
            dest.writeByte((byte) (IsSpeaker ? 1 : 0));
            dest.writeByte((byte) (IsFollower ? 1 : 0));
            dest.writeInt(MsMvp);
            dest.writeInt(TotalArticles);
            dest.writeInt(TotalDiscussions);
            dest.writeInt(TotalBlogs);
            dest.writeInt(TotalDownloads);
            dest.writeInt(TotalBookChapters);
            dest.writeInt(TotalNews);
            dest.writeInt(TotalResources);
            dest.writeInt(TotalTutorials);
            dest.writeInt(TotalPhotos);
            dest.writeInt(TotalVideoArticles);
            dest.writeInt(TotalInterviewQuestions);
            dest.writeInt(TotalFeaturedArticle);
            dest.writeInt(TotalCodeSnippets);
            dest.writeInt(CurrentUserPoints);
            dest.writeInt(Rank);
            // Written after the sixteen ints rather than with the other flags, which matches the
            // read in the Parcel constructor.
            dest.writeByte((byte) (IsFriend ? 1 : 0));
            dest.writeInt(IsFriendLoginUser);
            dest.writeLong(TotalReadCount);
            dest.writeLong(Reputation);
            dest.writeLong(FriendId);
            dest.writeInt(TotalBookmarks);
            dest.writeInt(FriendsCount);
            dest.writeInt(FriendRequestsCount);
            dest.writeInt(FollowersCount);
            dest.writeInt(FollowingCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Shares its simple name with the inner class. Where that name could mean either one, Java
     * takes the field, as in the assignment in the Parcel constructor.
     */
    private List<MemberDetail> MemberDetail;

    /**
     * Leaves all four lists null. The MemberDetail CREATOR also uses this constructor to make an
     * enclosing model.
     */
    public MemberDataModel() {
    }

    public List<MemberDetail> getMemberDetail() {
        return MemberDetail;
    }

    public void setMemberDetail(List<MemberDetail> memberDetail) {
        MemberDetail = memberDetail;
    }

    public List<Contributions> getContributions() {
        return this.Contributions;
    }

    public void setContributions(List<Contributions> contributions) {
        this.Contributions = contributions;
    }

    /**
     * Reads the two lists in the order writeToParcel wrote them, Contributions and then
     * MemberDetail. Certificate and ProfileActivity stay null.
     */
    private MemberDataModel(Parcel in) {

        // The class loader lets Parcel load the recorded class of each element and reach its
        // static CREATOR. A list written as null reads back as null.
        Contributions = in.readArrayList(MemberDataModel.class.getClassLoader());
        MemberDetail = in.readArrayList(MemberDataModel.class.getClassLoader());
    }

    public List<UserFeedData> getProfileActivity() {
        return ProfileActivity;
    }

    public void setProfileActivity(List<UserFeedData> profileActivity) {
        ProfileActivity = profileActivity;
    }

    public List<MemberDataModel.Certificate> getCertificate() {
        return Certificate;
    }

    public void setCertificate(List<MemberDataModel.Certificate> certificate) {
        Certificate = certificate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Contributions must be written first to match the Parcel constructor. writeList records
        // each element together with its type so that readArrayList can rebuild it.
        dest.writeList(Contributions);
        dest.writeList(MemberDetail);
    }

    public static final Creator<MemberDataModel> CREATOR = new Creator<MemberDataModel>() {
        @Override
        public MemberDataModel createFromParcel(Parcel in) {
            // Delegates to the private Parcel constructor, which restores only the two parcelled
            // lists.
            return new MemberDataModel(in);
        }

        @Override
        public MemberDataModel[] newArray(int size) {
            return new MemberDataModel[size];
        }
    };
}

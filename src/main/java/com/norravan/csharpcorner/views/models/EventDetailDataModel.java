/*
 * Holds the full record for one event as a mutable bean: forty-three String fields, two boolean
 * flags and two int counters, each with a getter and setter that read or write only that field. No
 * field is derived from another and nothing is validated, so the object holds exactly the last
 * value passed to each setter; before that, Strings read null, the flags false and the counters 0.
 */
package com.norravan.csharpcorner.views.models;

public class EventDetailDataModel {
    /**
     * Counts such as LikeCount and ReadCount, the date and time parts, TimeZoneOffset and the
     * IsRegistrationClosed and IsPublicEvent flags are all kept as text, unlike the typed fields
     * below.
     */
    private String EventID,ChapterID,EventTitle,CountryName,
            EventDetail,Description,Venue,Address,Location,State,
            Country,Speaker,StartDate,EndDate,StartTime,EndTime,
            EventTypeID,PostedBy,ChapterBanner,Keywords,EventFullPath,
            Photourl,Authorname,LikeCount,ChapterTitle,ReadCount,TimeZoneID,
            TimeZoneOffset,LeaderID,ImageFolder,IsRegistrationClosed,
            EventUrl,MeetingId,EntryCode,TimeZone,LeaderEmail,
            UniqueUserName,IsPublicEvent,EventJoinUrl,ChapterLeaderName,
            ChapterLeaderUniqueName,ChapterLeaderDescription,ChapterLeaderPhotoURL;
    /**
     * Primitive booleans default to false, so an object whose setter never ran reports not a
     * webinar and not registered, which cannot be told apart from an explicit false.
     */
    private boolean IsWebinar,IsRegistered;
    /**
     * Primitive ints default to 0, and the setters accept any int, including negatives.
     */
    private int AttendeesCount,TotalComments;

    /**
     * EventID is text here but a long in EventDataModel, so matching the two needs a conversion.
     */
    public String getEventID() {
        return EventID;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String chapterID) {
        ChapterID = chapterID;
    }
    public String getEventTitle() {
        return EventTitle;
    }

    public void setEventTitle(String eventTitle) {
        EventTitle = eventTitle;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getEventDetail() {
        return EventDetail;
    }

    public void setEventDetail(String eventDetail) {
        EventDetail = eventDetail;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getSpeaker() {
        return Speaker;
    }

    public void setSpeaker(String speaker) {
        Speaker = speaker;
    }

    /**
     * StartDate, EndDate, StartTime and EndTime are four unrelated strings; nothing checks that
     * the end comes after the start or that the parts share a format.
     */
    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEventTypeID() {
        return EventTypeID;
    }

    public void setEventTypeID(String eventTypeID) {
        EventTypeID = eventTypeID;
    }

    public String getPostedBy() {
        return PostedBy;
    }

    public void setPostedBy(String postedBy) {
        PostedBy = postedBy;
    }

    public String getChapterBanner() {
        return ChapterBanner;
    }

    public void setChapterBanner(String chapterBanner) {
        ChapterBanner = chapterBanner;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getEventFullPath() {
        return EventFullPath;
    }

    public void setEventFullPath(String eventFullPath) {
        EventFullPath = eventFullPath;
    }

    /**
     * Spelled getPhotourl and getAuthorname in this class, while the other models here use
     * getPhotoURL, so shared code cannot call one method name on both.
     */
    public String getPhotourl() {
        return Photourl;
    }

    public void setPhotourl(String photourl) {
        Photourl = photourl;
    }

    public String getAuthorname() {
        return Authorname;
    }

    public void setAuthorname(String authorname) {
        Authorname = authorname;
    }

    /**
     * Returned as a String, so comparing two counts as text orders them by character: "10" sorts
     * before "9". Parse with Integer.parseInt before comparing or summing.
     */
    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        ChapterTitle = chapterTitle;
    }

    public String getReadCount() {
        return ReadCount;
    }

    public void setReadCount(String readCount) {
        ReadCount = readCount;
    }

    public String getTimeZoneID() {
        return TimeZoneID;
    }

    public void setTimeZoneID(String timeZoneID) {
        TimeZoneID = timeZoneID;
    }

    /**
     * The offset is stored as given and never applied to StartTime or EndTime; TimeZoneID and
     * TimeZone are further independent strings.
     */
    public String getTimeZoneOffset() {
        return TimeZoneOffset;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        TimeZoneOffset = timeZoneOffset;
    }

    /**
     * LeaderID is separate from LeaderEmail and from the ChapterLeader* fields below, and setting
     * one does not fill the others.
     */
    public String getLeaderID() {
        return LeaderID;
    }

    public void setLeaderID(String leaderID) {
        LeaderID = leaderID;
    }

    /**
     * Uses the get prefix on a primitive boolean and returns false until setIsWebinar runs.
     */
    public boolean getIsWebinar() {
        return IsWebinar;
    }

    public void setIsWebinar(boolean isWebinar) {
        IsWebinar = isWebinar;
    }

    public String getImageFolder() {
        return ImageFolder;
    }

    public void setImageFolder(String imageFolder) {
        ImageFolder = imageFolder;
    }

    /**
     * Kept as a String, unlike IsRegistered, which is a boolean, so the two registration flags
     * need different checks.
     */
    public String getIsRegistrationClosed() {
        return IsRegistrationClosed;
    }

    public void setIsRegistrationClosed(String isRegistrationClosed) {
        IsRegistrationClosed = isRegistrationClosed;
    }

    /**
     * EventUrl, EventJoinUrl and EventFullPath are three separate strings, and each setter writes
     * only its own.
     */
    public String getEventUrl() {
        return EventUrl;
    }

    public void setEventUrl(String eventUrl) {
        EventUrl = eventUrl;
    }

    public String getMeetingId() {
        return MeetingId;
    }

    public void setMeetingId(String meetingId) {
        MeetingId = meetingId;
    }

    public String getEntryCode() {
        return EntryCode;
    }

    public void setEntryCode(String entryCode) {
        EntryCode = entryCode;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public String getLeaderEmail() {
        return LeaderEmail;
    }

    public void setLeaderEmail(String leaderEmail) {
        LeaderEmail = leaderEmail;
    }

    public String getUniqueUserName() {
        return UniqueUserName;
    }

    public void setUniqueUserName(String uniqueUserName) {
        UniqueUserName = uniqueUserName;
    }

    /**
     * IsPublicEvent is text as well, so any test on it is a string comparison.
     */
    public String getIsPublicEvent() {
        return IsPublicEvent;
    }

    public void setIsPublicEvent(String isPublicEvent) {
        IsPublicEvent = isPublicEvent;
    }

    public String getEventJoinUrl() {
        return EventJoinUrl;
    }

    public void setEventJoinUrl(String eventJoinUrl) {
        EventJoinUrl = eventJoinUrl;
    }

    /**
     * A primitive boolean here, whereas EventDataModel holds IsRegistered as a String.
     */
    public boolean getIsRegistered() {
        return IsRegistered;
    }

    public void setIsRegistered(boolean isRegistered) {
        IsRegistered = isRegistered;
    }

    public String getChapterLeaderName() {
        return ChapterLeaderName;
    }

    public void setChapterLeaderName(String chapterLeaderName) {
        ChapterLeaderName = chapterLeaderName;
    }

    public String getChapterLeaderUniqueName() {
        return ChapterLeaderUniqueName;
    }

    public void setChapterLeaderUniqueName(String chapterLeaderUniqueName) {
        ChapterLeaderUniqueName = chapterLeaderUniqueName;
    }

    public String getChapterLeaderDescription() {
        return ChapterLeaderDescription;
    }

    public void setChapterLeaderDescription(String chapterLeaderDescription) {
        ChapterLeaderDescription = chapterLeaderDescription;
    }

    public String getChapterLeaderPhotoURL() {
        return ChapterLeaderPhotoURL;
    }

    public void setChapterLeaderPhotoURL(String chapterLeaderPhotoURL) {
        ChapterLeaderPhotoURL = chapterLeaderPhotoURL;
    }

    /**
     * AttendeesCount and TotalComments are ints, so they can be compared and summed directly,
     * unlike LikeCount and ReadCount.
     */
    public int getAttendeesCount() {
        return AttendeesCount;
    }

    public void setAttendeesCount(int attendeesCount) {
        AttendeesCount = attendeesCount;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }
}

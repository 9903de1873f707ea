/*
 * Carries one event's fields as a mutable bean: a long EventID and twenty-seven String fields,
 * each reached from outside the class only through its own getter and setter. No method reads any
 * field other than its own, so setting one field never changes another, and the setters may be
 * called in any order.
 */
package com.norravan.csharpcorner.views.models;

/**
 * Package-private, so only classes in com.norravan.csharpcorner.views.models can name this type.
 * Nothing is validated or derived: every String field stays null and EventID stays 0 until its
 * setter runs.
 */
class EventDataModel {
    /**
     * Held as a primitive long, whereas EventDetailDataModel keeps its EventID as a String, so
     * passing an ID between the two needs an explicit conversion such as String.valueOf or
     * Long.parseLong.
     */
    private long EventID;
    /**
     * Dates, times and the Is* flags are all plain text here, and nothing parses them, so callers
     * must compare or parse the strings themselves.
     */
    private String EventTitle,Description,
            Venue,Address,AuthorID,Date,
            Month,Name,City,State,Country,
            PhotoURL,PostedDate,Keywords,
            EventFullPath,EventTime,EventChapterType,
            ChapterID,TimeZone,IsWebinar,
            Abbreviation,TimeZoneName,EventUrl,
            MeetingId,EntryCode,IsRegistrationClosed,
            IsRegistered;

    public long getEventID() {
        return EventID;
    }

    public void setEventID(long eventID) {
        EventID = eventID;
    }

    public String getEventTitle() {
        return EventTitle;
    }

    public void setEventTitle(String eventTitle) {
        EventTitle = eventTitle;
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

    public String getAuthorID() {
        return AuthorID;
    }

    public void setAuthorID(String authorID) {
        AuthorID = authorID;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getPostedDate() {
        return PostedDate;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    /**
     * Date and Month are independent fields: setting Date does not fill Month, and neither is
     * checked against PostedDate.
     */
    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getEventFullPath() {
        return EventFullPath;
    }

    public void setEventFullPath(String eventFullPath) {
        EventFullPath = eventFullPath;
    }

    public String getEventTime() {
        return EventTime;
    }

    public void setEventTime(String eventTime) {
        EventTime = eventTime;
    }

    public String getEventChapterType() {
        return EventChapterType;
    }

    public void setEventChapterType(String eventChapterType) {
        EventChapterType = eventChapterType;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String chapterID) {
        ChapterID = chapterID;
    }

    /**
     * TimeZone, TimeZoneName and Abbreviation are stored separately and none is derived from
     * another, so a caller changing the zone must set each of them it relies on.
     */
    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    /**
     * Returns the flag as text, not a boolean; a test written as some constant string's equals
     * applied to this value yields false, rather than throwing, while the field is still null.
     */
    public String getIsWebinar() {
        return IsWebinar;
    }

    public void setIsWebinar(String isWebinar) {
        IsWebinar = isWebinar;
    }

    public String getAbbreviation() {
        return Abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        Abbreviation = abbreviation;
    }

    public String getTimeZoneName() {
        return TimeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        TimeZoneName = timeZoneName;
    }

    /**
     * EventUrl and EventFullPath are separate fields, and neither setter updates the other.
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

    public String getIsRegistrationClosed() {
        return IsRegistrationClosed;
    }

    public void setIsRegistrationClosed(String isRegistrationClosed) {
        IsRegistrationClosed = isRegistrationClosed;
    }

    /**
     * Like IsRegistrationClosed, this flag is a String here, while EventDetailDataModel exposes
     * IsRegistered as a boolean, so copying it across requires converting the text.
     */
    public String getIsRegistered() {
        return IsRegistered;
    }

    public void setIsRegistered(String isRegistered) {
        IsRegistered = isRegistered;
    }
}

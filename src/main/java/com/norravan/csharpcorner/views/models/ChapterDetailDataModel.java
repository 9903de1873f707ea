/*
 * Groups a chapter's detail data into two arrays: upcoming events and chapter briefs. Each element
 * type is a nested class of plain fields with getters and setters, and no field is computed from
 * another. Both nested classes are inner (non-static) classes, so creating an element with new
 * needs an enclosing ChapterDetailDataModel instance. The same IDs are typed differently across
 * the two nested classes, so callers must convert between them themselves.
 */
package com.norravan.csharpcorner.views.models;

public class ChapterDetailDataModel {

	/**
	 * Each field has the same name as the nested type it holds. Java resolves the name by context,
	 * so UpcomingEvent[] in a signature means the type and a bare UpcomingEvent in an expression
	 * means the field. Both fields are null until their setter is called.
	 */
	private UpcomingEvent[] UpcomingEvent;
	private ChapterBrief[] ChapterBrief;

	/**
	 * Returns the stored array itself, not a copy, so changing an element through the result
	 * changes this model.
	 */
	public UpcomingEvent[] getUpcomingEvent() {
		return UpcomingEvent;
	}

	public void setUpcomingEvent(UpcomingEvent[] upcomingEvent) {
		this.UpcomingEvent = upcomingEvent;
	}

	public ChapterBrief[] getChapterBrief() {
		return ChapterBrief;
	}

	public void setChapterBrief(ChapterBrief[] chapterBrief) {
		this.ChapterBrief = chapterBrief;
	}

	/**
	 * Its fields have no access modifier, so code in the same package can read or write them
	 * directly without going through these setters.
	 */
	public class UpcomingEvent {
		/**
		 * A long here, while ChapterID further down is a String, so matching an event to a
		 * chapter's int ID elsewhere needs a conversion.
		 */
		long EventID;
		String EventTitle;
		String Description;
		String Venue;
		String Address;
		String AuthorID;
		String PhotoURL;
		String Keywords;
		String PostedDate;
		String Date;
		String Month;
		String Name;
		String City;
		String State;
		String Country;
		String EventFullPath;
		String EventTime;
		String EventChapterType;
		String ChapterID;
		String TimeZone;
		/**
		 * The only boolean flag in this class; its getter is named getIsWebinar rather than
		 * isWebinar.
		 */
		boolean IsWebinar;
		String Abbreviation;
		String TimeZoneName;
		String EventUrl;
		String MeetingId;
		String EntryCode;
		/**
		 * This flag and IsRegistered are Strings, not booleans, so callers must compare the text
		 * themselves to decide registration state.
		 */
		String IsRegistrationClosed;
		String IsRegistered;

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

		public String getTimeZone() {
			return TimeZone;
		}

		public void setTimeZone(String timeZone) {
			TimeZone = timeZone;
		}

		public boolean getIsWebinar() {
			return IsWebinar;
		}

		public void setIsWebinar(boolean isWebinar) {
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

		public String getIsRegistered() {
			return IsRegistered;
		}

		public void setIsRegistered(String isRegistered) {
			IsRegistered = isRegistered;
		}
	}

	/**
	 * Like UpcomingEvent, this is an inner class, but its fields are private, so access goes only
	 * through the accessors.
	 */
	public class ChapterBrief {
		private String Name;
		private String Description;
		private String ChapterBanner;
		/**
		 * A String flag here, while ChapterDataModel keeps the same-named field as a boolean, so
		 * code moving values between the two must convert.
		 */
		private String IsAlreadyJoined;
		private String ChapterName;
		private String PhotoUrl;
		private String ChapterUniqueName;
		private String LeaderID;
		/**
		 * Kept as a String, whereas ChapterDataModel.ChapterID is an int.
		 */
		private String ChapterID;
		private String ChapterLeaderDescription;
		private String LeaderUniqueName;

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			this.Name = name;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			this.Description = description;
		}

		public String getChapterBanner() {
			return ChapterBanner;
		}

		public void setChapterBanner(String chapterBanner) {
			this.ChapterBanner = chapterBanner;
		}

		public String getIsAlreadyJoined() {
			return IsAlreadyJoined;
		}

		public void setIsAlreadyJoined(String isAlreadyJoined) {
			this.IsAlreadyJoined = isAlreadyJoined;
		}

		public String getChapterName() {
			return ChapterName;
		}

		public void setChapterName(String chapterName) {
			this.ChapterName = chapterName;
		}

		public String getPhotoUrl() {
			return PhotoUrl;
		}

		public void setPhotoUrl(String photoUrl) {
			this.PhotoUrl = photoUrl;
		}

		public String getChapterUniqueName() {
			return ChapterUniqueName;
		}

		public void setChapterUniqueName(String chapterUniqueName) {
			this.ChapterUniqueName = chapterUniqueName;
		}

		public String getLeaderID() {
			return LeaderID;
		}

		public void setLeaderID(String leaderID) {
			this.LeaderID = leaderID;
		}

		public String getChapterID() {
			return ChapterID;
		}

		public void setChapterID(String chapterID) {
			this.ChapterID = chapterID;
		}

		public String getChapterLeaderDescription() {
			return ChapterLeaderDescription;
		}

		public void setChapterLeaderDescription(String chapterLeaderDescription) {
			this.ChapterLeaderDescription = chapterLeaderDescription;
		}

		public String getLeaderUniqueName() {
			return LeaderUniqueName;
		}

		public void setLeaderUniqueName(String leaderUniqueName) {
			this.LeaderUniqueName = leaderUniqueName;
		}
	}
}

/*
 * Registers job, chapter, event and certification handlers that read the arrays held in the
 * StubServer's data() and append to or remove from some of them (applications, mailings,
 * attendees, certificates), with local helpers for lookup, paging and text fields.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: careers: jobs (search, location filter lists, detail, company, resumes, applications,
 * mailing a job), chapters and their events (attendees, registration), certification exams (questions,
 * scoring of the submitted answers, results, certificates). Seed data: careers.json.
 */
public final class CareerApi {

    static final int JOBS_BY_DESIGNATION_PAGE_SIZE = 30;
    static final int CHAPTER_PAGE_SIZE = 10;
    static final int ATTENDEE_PAGE_SIZE = 10;
    static final int CERTIFICATE_PAGE_SIZE = 10;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s,]+@[^@\\s,]+\\.[^@\\s,]+");
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private CareerApi() {
    }

    static void register(StubServer s) {
        registerJobs(s);
        registerChapters(s);
        registerEvents(s);
        registerCertifications(s);
    }

    // ------------------------------------------------------------------ jobs

    private static void registerJobs(StubServer s) {
        s.post("api/Job/Search", req -> {
            requireMember(req);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject job : list(s, "jobPostings")) {
                if (inPlace(job, "Country", req.form("CountryName")) && inPlace(job, "State", req.form("StateName"))
                        && inPlace(job, "City", req.form("CityName")) && matchesText(s, job, req.form("SearchText"))) {
                    found.add(job);
                }
            }
            int size = intOr(req.form("PageSize"), 30);
            JsonArray rows = new JsonArray();
            for (JsonObject job : page(found, intOr(req.form("PageNumber"), 0), size)) {
                rows.add(jobRow(s, job));
            }
            return ok(rows);
        });

        s.get("api/Job/Countries", req -> {
            requireMember(req);
            JsonArray rows = new JsonArray();
            for (JsonObject country : list(s, "jobLocations")) {
                rows.add(field("Country", text(country, "Country")));
            }
            return ok(rows);
        });

        s.get("api/Job/States/{country}", req -> {
            requireMember(req);
            JsonArray rows = new JsonArray();
            for (JsonObject state : states(s, req.path("country"))) {
                rows.add(field("StateName", text(state, "StateName")));
            }
            return ok(rows);
        });

        s.get("api/Job/Cities/{state}", req -> {
            requireMember(req);
            JsonArray rows = new JsonArray();
            for (JsonObject country : list(s, "jobLocations")) {
                for (JsonObject state : objects(country.getAsJsonArray("States"))) {
                    if (text(state, "StateName").equalsIgnoreCase(req.path("state"))) {
                        for (JsonElement city : state.getAsJsonArray("Cities")) {
                            rows.add(field("Location", city.getAsString()));
                        }
                    }
                }
            }
            return ok(rows);
        });

        s.get("api/Job/Detail/{job}/{user}", req -> {
            JsonObject job = find(s, "jobPostings", "JobUniqueName", req.path("job"));
            if (job == null) {
                return error(2, "The job was not found.");
            }
            JsonObject detail = job.deepCopy();
            JsonObject company = company(s, text(job, "CompanyUniqueName"));
            detail.addProperty("CompanyName", text(company, "CompanyName"));
            detail.addProperty("CompanyDescription", text(company, "CompanyProfile"));
            JsonObject poster = s.findMember("AuthorID", text(job, "UserID"));
            detail.addProperty("FullName", text(poster, "AuthorName"));
            detail.addProperty("AuthorUniqueName", text(poster, "UserUniqueName"));
            detail.addProperty("AuthorImageUrl", s.url(text(poster, "PhotoURL")));
            detail.addProperty("FullUrl", s.url("jobs/" + text(job, "JobUniqueName")));
            detail.addProperty("IsApproved", true);
            String user = req.path("user");
            detail.addProperty("AppliedNumber", application(s, job.get("JobID").getAsInt(), user) == null ? 0 : 1);
            detail.addProperty("IsProfileComplete", !resumes(s, user).isEmpty());
            JsonArray rows = new JsonArray();
            rows.add(detail);
            return ok(rows);
        });

        s.get("api/Job/ByDesignation/{value}/{page}", req -> {
            requireMember(req);
            String value = req.path("value");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject job : list(s, "jobPostings")) {
                for (String key : new String[]{"Designation", "City", "State", "Country"}) {
                    if (text(job, key).equalsIgnoreCase(value)) {
                        found.add(job);
                        break;
                    }
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject job : page(found, Math.max(req.pathInt("page") - 1, 0), JOBS_BY_DESIGNATION_PAGE_SIZE)) {
                rows.add(jobRow(s, job));
            }
            return ok(rows);
        });

        s.get("api/Job/CompanyDetail/{company}/{page}", req -> {
            requireMember(req);
            JsonObject company = company(s, req.path("company"));
            if (company == null) {
                return error(2, "The company was not found.");
            }
            JsonArray jobs = new JsonArray();
            for (JsonObject job : list(s, "jobPostings")) {
                if (text(job, "CompanyUniqueName").equals(text(company, "CompanyUniqueName"))) {
                    JsonObject row = jobRow(s, job);
                    row.addProperty("IsFeatured", String.valueOf(job.get("IsFeatured").getAsBoolean()));
                    jobs.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("CompanyName", text(company, "CompanyName"));
            info.addProperty("CompanyProfile", text(company, "CompanyProfile"));
            JsonArray infos = new JsonArray();
            infos.add(info);
            JsonObject details = new JsonObject();
            details.add("JobList", jobs);
            details.add("JobInfo", infos);
            return ok(details);
        });

        s.get("api/Job/Resumes", req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject resume : resumes(s, text(requireMember(req), "AuthorID"))) {
                JsonObject row = new JsonObject();
                row.add("ProfileTitle", resume.get("ProfileTitle"));
                row.addProperty("ResumeURL", s.url(text(resume, "ResumeURL")));
                row.add("ProfileId", resume.get("ProfileId"));
                rows.add(row);
            }
            return ok(rows);
        });

        s.post("api/Job/Apply", req -> {
            String authorId = text(requireMember(req), "AuthorID");
            JsonObject job = find(s, "jobPostings", "JobID", req.form("JobID"));
            if (job == null) {
                return error(2, "The job was not found.");
            }
            boolean ownResume = false;
            for (JsonObject resume : resumes(s, authorId)) {
                ownResume |= s.url(text(resume, "ResumeURL")).equals(req.form("ResumeUrl"));
            }
            if (!ownResume || blank(req.form("ProfileTitle")) || blank(req.form("JobCategory"))) {
                return error(2, "Please choose one of your resumes and fill in the profile title and job category.");
            }
            if (application(s, job.get("JobID").getAsInt(), authorId) != null) {
                return error(2, "You have already applied for this job.");
            }
            JsonObject application = new JsonObject();
            application.add("JobID", job.get("JobID"));
            application.addProperty("AuthorID", authorId);
            for (String key : new String[]{"ProfileTitle", "JobCategory", "ResumeType", "ResumeUrl"}) {
                application.addProperty(key, req.form(key));
            }
            s.data().getAsJsonArray("jobApplications").add(application);
            return ok(AccountApi.message("Your application for " + text(job, "JobTitle") + " has been sent."));
        });

        s.post("api/Job/SendToFriend", req -> {
            JsonObject member = requireMember(req);
            JsonObject job = find(s, "jobPostings", "JobUniqueName", req.form("JobUniqueName"));
            String emails = req.form("ReceiverEmails");
            if (job == null || blank(emails)) {
                return error(2, "Please enter at least one email address.");
            }
            for (String email : emails.split(",")) {
                if (!EMAIL.matcher(email.trim()).matches()) {
                    return error(2, email.trim() + " is not a valid email address.");
                }
            }
            JsonObject mailing = new JsonObject();
            mailing.add("JobID", job.get("JobID"));
            mailing.add("SenderID", member.get("AuthorID"));
            mailing.addProperty("ReceiverEmails", emails);
            mailing.addProperty("Message", req.form("Message"));
            s.data().getAsJsonArray("jobMailings").add(mailing);
            return ok(AccountApi.message("The job has been sent to your friends."));
        });
    }

    private static JsonObject jobRow(StubServer s, JsonObject job) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"JobTitle", "Country", "PostingDate", "IsFeatured", "City", "State", "CompanyUniqueName",
                "JobUniqueName"}) {
            row.add(key, job.get(key));
        }
        row.addProperty("CompanyName", text(company(s, text(job, "CompanyUniqueName")), "CompanyName"));
        return row;
    }

    /** An empty, "all" or "Select" filter value matches every job. */
    private static boolean inPlace(JsonObject job, String key, String wanted) {
        return blank(wanted) || wanted.equalsIgnoreCase("all") || wanted.equalsIgnoreCase("Select")
                || text(job, key).equalsIgnoreCase(wanted.trim());
    }

    private static boolean matchesText(StubServer s, JsonObject job, String searchText) {
        if (blank(searchText)) {
            return true;
        }
        String wanted = searchText.trim().toLowerCase(Locale.US);
        String haystack = text(job, "JobTitle") + " " + text(job, "Designation") + " "
                + text(company(s, text(job, "CompanyUniqueName")), "CompanyName");
        return haystack.toLowerCase(Locale.US).contains(wanted);
    }

    private static List<JsonObject> states(StubServer s, String country) {
        for (JsonObject entry : list(s, "jobLocations")) {
            if (text(entry, "Country").equalsIgnoreCase(country)) {
                return objects(entry.getAsJsonArray("States"));
            }
        }
        return new ArrayList<>();
    }

    private static JsonObject company(StubServer s, String uniqueName) {
        return find(s, "jobCompanies", "CompanyUniqueName", uniqueName);
    }

    private static List<JsonObject> resumes(StubServer s, String authorId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject resume : list(s, "jobResumes")) {
            if (text(resume, "AuthorID").equals(authorId)) {
                found.add(resume);
            }
        }
        return found;
    }

    private static JsonObject application(StubServer s, int jobId, String authorId) {
        for (JsonObject application : list(s, "jobApplications")) {
            if (application.get("JobID").getAsInt() == jobId && text(application, "AuthorID").equals(authorId)) {
                return application;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ chapters

    private static void registerChapters(StubServer s) {
        s.get("api/Chapter/List/{page}", req -> {
            JsonObject member = requireMember(req);
            JsonArray rows = new JsonArray();
            List<JsonObject> chapters = list(s, "groupChapters");
            int index = req.pathInt("page") * CHAPTER_PAGE_SIZE;
            for (JsonObject chapter : page(chapters, req.pathInt("page"), CHAPTER_PAGE_SIZE)) {
                JsonObject leader = s.findMember("AuthorID", text(chapter, "LeaderID"));
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ChapterID", "ChapterTitle", "Description", "TotalMembers", "LeaderID",
                        "AddedDate", "CityThumbnail", "UniqueName"}) {
                    row.add(key, chapter.get(key));
                }
                row.addProperty("TotalEvents", chapterEvents(s, chapter, false).size());
                row.addProperty("Name", text(leader, "AuthorName"));
                row.addProperty("PhotoUrl", s.url(text(leader, "PhotoURL")));
                row.addProperty("UserUniqueName", text(leader, "UserUniqueName"));
                row.addProperty("RowNumber", String.valueOf(++index));
                row.addProperty("IsAlreadyJoined", text(chapter, "LeaderID").equals(text(member, "AuthorID")));
                rows.add(row);
            }
            return ok(rows);
        });

        s.get("api/Chapter/Detail/{chapter}", req -> {
            JsonObject member = requireMember(req);
            JsonObject chapter = find(s, "groupChapters", "UniqueName", req.path("chapter"));
            if (chapter == null) {
                return error(2, "The chapter was not found.");
            }
            JsonObject leader = s.findMember("AuthorID", text(chapter, "LeaderID"));
            JsonObject brief = new JsonObject();
            brief.addProperty("Name", text(leader, "AuthorName"));
            brief.add("Description", chapter.get("Description"));
            brief.add("ChapterBanner", chapter.get("ChapterBanner"));
            brief.addProperty("IsAlreadyJoined", String.valueOf(text(chapter, "LeaderID").equals(text(member, "AuthorID"))));
            brief.add("ChapterName", chapter.get("ChapterTitle"));
            brief.addProperty("PhotoUrl", s.url(text(leader, "PhotoURL")));
            brief.add("ChapterUniqueName", chapter.get("UniqueName"));
            brief.add("LeaderID", chapter.get("LeaderID"));
            brief.addProperty("ChapterID", text(chapter, "ChapterID"));
            brief.add("ChapterLeaderDescription", chapter.get("ChapterLeaderDescription"));
            brief.addProperty("LeaderUniqueName", text(leader, "UserUniqueName"));
            JsonArray briefs = new JsonArray();
            briefs.add(brief);
            JsonObject detail = new JsonObject();
            detail.add("ChapterBrief", briefs);
            detail.add("UpcomingEvent", upcomingRows(s, chapterEvents(s, chapter, true), text(member, "AuthorID")));
            return ok(detail);
        });
    }

    private static List<JsonObject> chapterEvents(StubServer s, JsonObject chapter, boolean upcomingOnly) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : upcomingOnly ? upcoming(s) : list(s, "groupEvents")) {
            if (event.get("ChapterID").getAsInt() == chapter.get("ChapterID").getAsInt()) {
                found.add(event);
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ events

    private static void registerEvents(StubServer s) {
        s.get("api/Event/List/{filter}", req -> {
            JsonObject member = req.currentMember();
            return ok(upcomingRows(s, upcoming(s), member == null ? "" : text(member, "AuthorID")));
        });

        s.get("api/Event/Detail/{event}/{author}", req -> {
            JsonObject event = find(s, "groupEvents", "EventID", req.path("event"));
            if (event == null) {
                return error(2, "The event was not found.");
            }
            JsonObject chapter = find(s, "groupChapters", "ChapterID", text(event, "ChapterID"));
            JsonObject leader = s.findMember("AuthorID", text(chapter, "LeaderID"));
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"EventTitle", "EventDetail", "Venue", "Address", "City", "State", "Country",
                    "StartDate", "EndDate", "StartTime", "EndTime", "IsWebinar", "TotalComments"}) {
                detail.add(key, event.get(key));
            }
            detail.addProperty("EventID", text(event, "EventID"));
            detail.addProperty("ChapterID", text(event, "ChapterID"));
            detail.addProperty("Location", text(event, "City"));
            detail.addProperty("TimeZone", text(event, "Abbreviation"));
            detail.addProperty("EventUrl", s.url("events/" + text(event, "EventID")));
            detail.add("ChapterTitle", chapter.get("ChapterTitle"));
            detail.add("ChapterBanner", chapter.get("ChapterBanner"));
            detail.add("LeaderID", chapter.get("LeaderID"));
            detail.addProperty("ChapterLeaderName", text(leader, "AuthorName"));
            detail.addProperty("ChapterLeaderUniqueName", text(leader, "UserUniqueName"));
            detail.add("ChapterLeaderDescription", chapter.get("ChapterLeaderDescription"));
            detail.addProperty("ChapterLeaderPhotoURL", s.url(text(leader, "PhotoURL")));
            detail.addProperty("IsRegistered", attendee(s, text(event, "EventID"), req.path("author")) != null);
            detail.addProperty("AttendeesCount", attendees(s, text(event, "EventID")).size());
            JsonArray rows = new JsonArray();
            rows.add(detail);
            return ok(rows);
        });

        s.get("api/Event/Attendees/{page}/{event}", req -> {
            requireMember(req);
            JsonArray rows = new JsonArray();
            for (JsonObject attendee : page(attendees(s, req.path("event")), req.pathInt("page"), ATTENDEE_PAGE_SIZE)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"UserID", "FullName", "UserUniqueName", "City", "State", "Country"}) {
                    row.add(key, attendee.get(key));
                }
                row.addProperty("ImageUrl", s.url(text(attendee, "ImageUrl")));
                row.addProperty("Location", text(attendee, "City"));
                row.addProperty("MemberCount", attendees(s, req.path("event")).size());
                rows.add(row);
            }
            return ok(rows);
        });

        s.post("api/Event/Join", req -> {
            JsonObject member = requireMember(req);
            JsonObject event = find(s, "groupEvents", "EventID", req.form("EventId"));
            if (event == null) {
                return error(2, "The event was not found.");
            }
            if (blank(req.form("FirstName")) || blank(req.form("PhoneNo")) || blank(req.form("Email"))
                    || !EMAIL.matcher(req.form("Email").trim()).matches()) {
                return error(2, "Please enter your first name, a valid email and a contact number.");
            }
            if (attendee(s, text(event, "EventID"), text(member, "AuthorID")) != null) {
                return error(2, "You have already registered for this event.");
            }
            JsonObject attendee = new JsonObject();
            attendee.add("EventID", event.get("EventID"));
            attendee.add("UserID", member.get("AuthorID"));
            attendee.addProperty("FullName", (req.form("FirstName").trim() + " " + nullToEmpty(req.form("LastName")).trim()).trim());
            attendee.add("UserUniqueName", member.get("UserUniqueName"));
            attendee.add("ImageUrl", member.get("PhotoURL"));
            attendee.addProperty("City", "");
            attendee.addProperty("State", "");
            attendee.add("Country", member.get("UserCountry"));
            attendee.addProperty("Email", req.form("Email").trim());
            attendee.addProperty("PhoneNo", req.form("PhoneNo").trim());
            s.data().getAsJsonArray("groupEventAttendees").add(attendee);
            return ok(AccountApi.message("You are registered for " + text(event, "EventTitle") + "."));
        });

        s.post("api/Event/Deregister", req -> {
            JsonObject member = requireMember(req);
            JsonObject attendee = attendee(s, req.form("EventId"), text(member, "AuthorID"));
            if (attendee == null) {
                return error(2, "You are not registered for this event.");
            }
            s.data().getAsJsonArray("groupEventAttendees").remove(attendee);
            JsonObject event = find(s, "groupEvents", "EventID", req.form("EventId"));
            return ok(AccountApi.message("Your registration for " + text(event, "EventTitle") + " has been cancelled."));
        });
    }

    /** Events from today on, soonest first. */
    private static List<JsonObject> upcoming(StubServer s) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : list(s, "groupEvents")) {
            if (text(event, "StartDate").compareTo(today) >= 0) {
                found.add(event);
            }
        }
        found.sort((a, b) -> text(a, "StartDate").compareTo(text(b, "StartDate")));
        return found;
    }

    /** Events in the shape of ChapterDetailDataModel.UpcomingEvent. */
    private static JsonArray upcomingRows(StubServer s, List<JsonObject> events, String authorId) {
        JsonArray rows = new JsonArray();
        for (JsonObject event : events) {
            JsonObject chapter = find(s, "groupChapters", "ChapterID", text(event, "ChapterID"));
            String date = text(event, "StartDate");
            JsonObject row = new JsonObject();
            for (String key : new String[]{"EventID", "EventTitle", "Venue", "Address", "City", "State", "Country",
                    "IsWebinar", "Abbreviation"}) {
                row.add(key, event.get(key));
            }
            row.addProperty("Description", text(event, "EventDetail"));
            row.addProperty("ChapterID", text(event, "ChapterID"));
            row.addProperty("Name", text(chapter, "ChapterTitle"));
            row.addProperty("PhotoURL", text(chapter, "CityThumbnail"));
            row.addProperty("Date", String.valueOf(Integer.parseInt(date.substring(8, 10))));
            row.addProperty("Month", MONTHS[Integer.parseInt(date.substring(5, 7)) - 1]);
            row.addProperty("PostedDate", date);
            row.addProperty("EventTime", text(event, "StartTime") + " To " + text(event, "EndTime"));
            row.addProperty("TimeZoneName", text(event, "Abbreviation"));
            row.addProperty("EventUrl", s.url("events/" + text(event, "EventID")));
            row.addProperty("IsRegistered", String.valueOf(attendee(s, text(event, "EventID"), authorId) != null));
            row.addProperty("IsRegistrationClosed", "false");
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> attendees(StubServer s, String eventId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject attendee : list(s, "groupEventAttendees")) {
            if (text(attendee, "EventID").equals(eventId)) {
                found.add(attendee);
            }
        }
        return found;
    }

    private static JsonObject attendee(StubServer s, String eventId, String authorId) {
        for (JsonObject attendee : attendees(s, eventId)) {
            if (text(attendee, "UserID").equals(authorId)) {
                return attendee;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ certifications

    private static void registerCertifications(StubServer s) {
        s.get("api/Certification/Exams", req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject exam : list(s, "certificationExams")) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"Id", "ExamName", "ImagePath", "ExamUniqueName"}) {
                    row.add(key, exam.get(key));
                }
                rows.add(row);
            }
            return ok(rows);
        });

        s.get("api/Certification/ExamQuestions/{exam}", req -> {
            requireMember(req);
            JsonObject exam = find(s, "certificationExams", "Id", req.path("exam"));
            if (exam == null) {
                return error(2, "The exam was not found.");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject question : objects(exam.getAsJsonArray("Questions"))) {
                JsonArray answers = new JsonArray();
                int number = 0;
                for (JsonObject answer : objects(question.getAsJsonArray("Answers"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("RowNumber", String.valueOf(++number));
                    row.add("QuestionId", question.get("QuestionId"));
                    row.add("AnswerId", answer.get("AnswerId"));
                    row.add("AnswerDesc", answer.get("AnswerDesc"));
                    row.addProperty("isSelected", false);
                    answers.add(row);
                }
                JsonObject row = new JsonObject();
                row.add("Id", question.get("QuestionId"));
                row.add("QuestionId", question.get("QuestionId"));
                row.add("Title", question.get("Title"));
                row.add("Description", question.get("Description"));
                row.add("certificateAnswers", answers);
                rows.add(row);
            }
            return ok(rows);
        });

        s.post("api/Certification/SubmitExam", req -> {
            JsonObject member = requireMember(req);
            JsonObject exam = find(s, "certificationExams", "Id", req.form("ExamId"));
            if (exam == null || blank(req.form("QuestionAnswer"))) {
                return error(2, "Please answer at least one question.");
            }
            int correct = 0;
            List<JsonObject> questions = objects(exam.getAsJsonArray("Questions"));
            for (String pair : req.form("QuestionAnswer").split("\\|")) {
                String[] parts = pair.split(",");
                for (JsonObject question : questions) {
                    if (parts.length == 2 && text(question, "QuestionId").equals(parts[0].trim())
                            && text(question, "CorrectAnswerId").equals(parts[1].trim())) {
                        correct++;
                    }
                }
            }
            int score = Math.round(correct * 100f / questions.size());
            JsonObject certificate = certificate(s, text(member, "AuthorID"), text(exam, "Id"));
            if (certificate == null) {
                certificate = new JsonObject();
                s.data().getAsJsonArray("examCertificates").add(certificate);
            }
            certificate.add("AuthorID", member.get("AuthorID"));
            certificate.add("ExamId", exam.get("Id"));
            certificate.addProperty("Score", score);
            certificate.addProperty("TimeTaken", nullToEmpty(req.form("TimeTaken")));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            certificate.addProperty("ExamDate", iso.format(new Date()));
            JsonObject result = AccountApi.message("Your answers have been submitted.");
            result.addProperty("Percentage", score);
            return ok(result);
        });

        s.get("api/Certification/ExamResult/{exam}", req -> {
            JsonObject member = requireMember(req);
            JsonObject certificate = certificate(s, text(member, "AuthorID"), req.path("exam"));
            JsonArray rows = new JsonArray();
            if (certificate != null) {
                JsonObject exam = find(s, "certificationExams", "Id", req.path("exam"));
                JsonObject row = new JsonObject();
                row.add("UserId", member.get("AuthorID"));
                row.addProperty("Percentage", text(certificate, "Score"));
                row.add("Name", exam.get("ExamName"));
                row.add("ExamUniqueName", exam.get("ExamUniqueName"));
                row.add("UserName", member.get("AuthorName"));
                row.addProperty("TotalQuestion", String.valueOf(exam.getAsJsonArray("Questions").size()));
                row.addProperty("DownloadUrl", downloadUrl(s, member, exam));
                row.addProperty("ExamDate", displayDate(text(certificate, "ExamDate")));
                rows.add(row);
            }
            return ok(rows);
        });

        s.get("api/Certification/List/{page}", req -> {
            JsonObject member = requireMember(req);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject certificate : list(s, "examCertificates")) {
                if (text(certificate, "AuthorID").equals(text(member, "AuthorID"))) {
                    mine.add(certificate);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject certificate : page(mine, req.pathInt("page"), CERTIFICATE_PAGE_SIZE)) {
                JsonObject exam = find(s, "certificationExams", "Id", text(certificate, "ExamId"));
                JsonObject row = new JsonObject();
                row.add("UserID", member.get("AuthorID"));
                row.add("ExamName", exam.get("ExamName"));
                row.add("ExamUniqueName", exam.get("ExamUniqueName"));
                row.add("ExamId", exam.get("Id"));
                row.add("ExamDate", certificate.get("ExamDate"));
                row.add("TimeTaken", certificate.get("TimeTaken"));
                row.add("Score", certificate.get("Score"));
                row.addProperty("DownloadUrl", downloadUrl(s, member, exam));
                rows.add(row);
            }
            return ok(rows);
        });
    }

    private static JsonObject certificate(StubServer s, String authorId, String examId) {
        for (JsonObject certificate : list(s, "examCertificates")) {
            if (text(certificate, "AuthorID").equals(authorId) && text(certificate, "ExamId").equals(examId)) {
                return certificate;
            }
        }
        return null;
    }

    private static String downloadUrl(StubServer s, JsonObject member, JsonObject exam) {
        return s.url("files/certificates/" + text(exam, "ExamUniqueName") + "-" + text(member, "UserUniqueName") + ".pdf");
    }

    /** "2024-03-18T14:05:00" -> "Mar 18, 2024". */
    private static String displayDate(String isoDate) {
        return MONTHS[Integer.parseInt(isoDate.substring(5, 7)) - 1] + " " + isoDate.substring(8, 10) + ", " + isoDate.substring(0, 4);
    }

    // ------------------------------------------------------------------ helpers

    private static List<JsonObject> list(StubServer s, String key) {
        return objects(s.data().getAsJsonArray(key));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array) {
            found.add(element.getAsJsonObject());
        }
        return found;
    }

    /** The first object of data()[key] whose field, as text, equals value (case-insensitive), or null. */
    private static JsonObject find(StubServer s, String key, String field, String value) {
        for (JsonObject object : list(s, key)) {
            if (value != null && text(object, field).equalsIgnoreCase(value.trim())) {
                return object;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(Math.max(page, 0) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static JsonObject field(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static String text(JsonObject object, String field) {
        return object != null && object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static int intOr(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}

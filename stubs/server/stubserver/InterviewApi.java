package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.ForumApi.created;
import static stubserver.ForumApi.id;
import static stubserver.ForumApi.num;
import static stubserver.ForumApi.shown;
import static stubserver.ForumApi.str;
import static stubserver.ForumApi.trimmed;
import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireMember;

/**
 * Stub area: interview questions and answers, registered from ForumApi. Data: data().interviewCategories,
 * interviewJobFunctions, interviewCompanies, interviewQuestions and interviewAnswers (interviews.json).
 * The companies search answers without a token, since the app reads it over a bare connection.
 */
final class InterviewApi {

    private static final int PAGE_SIZE = 10;
    private static final int MAX_COMPANIES = 10;
    private static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);

    private InterviewApi() {
    }

    static void register(StubServer s) {
        s.get("api/Interview/Categories/{type}/{uniqueName}", req -> {
            requireMember(req);
            JsonArray answer = new JsonArray();
            for (JsonElement element : s.data().getAsJsonArray("interviewCategories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                category.addProperty("TotalQuestion", count(s, "CategoryId", str(category, "CategoryId")));
                answer.add(category);
            }
            return ok(answer);
        });

        s.get("api/Interview/JobFunctions/{keyword}", req -> {
            requireMember(req);
            JsonArray answer = new JsonArray();
            for (JsonElement element : s.data().getAsJsonArray("interviewJobFunctions")) {
                JsonObject function = element.getAsJsonObject().deepCopy();
                if (str(function, "JobFunctionTitle").toLowerCase().contains(req.path("keyword").toLowerCase())) {
                    function.addProperty("TotalQuestion", count(s, "JobFunctionId", str(function, "JobFunctionId")));
                    answer.add(function);
                }
            }
            return ok(answer);
        });

        s.get("api/Interview/Questions/{type}/{uniqueName}/{page}/{jobFunctionId}/{categoryId}", req -> {
            requireMember(req);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject question : questions(s)) {
                if (fits(question, "JobFunctionId", req.path("jobFunctionId"))
                        && fits(question, "CategoryId", req.path("categoryId"))) {
                    found.add(question);
                }
            }
            found.sort(Comparator.comparingLong(ForumApi::created).reversed());
            JsonArray answer = new JsonArray();
            int first = (req.pathInt("page") - 1) * PAGE_SIZE;
            for (int i = Math.max(first, 0); i < Math.min(found.size(), first + PAGE_SIZE); i++) {
                answer.add(questionData(s, found.get(i), null));
            }
            return ok(answer);
        });

        s.get("api/Interview/QuestionDetail/{authorId}/{questionUniqueName}", req -> {
            requireMember(req);
            JsonObject question = question(s, "QuestionUniqueName", req.path("questionUniqueName"));
            if (question == null) {
                return error(2, "This interview question does not exist.");
            }
            question.addProperty("TotalViews", question.get("TotalViews").getAsInt() + 1);
            JsonArray answer = new JsonArray();
            answer.add(questionData(s, question, req.path("authorId")));
            return ok(answer);
        });

        s.get("api/Interview/Answers/{questionId}", req -> {
            String me = id(requireMember(req));
            JsonArray rows = new JsonArray();
            for (JsonObject answer : answers(s, req.path("questionId"))) {
                rows.add(answerData(s, answer, me));
            }
            return ok(rows);
        });

        s.post("api/Interview/PostAnswer", req -> {
            JsonObject member = requireMember(req);
            JsonObject question = question(s, "QuestionUniqueName", req.form("QuestionUniqueName"));
            if (question == null) {
                return error(1, "This interview question does not exist.");
            }
            if (trimmed(req.form("Description")).length() < 10) {
                return error(1, "An answer needs at least 10 characters.");
            }
            JsonArray rows = new JsonArray();
            rows.add(answerData(s, addAnswer(s, question, member, req.form("Description")), id(member)));
            return ok(rows);
        });

        s.post("api/Interview/LikeAnswer", req -> {
            String me = id(requireMember(req));
            for (JsonElement element : s.data().getAsJsonArray("interviewAnswers")) {
                JsonObject answer = element.getAsJsonObject();
                if (str(answer, "AnswerId").equals(req.form("AnswerId"))) {
                    JsonArray likedBy = answer.getAsJsonArray("LikedBy");
                    if (!likedBy.contains(new JsonPrimitive(me))) {
                        likedBy.add(me);
                    }
                    return ok(AccountApi.message("You like this answer."));
                }
            }
            return error(2, "This answer does not exist.");
        });

        s.post("api/Interview/PostQuestion", req -> {
            JsonObject member = requireMember(req);
            String title = trimmed(req.form("QuestionTitle"));
            String company = trimmed(req.form("CompanyName"));
            if (find(s, "interviewCategories", "CategoryId", req.form("MajorCategoryId")) == null
                    || find(s, "interviewJobFunctions", "JobFunctionId", req.form("JobFunctionId")) == null) {
                return error(1, "Please choose a category and a job function.");
            }
            if (title.isEmpty() || company.isEmpty()) {
                return error(1, "The question and the company are required.");
            }
            if (find(s, "interviewCompanies", "Name", company) == null) {
                JsonObject added = new JsonObject();
                added.addProperty("Name", company);
                s.data().getAsJsonArray("interviewCompanies").add(added);
            }
            long questionId = 300;
            for (JsonObject question : questions(s)) {
                questionId = Math.max(questionId, question.get("QuestionId").getAsLong());
            }
            JsonObject question = new JsonObject();
            question.addProperty("QuestionId", questionId + 1);
            question.addProperty("QuestionUniqueName", title.toLowerCase(Locale.ENGLISH)
                    .replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "") + "-" + (questionId + 1));
            question.addProperty("QuestionTitle", title);
            question.addProperty("CategoryId", num(req.form("MajorCategoryId")));
            question.addProperty("JobFunctionId", num(req.form("JobFunctionId")));
            question.addProperty("CompanyName", company);
            question.addProperty("AuthorID", id(member));
            question.addProperty("CreatedAt", System.currentTimeMillis());
            question.addProperty("TotalViews", 0);
            question.add("LikedBy", new JsonArray());
            s.data().getAsJsonArray("interviewQuestions").add(question);
            // The app sends "''" when the optional answer is left empty.
            String description = trimmed(req.form("Description"));
            if (!description.isEmpty() && !"''".equals(description)) {
                addAnswer(s, question, member, description);
            }
            return ok(AccountApi.message("Your interview question has been posted."));
        });

        s.get("api/Interview/Companies/{keyword}", req -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : s.data().getAsJsonArray("interviewCompanies")) {
                String name = str(element.getAsJsonObject(), "Name");
                if (answer.size() < MAX_COMPANIES && name.toLowerCase().contains(req.path("keyword").toLowerCase())) {
                    answer.add(element);
                }
            }
            return ok(answer);
        });
    }

    private static List<JsonObject> questions(StubServer s) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.data().getAsJsonArray("interviewQuestions")) {
            found.add(element.getAsJsonObject());
        }
        return found;
    }

    private static JsonObject question(StubServer s, String field, String value) {
        return find(s, "interviewQuestions", field, value);
    }

    private static JsonObject find(StubServer s, String key, String field, String value) {
        for (JsonElement element : s.data().getAsJsonArray(key)) {
            if (str(element.getAsJsonObject(), field).equalsIgnoreCase(trimmed(value))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The like of an interview question, which the app sends through the content area's like call:
     * adds or removes the member. False when there is no such question.
     */
    static boolean toggleQuestionLike(StubServer s, String questionId, String memberId) {
        JsonObject question = question(s, "QuestionId", questionId);
        if (question == null) {
            return false;
        }
        JsonArray likedBy = question.getAsJsonArray("LikedBy");
        if (!likedBy.remove(new JsonPrimitive(memberId))) {
            likedBy.add(memberId);
        }
        return true;
    }

    private static List<JsonObject> answers(StubServer s, String questionId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.data().getAsJsonArray("interviewAnswers")) {
            if (str(element.getAsJsonObject(), "QuestionId").equals(questionId)) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong(ForumApi::created).reversed());
        return found;
    }

    private static JsonObject addAnswer(StubServer s, JsonObject question, JsonObject member, String description) {
        long answerId = 400;
        for (JsonElement element : s.data().getAsJsonArray("interviewAnswers")) {
            answerId = Math.max(answerId, element.getAsJsonObject().get("AnswerId").getAsLong());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("AnswerId", answerId + 1);
        answer.add("QuestionId", question.get("QuestionId"));
        answer.addProperty("AuthorID", id(member));
        answer.addProperty("CreatedAt", System.currentTimeMillis());
        answer.addProperty("Description", description.trim());
        answer.add("LikedBy", new JsonArray());
        s.data().getAsJsonArray("interviewAnswers").add(answer);
        return answer;
    }

    private static boolean fits(JsonObject question, String field, String wanted) {
        return "all".equalsIgnoreCase(wanted) || str(question, field).equals(wanted);
    }

    private static int count(StubServer s, String field, String value) {
        int count = 0;
        for (JsonObject question : questions(s)) {
            count += str(question, field).equals(value) ? 1 : 0;
        }
        return count;
    }

    /** InterviewQuestion (list) or, with a viewer, InterviewDetails. */
    private static JsonObject questionData(StubServer s, JsonObject question, String viewerId) {
        JsonObject author = s.findMember("AuthorID", str(question, "AuthorID"));
        JsonObject category = find(s, "interviewCategories", "CategoryId", str(question, "CategoryId"));
        JsonObject function = find(s, "interviewJobFunctions", "JobFunctionId", str(question, "JobFunctionId"));
        JsonObject data = new JsonObject();
        for (String field : new String[]{"QuestionId", "QuestionTitle", "QuestionUniqueName", "CategoryId",
                "JobFunctionId", "CompanyName"}) {
            data.add(field, question.get(field));
        }
        data.addProperty("CompanyUniqueName", str(question, "CompanyName").toLowerCase().replace(' ', '-'));
        data.addProperty("PostShowDate", shown(created(question)));
        data.addProperty("TotalAnswers", answers(s, str(question, "QuestionId")).size());
        data.addProperty("FullName", author == null ? "" : str(author, "AuthorName"));
        data.addProperty("UserUniqueName", author == null ? "" : str(author, "UserUniqueName"));
        data.addProperty("UserID", str(question, "AuthorID"));
        data.addProperty("PhotoUrl", author == null ? "" : s.url(str(author, "PhotoURL")));
        data.addProperty("Category", category == null ? "" : str(category, "Name"));
        data.addProperty("CategoryName", category == null ? "" : str(category, "Name"));
        data.addProperty("CategoryUniqueName", category == null ? "" : str(category, "category_unique_name"));
        data.addProperty("JobFunction", function == null ? "" : str(function, "JobFunctionTitle"));
        data.addProperty("JobFunctionTitle", function == null ? "" : str(function, "JobFunctionTitle"));
        data.addProperty("JobFunctionUniqueName", function == null ? "" : str(function, "JobFunctionUniqueName"));
        if (viewerId != null) {
            JsonArray likedBy = question.getAsJsonArray("LikedBy");
            data.addProperty("TotalLikes", likedBy.size());
            data.add("TotalViews", question.get("TotalViews"));
            data.addProperty("IsContentLiked", likedBy.contains(new JsonPrimitive(viewerId)) ? 1 : 0);
        }
        return data;
    }

    private static JsonObject answerData(StubServer s, JsonObject answer, String viewerId) {
        JsonObject author = s.findMember("AuthorID", str(answer, "AuthorID"));
        JsonArray likedBy = answer.getAsJsonArray("LikedBy");
        long created = created(answer);
        JsonObject data = new JsonObject();
        data.add("AnswerId", answer.get("AnswerId"));
        data.add("Description", answer.get("Description"));
        data.addProperty("MonthAndYear", MONTH_YEAR.format(Instant.ofEpochMilli(created).atZone(ZoneOffset.UTC)));
        data.addProperty("Day", Instant.ofEpochMilli(created).atZone(ZoneOffset.UTC).getDayOfMonth());
        data.addProperty("PostShowDate", shown(created));
        data.addProperty("FullName", author == null ? "" : str(author, "AuthorName"));
        data.addProperty("UniqueUserName", author == null ? "" : str(author, "UserUniqueName"));
        data.addProperty("AuthorImageUrl", author == null ? "" : s.url(str(author, "PhotoURL")));
        data.addProperty("IsActive", 1);
        data.addProperty("LikesCount", likedBy.size());
        data.addProperty("CommentsCount", 0);
        data.addProperty("IsLiked", likedBy.contains(new JsonPrimitive(viewerId)));
        return data;
    }
}

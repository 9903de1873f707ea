/*
 * Loads the detail of one content item and lets the user like it, bookmark it or send feedback
 * about it. loadData sends a GET whose reply is parsed into ContentDetail. The first item goes to
 * the view, and its author unique name is kept for getUserDetail, which therefore has a name only
 * after a load has been parsed. The like, bookmark and feedback calls are form POSTs that carry
 * the login headers, and increaseAdsViewCount posts an ad view count. mView is the shared state:
 * destroyInstances nulls it, and each callback that touches the view first checks it.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.ContentDetailContracts;
import com.norravan.csharpcorner.views.models.ContentDetail;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDetailPresenter implements ContentDetailContracts.Presenter {
    /**
     * Set to null by destroyInstances; requests already queued still complete, but their callbacks
     * skip all view work once this is null.
     */
    private ContentDetailContracts.View mView;
    /**
     * Null until parseGetDataResponse has read a non-empty reply; each later successful load
     * overwrites it.
     */
    private String mAuthorUniqueName;

    public ContentDetailPresenter(ContentDetailContracts.View mView) {
        this.mView = mView;
    }

    @Override
    public void getUserDetail() {
        // Uses the name saved by the last parsed load, so a call before any load succeeds passes
        // null to the profile screen.
        startProfileActivity(mAuthorUniqueName);
    }

    @Override
    public void loadData(String contentId, String contentType) {

        if (mView == null) return;
        // Offline, both the full-screen network error view and the snackbar are shown and no
        // request is made.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            mView.showNetworkErrorSnackBar();
            return;
        }

        //User id: author id when logged in, else empty
        String user_id = LoginManager.getInstance().isLoggedIn() ? LoginManager.getInstance().getUserData().getAuthorID() :
                "";

        String url = ApiManager.getContentDetailUrl(contentId, contentType, user_id);

        CSharpApplication.logError(url);

        // The server error view from an earlier failed attempt is hidden here, so a retry starts
        // from the progress state.
        mView.showProgress();
        mView.showServerErrorView(false);

        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(url, false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String response) {
                        if (mView == null) return;
                        // The view may have become inactive while the request was in flight; in
                        // that case the reply is dropped without touching the screen.
                        if (!mView.isActive()) return;
                        mView.hideProgress();
                    }

                    @Override
                    public void onErrorMessage(String response) {
                        if(mView == null) return;
                        if (!mView.isActive()) return;
                        mView.hideProgress();
                        mView.showAlert(response);
                    }

                    @Override
                    public void onFatalError(String response) {

                        if (mView == null) return;
                        if (!mView.isActive()) return;

                        mView.logoutUser();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mView == null) return;
                        if (!mView.isActive()) return;

                        mView.hideProgress();
                        mView.showNetworkErrorView(false);
                        // Parsing happens only after progress and the network error view are
                        // cleared, so an empty reply leaves a blank but idle screen.
                        parseGetDataResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.hideProgress();
                mView.showServerErrorView(true);
                mView.loadDataError(error);

            }
        });

        CSharpApplication.getInstance().addToRequestQueue(getRequest);
    }

    @Override
    public void likeContent(String contentId, String contentType, String typeId) {
        if (mView == null) return;

        // When not logged in the like is dropped silently: no request, no message.
        if (LoginManager.getInstance().isLoggedIn())
            requestForLike(contentId, contentType, typeId);
    }

    @Override
    public void startProfileActivity(String authorId) {
        if (mView == null) return;
        mView.showUserProfileActivity(authorId);
    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void retryData(String contentId, String contentType) {
        // A retry is a full reload with the same arguments, including the network check.
        loadData(contentId, contentType);
    }

    @Override
    public void bookmarkContent(String contentId, String contentTypeId, String contentType) {
        // Unlike submitReason, no connectivity or login check is made here; the request is always
        // sent with whatever login headers exist.
        if (mView == null) return;
        requestForBookmarkContent(contentId, contentTypeId, contentType);
    }

    @Override
    public void submitReason(String id, String type, String feedback, String title, String pageUrl) {

        if (mView == null) return;

        // Offline, only the snackbar is shown, not the error view used by loadData, since the
        // detail already on screen stays valid.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForSubmitReason(id, type, feedback, title, pageUrl);
    }

    /**
     * Default method for parsing response received from server MCN API
     *
     * @param response -
     */
    private void parseGetDataResponse(String response) {

        Gson gson = new Gson();
        ContentDetail[] dataset = gson.fromJson(response, ContentDetail[].class);

        // Only the first element is used; an empty array leaves the screen and the saved author
        // name unchanged.
        if (dataset.length > 0) {
            ContentDetail model = dataset[0];
            mAuthorUniqueName = model.getAuthorUniqueName();

            if (mView == null) return;
            mView.loadDataSuccess(model);
        }
    }

    /**
     * Sends the feedback as a form POST; only a fatal reply, which logs the user out, reaches the
     * view, and every other outcome is ignored.
     */
    private void requestForSubmitReason(String id, String type, String feedback, String title, String pageUrl) {

        //get url
        String url = ApiManager.getSubmitReasonUrl();

        CSharpApplication.logDebug(url);

        //response listener
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String response) {

            }

            @Override
            public void onErrorMessage(String response) {

            }

            @Override
            public void onFatalError(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.logoutUser();

            }

            @Override
            public void onResponse(String response) {

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        // The same ContentType and ContentId keys are used by the like request, plus the feedback,
        // title and page URL under the AppConstant keys.
        Map<String, String> params = new HashMap<>();
        params.put("ContentType", type);
        params.put("ContentId", id);
        params.put(AppConstant.KEY_FEEDBACK, feedback);
        params.put(AppConstant.KEY_TITLE, title);
        params.put(AppConstant.KEY_URL, pageUrl);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, responseListener,
                errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);


    }

    /**
     * Default method for request for sending like of content in MCN API
     *
     * @param id     - content id
     * @param type   - content type name
     * @param typeId - emotion type id
     */
    private void requestForLike(String id, String type, String typeId) {
        //get url
        String url = ApiManager.getContentLikeUrl();

        // Like the feedback request, only a fatal reply has an effect; success and failure give no
        // visible feedback.
        CSharpApplication.logDebug(url);

        //response listener
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String response) {

            }

            @Override
            public void onErrorMessage(String response) {

            }

            @Override
            public void onFatalError(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.logoutUser();

            }

            @Override
            public void onResponse(String response) {

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ContentType", type);
        params.put("ContentId", id);
        // typeId is the emotion the user picked, sent next to the content id and type name.
        params.put("EmotionTypeId", typeId);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, responseListener,
                errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Default method for sending request for bookmarking any content in MCN server.
     *
     * @param id     - id of the content to bookmark
     * @param contentTypeId - id of type of the content to bookmark
     * @param contentType   - content type string, not sent with the request
     */
    private void requestForBookmarkContent(String id, String contentTypeId, String contentType) {
        //get url
        String url = ApiManager.getAddBookmarkUrl();

        CSharpApplication.logDebug(url);

        //response listener
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            // Each outcome of the bookmark request hides the progress shown just before it was
            // queued.
            @Override
            public void onServerError(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.hideProgress();

            }

            @Override
            public void onFatalError(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();
                mView.logoutUser();

            }

            @Override
            public void onResponse(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();

                // The success text comes from the reply's Message field. A reply without that
                // field, or one that is not a JSON object, throws JSONException, which is only
                // printed, so no message appears; an empty reply shows nothing.
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String message = obj.getString("Message");
                        mView.showBookmarkedSuccessMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.hideProgress();
            }
        };

        Map<String, String> params = new HashMap<>();
        // Here the type id goes under ContentTypeId, not ContentType as in the like and reason
        // requests.
        params.put("ContentTypeId", contentTypeId);
        params.put("ContentId", id);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, responseListener,
                errorListener, LoginManager.getInstance().getLoginHeaders(), params);

        // Progress is shown only once the request is built, right before queueing, so it pairs
        // with the hideProgress in each callback.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void increaseAdsViewCount(int adsId) {
        // The ad id goes only into the URL. There is no view check before sending, so the count is
        // posted even after destroyInstances.
        String url = ApiManager.increaseViewCountUrl(adsId);
        CSharpApplication.logError(url);

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is ignored; the null check has nothing after it.
                        if(mView == null) return;

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null) return;

                // A failure only hides progress, even though this method never showed it.
                mView.hideProgress();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };

        CSharpApplication.getInstance().addToRequestQueue(request);

    }
}

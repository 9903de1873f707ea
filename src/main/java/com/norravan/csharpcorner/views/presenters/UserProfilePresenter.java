/*
 * Drives a member profile screen. It loads member details, latest articles and certificates, and
 * sends friend, unfriend, follow and bookmark requests through Volley, reporting each result to a
 * view contract. Public entry points check connectivity, either directly or through the private
 * request method they call. The private request method builds a GET or POST (POSTs carry login
 * headers and a form map) and queues it on the application's request queue. The callbacks then
 * hide progress, log the user out on a fatal error, or parse the body with Gson and hand the
 * models to the view. The only shared state is the view reference, which destroyInstances clears,
 * so every callback that touches the view checks it for null first.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.UserProfileContract;
import com.norravan.csharpcorner.views.models.Certificate;
import com.norravan.csharpcorner.views.models.LatestArticleDataModel;
import com.norravan.csharpcorner.views.models.MemberDataModel;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfilePresenter implements UserProfileContract.Presenter {

    /**
     * The view is set by the constructor and set to null by destroyInstances. fetchCertifications,
     * bookmarkContent, removeBookmarkContent, makeFriend, unFriend and follow read it without a
     * null check, so they must be called while a view is still attached.
     */
    private UserProfileContract.View mView;

    public UserProfilePresenter(UserProfileContract.View view) {
        mView = view;
    }


    @Override
    public void fetchMemberDetails(String userProfileId) {

    }

    @Override
    public void start() {

    }

    /**
     * When offline, this path shows both the snackbar and the full network error view.
     * requestForMemberDetail hides that error view again once a request actually goes out.
     * isSilentRequest only decides whether a progress indicator is shown.
     */
    @Override
    public void getMemberDetail(String memberName, String profileId, boolean isSilentRequest) {

        if (mView == null) {
            return;
        }

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            mView.showNetworkErrorView(true);
            return;
        }

        requestForMemberDetail(memberName, profileId, isSilentRequest);
    }

    @Override
    public void sendMessage(String receiverId, String messageBody) {

    }

    /**
     * Unlike getMemberDetail, going offline here shows only the snackbar, so the profile already
     * on screen stays visible. When connected, it takes the same request path.
     */
    @Override
    public void refreshData(String name, String profileId, boolean isSilentRequest) {

        if (mView == null) {
            return;
        }

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForMemberDetail(name, profileId, isSilentRequest);
    }

    /**
     * The connectivity check for this action happens inside requestForMakeFriend, not here.
     */
    @Override
    public void makeFriend(String friendId, String message) {

        requestForMakeFriend(friendId, message);
    }

    @Override
    public void unFriend(String friendId) {

        requestForUnFriend(friendId);
    }

    @Override
    public void follow(String followerUserId, String toUserId) {

        requestForFollow(followerUserId, toUserId);
    }


    /**
     * Nothing here cancels requests already queued, so their callbacks can still fire later. They
     * rely on seeing null here to skip all UI work.
     */
    @Override
    public void destroyInstances() {

        mView = null;
    }

    /**
     * Returns quietly if the view is gone or inactive. When offline, it shows both the snackbar
     * and the error view. No progress indicator is shown before this request, although its
     * callbacks call hideProgress.
     */
    @Override
    public void fetchLatestArticles(String profileId) {

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            mView.showNetworkErrorView(true);
            return;
        }

        requestForLatestArticles(profileId);
    }

    /**
     * When offline, only the snackbar is shown. requestForCertificates does not call showProgress.
     */
    @Override
    public void fetchCertifications() {

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForCertificates();
    }

    /**
     * contentType and adapterPosition are passed on, but the POST body built later carries only
     * contentTypeId and contentId.
     */
    @Override
    public void bookmarkContent(final String contentId, final String contentTypeId, final String contentType, final int adapterPosition) {

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForBookmarkContent(contentId, contentTypeId, contentType, adapterPosition);
    }

    /**
     * contentType is not forwarded past this point. The connectivity check happens inside
     * requestToRemoveBookmark.
     */
    @Override
    public void removeBookmarkContent(final String contentId, final String contentTypeId, final String contentType, final int adapterPosition) {

        requestToRemoveBookmark(contentId, contentTypeId, adapterPosition);
    }

    /**
     * Builds an authenticated POST to the add-bookmark URL, shows progress, then queues it. Each
     * callback hides progress only while the view is attached and active. A fatal error also logs
     * the user out.
     */
    private void requestForBookmarkContent(final String contentId, final String contentTypeId, final String contentType, final int adapterPosition) {

        final String url = ApiManager.getAddBookmarkUrl();
        CSharpApplication.logDebug(url);

        // This listener receives the four outcomes the request class reports. VolleyError failures
        // go to errorListener below.
        VolleyStringResponseListener successListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String serverMessage) {

                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();
                    }
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();
                    }
                }
            }

            @Override
            public void onFatalError(String fatalErrorMessage) {

                if (mView != null) {

                    if (mView.isActive()) {

                        mView.hideProgress();
                        mView.logoutUser();
                    }
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView != null) {
                    if (mView.isActive()) {

                        mView.hideProgress();

                        if (response != null && !response.isEmpty()) {

                            try {

                                JSONObject responseObj = new JSONObject(response);
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();
                    }
                }
            }
        };

        // These keys are the form field names sent to the server. requestToRemoveBookmark sends
        // the same pair to the remove URL.
        HashMap<String, String> bookmarkData = new HashMap<>();
        bookmarkData.put("ContentTypeId", contentTypeId);
        bookmarkData.put("ContentId", contentId);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, successListener, errorListener, LoginManager.getInstance().getLoginHeaders(), bookmarkData);

        // Progress is shown just before queueing, and each callback path calls hideProgress.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the certificate list with a GET whose boolean argument is true, while the member and
     * article GETs pass false. What that flag does is decided inside VolleyStringGetRequest.
     */
    private void requestForCertificates() {

        final String url = ApiManager.getCertificationListUrl(0);
        CSharpApplication.logError(url);

        // The URL is built and logged before this check, so it is logged even when no request is
        // sent.
        if (mView == null) {
            return;
        }

        VolleyStringGetRequest request = new VolleyStringGetRequest(
                url,
                true,

                new VolleyStringResponseListener() {

                    @Override
                    public void onServerError(String serverMessage) {

                        if (mView != null) {
                            if (mView.isActive()) {

                                mView.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {

                        if (mView != null) {
                            if (mView.isActive()) {

                                mView.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onFatalError(String fatalErrorMessage) {

                        if (mView != null) {
                            if (mView.isActive()) {

                                mView.hideProgress();
                                mView.logoutUser();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mView != null) {
                            if (mView.isActive()) {

                                mView.hideProgress();
                                // Gson returns null for a null or empty body. Both that and an
                                // empty array lead to showCertificate(null). Otherwise only the
                                // first element is shown, so a three-item array displays
                                // certificates[0] and ignores the other two.
                                Certificate[] certificates = new Gson().fromJson(response, Certificate[].class);

                                if (certificates != null && certificates.length > 0) {
                                    mView.showCertificate(certificates[0]);
                                } else {
                                    mView.showCertificate(null);
                                }
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.hideProgress();
                            }
                        }
                    }
                });
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * In this request the server-error, message-error and Volley-error callbacks hide progress
     * without checking isActive. onResponse leaves the active check to parseGetDataResponse.
     */
    private void requestForLatestArticles(String profileId) {

        final String url = ApiManager.getLatestArticleUrl(profileId);
        CSharpApplication.logError(url);

        if (mView == null) {
            return;
        }

        VolleyStringGetRequest request = new VolleyStringGetRequest(
                url,
                false,
                new VolleyStringResponseListener() {

                    @Override
                    public void onServerError(String serverMessage) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }

                    // Only the fatal path here also requires the view to be active before it hides
                    // progress and logs out.
                    @Override
                    public void onFatalError(String fatalErrorMessage) {

                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.hideProgress();
                                mView.logoutUser();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        // Parsing runs before the null check because parseGetDataResponse checks
                        // the view itself. Afterwards hideProgress runs only if the view is still
                        // attached.
                        parseGetDataResponse(response);

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }
                });
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The public callers already checked for null. This method also checks isActive, so an
     * inactive view sends no request at all.
     */
    private void requestForMemberDetail(final String memberName, final String profileId, final boolean isSilentRequest) {

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        final String url = ApiManager.getMemberDetailUrl(memberName, profileId);
        CSharpApplication.logError(url);

        // With isSilentRequest set to true no progress appears, yet every callback below still
        // calls hideProgress. The view's hideProgress must therefore cope with being called when
        // nothing is showing.
        if (!isSilentRequest) {

            mView.showProgress();
        }

        // Both error views are cleared before sending, so a retry after a failure starts from a
        // clean screen. A callback turns an error view back on if it fails again.
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, false, new VolleyStringResponseListener() {

            @Override
            public void onServerError(String serverMessage) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                // The server message is not forwarded here; the alert receives an empty string.
                // onErrorMessage below passes its text through.
                mView.showAlert("");
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                mView.showAlert(errorMessage);
            }

            @Override
            public void onFatalError(String fatalErrorMessage) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                // A fatal result ends the session: progress is hidden first, then the view logs
                // the user out.
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                // Progress is hidden before parsing, so a parse that shows an alert does so over a
                // screen with no spinner.
                parseMemberDataResponse(response);
            }
        }, new Response.ErrorListener() {
            // A Volley-level failure switches the screen to the server error view, which was
            // hidden just before the request was sent.
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                mView.showServerErrorView(true);
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Only onFatalError acts on the view, logging the user out. A follow shows no progress
     * indicator, and the other callbacks leave the screen unchanged.
     */
    private void requestForFollow(String followerUserId, String toUserId) {

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            return;
        }

        // Both ids are sent as form fields alongside the login headers. This body names the
        // follower explicitly, while the friend requests send only the other party's id.
        HashMap<String, String> params = new HashMap<>();
        params.put("FollowerUserId", followerUserId);
        params.put("ToUserId", toUserId);

        String url = ApiManager.getProfileFollowUrl();
        CSharpApplication.logDebug(url);

        VolleyStringPostRequest followRequest = new VolleyStringPostRequest(
                url,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String errorMessage) {

                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {

                    }

                    @Override
                    public void onFatalError(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        if (!mView.isActive()) {
                            return;
                        }

                        mView.logoutUser();
                    }

                    @Override
                    public void onResponse(String response) {

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                },
                LoginManager.getInstance().getLoginHeaders(),
                params);

        CSharpApplication.getInstance().addToRequestQueue(followRequest);
    }

    /**
     * Sends an authenticated friend request carrying a message. The server's status value is
     * passed to showFriendRequestMessage, and requestForUnFriend reuses that view method.
     */
    private void requestForMakeFriend(String friendId, String message) {

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("ReceiverProfileId", friendId);
        params.put("Message", message);

        String url = ApiManager.getFriendRequestUrl();
        CSharpApplication.logDebug(url);

        VolleyStringPostRequest addFriendRequest = new VolleyStringPostRequest(
                url,
                new VolleyStringResponseListener() {
                    // The server-error and message-error callbacks here check only for null, not
                    // isActive, before hiding progress.
                    @Override
                    public void onServerError(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }

                    @Override
                    public void onFatalError(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        if (!mView.isActive()) {
                            return;
                        }

                        mView.hideProgress();
                        mView.logoutUser();
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();

                        // getInt throws JSONException when the status key is missing or not
                        // numeric. That case, like a body that is not JSON, only prints a stack
                        // trace, so no message reaches the view even though progress is already
                        // hidden. For example, a body whose status field holds 1 leads to
                        // showFriendRequestMessage(1).
                        try {

                            JSONObject responseObj = new JSONObject(response);

                            mView.showFriendRequestMessage(responseObj.getInt(AppConstant.KEY_STATUS));
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }
                },
                LoginManager.getInstance().getLoginHeaders(),
                params);

        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(addFriendRequest);
    }

    /**
     * Gson parses before the view checks because parsing needs no view. A null result or an empty
     * array calls nothing, so any article list already on screen stays as it was.
     */
    private void parseGetDataResponse(String response) {

        LatestArticleDataModel[] data = new Gson().fromJson(response, LatestArticleDataModel[].class);

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        if (data != null && data.length > 0) {

            // Arrays.asList wraps the parsed array as a fixed-size list, so the view cannot add or
            // remove entries in it.
            mView.showLatestArticle(Arrays.asList(data));
        }
    }

    /**
     * Called only after the response callback has checked the view. It repeats the null and active
     * checks because Gson parsing comes first. A null model, as Gson yields for an empty body,
     * produces an alert with fixed text instead of showMemberDetails.
     */
    private void parseMemberDataResponse(String response) {

        MemberDataModel memberData = new Gson().fromJson(response, MemberDataModel.class);

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        if (memberData != null) {

            mView.showMemberDetails(memberData);
        } else {

            mView.showAlert("null data model");
        }
    }

    /**
     * Sends an authenticated unfriend POST with only the friend's id. On success the body is not
     * read, and showFriendRequestMessage receives 0 regardless of what the server returned.
     */
    private void requestForUnFriend(String friendId) {

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("FriendId", friendId);

        String url = ApiManager.getUnFriendUrl();
        CSharpApplication.logDebug(url);

        // Like the friend request, the server-error and message-error callbacks below check only
        // for null. The fatal path also requires the view to be active before logging out.
        VolleyStringPostRequest unfriendRequest = new VolleyStringPostRequest(
                url,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }

                    @Override
                    public void onFatalError(String errorMessage) {

                        if (mView == null) {
                            return;
                        }

                        if (!mView.isActive()) {
                            return;
                        }

                        mView.hideProgress();
                        mView.logoutUser();
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                        mView.showFriendRequestMessage(0);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        if (mView == null) {
                            return;
                        }

                        mView.hideProgress();
                    }
                },
                LoginManager.getInstance().getLoginHeaders(),
                params);

        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(unfriendRequest);
    }

    /**
     * Uses the same form keys and authenticated POST as requestForBookmarkContent, but sends them
     * to the remove URL and checks connectivity itself. Every callback returns early when the view
     * is gone or inactive, then hides progress; a fatal error also logs out.
     */
    private void requestToRemoveBookmark(final String contentId, final String contentTypeId, final int adapterPosition) {

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();
            return;
        }

        final String url = ApiManager.getRemoveBookmarkUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener successListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String serverMessage) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
            }

            @Override
            public void onFatalError(String fatalErrorMessage) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                // A successful removal only hides progress. The response body is not read and the
                // view is not told which item changed.
                mView.hideProgress();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
            }
        };

        HashMap<String, String> bookmarkData = new HashMap<>();
        bookmarkData.put("ContentTypeId", contentTypeId);
        bookmarkData.put("ContentId", contentId);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, successListener, errorListener, LoginManager.getInstance().getLoginHeaders(), bookmarkData);

        // Progress is shown only after the listeners and body are built, right before queueing.
        // Every callback above has a matching hideProgress.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}

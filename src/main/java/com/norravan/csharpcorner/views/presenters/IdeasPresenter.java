/*
 * Runs a paged, searchable list of ideas. searchIdea, refresh and loadMoreData all call
 * requestForSearchIdea, and its GET reply is parsed by parseGetDataResponse into mList, which is
 * then handed to the view. mCurrentPage, mKeyword and mIdeaType are the shared paging state:
 * searchIdea and refresh reset the page to 1, each parsed reply advances it, and loadMoreData
 * requests the page it points to with the last stored type and keyword. postNewIdea and voteUpDown
 * send POSTs with the login headers and report back through updateIdeaList and showAlert.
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
import com.norravan.csharpcorner.views.contracts.IdeasContract;
import com.norravan.csharpcorner.views.models.Idea;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeasPresenter implements IdeasContract.Presenter {

    private IdeasContract.View mView;
    /**
     * Rows shown so far. showIdeas always receives this same list object, and whether it is empty
     * decides if an offline or server error takes over the whole screen.
     */
    private List<Idea.IdeaSearch> mList = new ArrayList<>();
    /**
     * Page to request next. It starts at 1 and parseGetDataResponse increments it after each
     * reply, so it holds 2 once the first page has arrived.
     */
    private int mCurrentPage = 1;
    /**
     * Last keyword sent; a null or empty search is stored as the two-single-quote literal set in
     * searchIdea.
     */
    private String mKeyword;
    private String mIdeaType;

    public IdeasPresenter(IdeasContract.View view) {

        mView = view;
    }

    /**
     * Offline posting only shows a snackbar; the full-screen error is left alone so the current
     * list stays visible.
     */
    @Override
    public void postNewIdea(String title, String description) {
        if (mView == null) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForPostNewIdea(title, description);
    }

    @Override
    public void searchIdea(String ideaType, String keyword) {
        // The query and page reset are stored before the view checks, so even an inactive or
        // offline call changes what later loadMoreData and refresh calls request.
        mIdeaType = ideaType;
        mKeyword = keyword;
        mCurrentPage = 1;
        if (mView == null || !mView.isActive()) {
            return;
        }
        mView.showServerErrorView(false);
        mView.showNetworkErrorView(false);

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();

            // The snackbar always appears, but the full-screen network error appears only when
            // there are no rows to keep showing.
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
            return;
        }

        // A null or empty keyword is replaced by the literal "''" so that an empty search is sent
        // as that value rather than as null or an empty string.
        if (keyword == null || keyword.isEmpty()) {
            mKeyword = "''";
        } else {
            mKeyword = keyword;
            mCurrentPage = 1;
        }
        // A new search is a replacing load with full-screen progress: not load-more, not refresh,
        // UI loading on.
        requestForSearchIdea(mIdeaType, mKeyword, mCurrentPage, false, false, true);
    }

    @Override
    public void loadMoreData() {
        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Requests the page mCurrentPage points to, showing only the footer loading indicator. It
        // needs an earlier searchIdea, or the URL is built from null type and keyword.
        requestForSearchIdea(mIdeaType, mKeyword, mCurrentPage, true, false, false);
    }

    @Override
    public void refresh() {
        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        // An offline refresh returns quietly unless the list is empty, in which case the
        // full-screen network error is shown.
        if (!mView.isNetworkConnected()) {
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
            return;
        }
        // Refresh restarts at page 1 without full-screen progress, so the reply replaces the rows
        // rather than appending to them.
        mCurrentPage = 1;
        requestForSearchIdea(mIdeaType, mKeyword, mCurrentPage, false, true, false);
    }

    @Override
    public void openIdeaDetail(Idea.IdeaSearch ideaSearch, int position) {
        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        mView.showIdeaDetails(ideaSearch, position);
    }

    @Override
    public void voteUpDown(String ideaId, String voteUpDownMode) {
        requestForVoteUpDown(ideaId, voteUpDownMode);
    }

    @Override
    public void start() {

    }


    /**
     * Posts the title and description under AppConstant keys with the login headers. The reply is
     * parsed as an Idea, and the first IdeaSearch entry is handed to updateIdeaList so the view
     * can add the new idea.
     */
    private void requestForPostNewIdea(String title, String description) {

        String url = ApiManager.getAddNewIdeaUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener mListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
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
                mView.hideProgress();
                Idea ideaDetail = new Gson().fromJson(response, Idea.class);

                mView.updateIdeaList(ideaDetail.getIdeaSearch()[0]);
            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put(AppConstant.KEY_TITLE, title);
        params.put(AppConstant.KEY_DESCRIPTION, description);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, mListener,
                mErrorListener, LoginManager.getInstance().getLoginHeaders(),
                params);

        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);

    }


    /**
     * isLoadMore drives the footer indicator and the append decision, showUILoading drives
     * full-screen progress and clears the error views on success, and isRefresh is passed through
     * to the parser.
     */
    private void requestForSearchIdea(String ideaType, String keyword, int pageIndex,
                                      final boolean isLoadMore, final boolean isRefresh,
                                      final boolean showUILoading) {
        // The URL is built and logged before the view check, so it is logged even when the view is
        // gone.
        String url = ApiManager.getSearchIdeasUrl(ideaType, keyword, pageIndex);
        CSharpApplication.logError(url);

        if (mView == null) {
            return;
        }

        if (isLoadMore) {
            mView.showContentLoading(true);
        }

        if (showUILoading) {
            mView.showProgress();
        }

        VolleyStringGetRequest request = new VolleyStringGetRequest(url,
                true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                // Every failure path turns the footer indicator off again when this was a
                // load-more, matching the showContentLoading(true) above.
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                if (isLoadMore) {
                    mView.showContentLoading(false);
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
                mView.hideProgress();
                if (showUILoading) {
                    mView.showNetworkErrorView(false);
                    mView.showServerErrorView(false);
                }
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                parseGetDataResponse(response, isLoadMore, isRefresh);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();

                if (isLoadMore) {
                    mView.showContentLoading(false);
                }

                // The server error view takes the screen only when nothing is shown yet; a failed
                // load-more or refresh keeps the current rows and just stops the indicators.
                if (mList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
            }
        });

        CSharpApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Builds the same vote POST that the detail screen sends: IdeaId and IdeaVoteUpDownMode go in
     * both the URL and the body, with progress shown until a callback hides it.
     */
    private void requestForVoteUpDown(String ideaId, String voteUpDownMode) {
        String url = ApiManager.getVoteUpDownUrl(ideaId, voteUpDownMode);
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener mListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) {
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
                // If a non-empty reply parses as JSON with a Message string, that message is shown
                // as an alert; otherwise the exception is only printed.
                if (response != null && !response.isEmpty()) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        mView.showAlert(jsonObject.getString("Message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("IdeaId", ideaId);
        params.put("IdeaVoteUpDownMode", voteUpDownMode);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, mListener,
                mErrorListener, LoginManager.getInstance().getLoginHeaders(),
                params);

        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);

    }

    private void parseGetDataResponse(String response, boolean isLoadMore, boolean isRefresh) {
        // Post-increment: the page that was just loaded is compared, then the counter advances. A
        // first search reply sees 1 (now 2) and is forced to replace the rows; a following
        // load-more reply sees 2 (now 3) and appends.
        if (mCurrentPage++ == 1) {
            isLoadMore = false;
        }
        Idea ideaResponse = new Gson().fromJson(response, Idea.class);

        Idea.IdeaSearch[] ideaSearch = ideaResponse.getIdeaSearch();
        Idea.IdeaSearchCount[] ideaSearchCounts = ideaResponse.getIdeaSearchCount();

        if (mView == null) {
            return;
        }

        // A null result array clears both the view and mList, while an empty array leaves the
        // current rows untouched.
        if (ideaSearch == null) {
            mView.clearList();
            mList.clear();
        }

        // Counts are shown whenever the reply carries any, independent of whether rows came back.
        if (ideaSearchCounts != null && ideaSearchCounts.length > 0) {
            mView.showIdeaCounts(Arrays.asList(ideaSearchCounts));
        }

        // A non-load-more response, or any response for page 1, replaces the rows, and a later
        // load-more response appends them at the end. In both cases showIdeas() receives mList
        // itself.
        if (ideaSearch != null
                && ideaSearch.length > 0
                && !isLoadMore) {
            mList.clear();
            mList.addAll(Arrays.asList(ideaSearch));
            mView.showIdeas(mList);
        } else if (ideaSearch != null
                && ideaSearch.length > 0
                && isLoadMore) {
            // Inserting at mList.size() appends the new page after the rows already shown.
            mList.addAll(mList.size(), Arrays.asList(ideaSearch));
            mView.showIdeas(mList);
        }
    }
}

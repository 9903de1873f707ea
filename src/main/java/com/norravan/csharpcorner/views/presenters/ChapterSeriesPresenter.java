/*
 * Serves a tutorial series screen with three independent network actions: fetching the chapter
 * list of a series, fetching one chapter's detail, and posting a bookmark with the user's login
 * headers. Each public entry point checks connectivity through the view and either shows a
 * snackbar or builds a Volley request, shows progress and queues it on the application. Every
 * callback first returns if the view is null or inactive and otherwise hides the progress. Only
 * the success callbacks pass data to the view, and a fatal error also logs the user out; other
 * failures do nothing beyond hiding the progress.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.ChapterSeriesContract;
import com.norravan.csharpcorner.views.models.TutorialChapter;
import com.norravan.csharpcorner.views.models.TutorialChapterDetail;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterSeriesPresenter implements ChapterSeriesContract.Presenter {

  private ChapterSeriesContract.View mView;

  public ChapterSeriesPresenter(ChapterSeriesContract.View view) {
    mView = view;
  }

  @Override
  public void start() {

  }

  @Override
  public void getChapterSeries(String mSeriesId) {
    // Offline, no progress is shown and no request is made; the snackbar is the only feedback.
    if (mView.isNetworkConnected()) {
      requestForTutorialChapters(mSeriesId);
    } else {
      mView.showNetworkErrorSnackBar();
    }
  }

  @Override
  public void getTutorialDetails(String tutorialId, String seriesId) {
    if (mView.isNetworkConnected()) {
      requestForTutorialDetails(tutorialId, seriesId);
    } else {
      mView.showNetworkErrorSnackBar();
    }
  }

  @Override
  public void bookmark(String tutorialId, String seriesId) {
    if (mView.isNetworkConnected()) {
      requestForBookmarkChapter(tutorialId, seriesId);
    } else {
      mView.showNetworkErrorSnackBar();
    }
  }

  private void requestForTutorialChapters(String seriesId) {

    String url = ApiManager.getTutorialSeriesUrl(seriesId);
    // Each GET URL goes to the error log before the request is built; the bookmark URL goes to the
    // debug log instead.
    CSharpApplication.logError(url);

    VolleyStringGetRequest request = new VolleyStringGetRequest(url, true,
        new VolleyStringResponseListener() {
          @Override
          public void onResponse(String response) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            mView.hideProgress();
            parseGetDataResponse(response);
          }

          @Override
          public void onServerError(String errorMessage) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            mView.hideProgress();
          }

          @Override
          public void onErrorMessage(String errorMsg) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            mView.hideProgress();
          }

          @Override
          public void onFatalError(String errorMsg) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            // A fatal error hides progress and then logs the user out; the other failure callbacks
            // stop after hiding it.
            mView.hideProgress();
            mView.logoutUser();

          }
        }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {

        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.hideProgress();
      }
    });

    // Progress is shown just before the request is queued, and each callback above hides it again.
    mView.showProgress();

    CSharpApplication.getInstance().addToRequestQueue(request);
  }


  private void requestForTutorialDetails(String tutorialId, String topicId) {

    String url = ApiManager.getTutorialDetailUrl(tutorialId, topicId);
    CSharpApplication.logError(url);

    VolleyStringGetRequest request = new VolleyStringGetRequest(url, true,
        new VolleyStringResponseListener() {
          @Override
          public void onResponse(String response) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            // The progress is hidden before parsing, so it is cleared even when the parse finds
            // nothing to show.
            mView.hideProgress();
            parseGetDetailDataResponse(response);
          }

          @Override
          public void onServerError(String errorMessage) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            mView.hideProgress();
          }

          @Override
          public void onErrorMessage(String errorMsg) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            mView.hideProgress();
          }

          @Override
          public void onFatalError(String errorMsg) {
            if (mView == null || mView.isActive() == false) {
              return;
            }
            mView.hideProgress();
            mView.logoutUser();

          }
        }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {

        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.hideProgress();
      }
    });

    mView.showProgress();

    CSharpApplication.getInstance().addToRequestQueue(request);
  }

  /**
   * contentId and contentTypeId become the ContentId and ContentTypeId form fields; bookmark
   * passes the tutorial id and the series id in that order.
   */
  private void requestForBookmarkChapter(String contentId, String contentTypeId) {

    String url = ApiManager.getAddBookmarkUrl();
    CSharpApplication.logDebug(url);

    VolleyStringResponseListener listener = new VolleyStringResponseListener() {
      @Override
      public void onServerError(String errorMessage) {
        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.hideProgress();
      }

      @Override
      public void onErrorMessage(String errorMsg) {
        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.hideProgress();
      }

      @Override
      public void onFatalError(String errorMsg) {
        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.hideProgress();
        mView.logoutUser();
      }

      @Override
      public void onResponse(String response) {
        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.hideProgress();

        // A null or empty body skips parsing, so the view gets no success message even though the
        // progress is already hidden.
        if (response != null && (response.isEmpty() == false)) {
          try {
            // The body must be a JSON object with a string Message. If it is not, or the key is
            // missing, the JSONException is printed and no message is shown.
            JSONObject obj = new JSONObject(response);
            mView.showBookmarkedSuccessMessage(obj.getString("Message"));
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.hideProgress();
      }
    };

    HashMap<String, String> params = new HashMap<>();
    params.put("ContentTypeId", contentTypeId);
    params.put("ContentId", contentId);

    // The POST carries the login headers from LoginManager, with the map as its form parameters.
    VolleyStringPostRequest stringRequest = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);

    mView.showProgress();

    CSharpApplication.getInstance().addToRequestQueue(stringRequest);
  }


  private void parseGetDataResponse(String response) {
    TutorialChapter chapter = new Gson().fromJson(response, TutorialChapter.class);
    // Gson returns null for an empty body, and the view then keeps whatever it was showing.
    if (chapter == null) {
      return;
    }
    mView.showChaptersList(chapter);
  }

  private void parseGetDetailDataResponse(String response) {
    TutorialChapterDetail[] chapter = new Gson().fromJson(response, TutorialChapterDetail[].class);
    // The server answers with an array, and only its first entry is shown; an empty array or an
    // empty body leaves the view unchanged.
    if (chapter == null || chapter.length <= 0) {
      return;
    }
    mView.showChapterDetails(chapter[0]);
  }
}

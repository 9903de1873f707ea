/*
 * Backs a paged chapter list: it keeps the loaded chapters in mList and the next page index in
 * current_page, requests pages through Volley and decides after each answer whether to append,
 * replace or only re-show the list. loadData, loadMoreData and refreshData each call getData with
 * a different flag set: an initial load with progress UI, the next page, or a page 0 reload that
 * replaces the list. retryLoadData picks between the first two by whether anything is loaded yet.
 * destroyInstances nulls both the view and the list, so each callback checks mView before it
 * touches mList.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.ChapterViewContract;
import com.norravan.csharpcorner.views.models.ChapterDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChapterListViewPresenter implements ChapterViewContract.Presenter {
  private ChapterViewContract.View mView;
  private List<ChapterDataModel> mList = new ArrayList<>();
  /**
   * Index of the next page to request. It is reset to 0 by loadData, set to 1 by a parsed refresh
   * and advanced after each other successful parse.
   */
  private int current_page = 0;

  public ChapterListViewPresenter(ChapterViewContract.View view) {
    mView = view;
  }

  @Override
  public void start() {

  }

  @Override
  public void destroyInstances() {
    mView = null;
    mList = null;
  }

  @Override
  public void loadData() {
    // The counter is reset before the view check, so it restarts even when no request follows.
    current_page = 0;
    if (mView == null) {
      return;
    }

    if (mView.isNetworkConnected() == false) {
      mView.showNetworkErrorSnackBar();
      mView.showNetworkErrorView(true);
      return;
    }
    getData(false, false, true);
  }

  @Override
  public void loadMoreData() {
    if (mView == null) {
      return;
    }

    if (mView.isNetworkConnected() == false) {
      // With nothing loaded yet the user gets a snackbar; once items exist, the retry view is
      // shown instead.
      if (mList.isEmpty()) {
        mView.showNetworkErrorSnackBar();
      } else {
        mView.showRetryView(true);
      }
      return;
    }
    getData(true, false, false);
  }

  @Override
  public void showNetworkError() {

  }

  @Override
  public void refreshData() {
    if (mView == null) {
      return;
    }
    if (mView.isNetworkConnected() == false) {
      mView.showNetworkErrorSnackBar();
      if (mList.isEmpty()) {
        mView.showNetworkErrorView(true);
      } else {
        mView.showRetryView(true);
      }
      return;
    }
    getData(false, true, false);
  }

  @Override
  public void retryLoadData() {
    if (mView == null) {
      return;
    }
    mView.showNetworkErrorView(false);
    // With items loaded the retry continues with the page at current_page; with none it restarts
    // from page 0 through loadData.
    if (!mList.isEmpty()) {
      loadMoreData();
    } else {
      loadData();
    }
  }

  @Override
  public void openChapterDetail(ChapterDataModel chapterDataModel) {
    mView.showChapterDetailActivity(chapterDataModel);
  }

  private void getData(boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
    if (showLoadingUI) {
      mView.showProgress();
      mView.showServerErrorView(false);
    }

    // A refresh asks for page 0 whatever current_page holds; for example, after three pages
    // current_page is 3, but the refresh URL uses 0.
    String url = ApiManager.getChapterListUrl(refresh ? 0 : current_page);

    VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
      @Override
      public void onResponse(String response) {

        if (mView == null) {
          return;
        }

        if (mView.isActive() == false) {
          return;
        }

        if (showLoadingUI) {
          mView.hideProgress();
          mView.showNetworkErrorView(false);
          mView.showRetryView(false);
        }
        if (loadmore) {
          mView.showContentLoading(false);
          mView.showRetryView(false);
        }
        parseGetDataResponse(response, loadmore, refresh);
      }

      @Override
      public void onServerError(String errorMessage) {
        showLoadFailure(showLoadingUI, loadmore);
      }

      @Override
      public void onErrorMessage(String errorMsg) {
        if (mView == null) {
          return;
        }
        if (showLoadingUI) {
          mView.hideProgress();
        }
        mView.showAlert(errorMsg);
      }

      @Override
      public void onFatalError(String errorMsg) {
        if (mView == null || mView.isActive() == false) {
          return;
        }
        mView.logoutUser();
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        showLoadFailure(showLoadingUI, loadmore);
      }
    });

    CSharpApplication.getInstance().addToRequestQueue(request);
  }

  /** A failed list load, whether the server answered with an error or the request failed. */
  private void showLoadFailure(boolean showLoadingUI, boolean loadmore) {
    if (mView == null) {
      return;
    }

    if (mView.isActive() == false) {
      return;
    }

    if (showLoadingUI) {
      mView.hideProgress();
      mView.showServerErrorView(true);
      if (mList.isEmpty() == false) {
        mView.showRetryView(true);
      }
    }
    if (loadmore) {
      mView.showRetryView(true);
      mView.showContentLoading(false);
    }
  }

  private void parseGetDataResponse(String response, boolean loadmore, boolean refresh) {
    ChapterDataModel[] models = new Gson().fromJson(response, ChapterDataModel[].class);
    if (models == null) {
      models = new ChapterDataModel[0];
    }
    // Traced: loadData requests page 0 and sets the counter to 1. Two loadMoreData calls then
    // request pages 1 and 2, leaving it at 3. A refresh requests page 0 and sets it back to 1, so
    // the next loadMoreData asks for page 1.
    current_page = refresh ? 1 : current_page + 1;

    if (refresh) {
      mList.clear();
    }

    // A refresh has just cleared the list, so it always takes the new models. An initial load
    // appends only into an empty list; otherwise it re-shows the current items and leaves the new
    // page out.
    if (loadmore || mList.isEmpty()) {
      mList.addAll(Arrays.asList(models));
      mView.showChapterList(mList);
    } else {
      mView.showChapterList(mList);
    }
    if (mList.isEmpty() == false) {
      mView.showEmptyView(false);
    } else {
      mView.showEmptyView(true);
    }
  }
}

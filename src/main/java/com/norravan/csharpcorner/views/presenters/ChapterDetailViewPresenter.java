/*
 * Drives a chapter detail screen: it checks connectivity through the view, fetches one chapter by
 * id with a Volley GET request queued on the application, parses the JSON body with Gson and
 * passes the result back to the view. The view reference is the only state. destroyInstances
 * clears it, and every network callback returns early when it is null or the view reports itself
 * inactive, so a late response does not touch a closed screen. A boolean passed to getData decides
 * whether the progress and error views are driven or the load runs quietly.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.ChapterDetailContract;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel;

public class ChapterDetailViewPresenter implements ChapterDetailContract.Presenter {

	private ChapterDetailContract.View mView;
	
	public ChapterDetailViewPresenter(ChapterDetailContract.View view) {
		this.mView = view;
	}

	@Override
	public void start() {

	}

	@Override
	public void destroyInstances() {
		mView = null;
	}

	@Override
	public void loadData(String id) {
		mView.showNetworkErrorView(false);
		if (mView.isNetworkConnected() == false) {
			mView.showNetworkErrorView(true);
			return;
		}
		getData(true, id);
	}

	@Override
	public void retryLoadData(String id) {
		mView.showNetworkErrorView(false);
		if (mView.isNetworkConnected() == false) {
			// A retry differs from loadData only here: without network the user also gets a
			// snackbar.
			mView.showNetworkErrorSnackBar();
			mView.showNetworkErrorView(true);
			return;
		}
		getData(true, id);
	}

	@Override
	public void showNetworkError() {

	}

	@Override
	public void refreshData(String id) {
		// A refresh keeps the existing content, so a missing network gives only a snackbar, and
		// the fetch runs without progress or error views.
		if (mView.isNetworkConnected() == false) {
			mView.showNetworkErrorSnackBar();
			return;
		}
		getData(false, id);
	}

	@Override
	public void openEventDetail(ChapterDetailDataModel.UpcomingEvent event) {
		mView.showEventDetailActivity(event);
	}

	@Override
	public void startProfileActivity(String creatorId) {
		mView.showUserProfileActivity(creatorId);
	}

	/**
	 * showLoadingUI is true for loadData and retryLoadData and false for refreshData; it is final
	 * so the callbacks below can read it.
	 */
	private void getData(final boolean showLoadingUI, String id) {
		if (showLoadingUI) {
			mView.showProgress();
			mView.showServerErrorView(false);
		}

		String url = ApiManager.getChapterDetailUrl(id);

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
				}
				parseGetDataResponse(response);
			}

			@Override
			public void onServerError(String errorMessage) {
				if (mView == null || mView.isActive() == false) {
					return;
				}
				if (showLoadingUI) {
					mView.hideProgress();
				}
			}

			@Override
			public void onErrorMessage(String errorMsg) {
				if (mView == null || mView.isActive() == false) {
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
				// A fatal error logs the user out whatever showLoadingUI is.
				mView.logoutUser();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (mView == null) {
					return;
				}
				if (mView.isActive() == false) {
					return;
				}
				if (showLoadingUI) {
					mView.hideProgress();
					mView.showServerErrorView(true);
				}
			}
		});

		CSharpApplication.getInstance().addToRequestQueue(request);
	}

	private void parseGetDataResponse(String response) {
		// Gson returns null for an empty body, and the view is then left as it is.
		ChapterDetailDataModel model = new Gson().fromJson(response, ChapterDetailDataModel.class);
		if (model == null) {
			return;
		}
		mView.showChapterDetail(model);
	}
}

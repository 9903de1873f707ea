/*
 * Fetches the question list for one certification exam and shows it. loadData checks the view and
 * the connection. When offline it shows the network error view and a snackbar; when online it
 * hides both error views and calls getData with loading UI on. The response array is parsed with
 * Gson, replaces mList entirely and is passed to the view, with the empty view toggled by the
 * result. destroyInstances drops the view so later callbacks return early.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.CertificationExamContract;
import com.norravan.csharpcorner.views.models.ExamQuestionOptionDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CertificationExamPresenter implements CertificationExamContract.Presenter {

    private CertificationExamContract.View mView;
    /**
     * Holds the last loaded question set; it is cleared and refilled on each success, and its
     * emptiness decides whether failures show the server error view.
     */
    private List<ExamQuestionOptionDataModel> mList = new ArrayList<>();

    public CertificationExamPresenter(CertificationExamContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(String certId) {
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        if (!mView.isNetworkConnected()){
            mView.showNetworkErrorView(true);

            mView.showNetworkErrorSnackBar();
        } else {

            mView.showNetworkErrorView(false);

            // hide server error view
            mView.showServerErrorView(false);

            getData(true, certId);

        }
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Its only caller passes showLoadingUI as true; the flag controls showing progress here and
     * hiding it, or showing error views, in most callbacks.
     */
    private void getData(final boolean showLoadingUI, String certID) {

        if (showLoadingUI){
            mView.showProgress();
        }

        String url = ApiManager.getCertificationExamQuestionUrl(certID);

        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(
                url,
                true,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String result) {
                        // Server error: the server error view appears only if no questions are
                        // loaded yet, so an existing list stays visible.
                        if (mView == null || !mView.isActive())
                        {
                            return;
                        }

                        if (showLoadingUI)
                        {
                            mView.hideProgress();
                            if (mList == null || mList.isEmpty())
                            {
                                mView.showServerErrorView(true);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive()) {
                            return;
                        }

                        if (showLoadingUI)
                        {
                            mView.hideProgress(); // hide progress
                            mView.showNetworkErrorView(false); // hide retry button(center view)
                        }


                        // parse data
                        parseGetDataResponse(response);

                    }

                    @Override
                    public void onErrorMessage(String result) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        if (showLoadingUI)
                        {
                            mView.hideProgress();
                        }

                        // The server's message is shown as an alert; no error view is shown for
                        // this case.
                        mView.showAlert(result);
                    }

                    @Override
                    public void onFatalError(String result) {
                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        // A fatal error logs the user out without hiding progress.
                        mView.logoutUser();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        // Network failure follows the same rule as a server error: hide progress,
                        // and show the server error view only when nothing is loaded.
                        if (showLoadingUI)
                        {
                            mView.hideProgress();
                            // if no data list, then show error view
                            if(mList == null || mList.isEmpty())
                            {
                                mView.showServerErrorView(true);
                            }
                        }

                    }
                }
        );

        // add request to queue
        CSharpApplication.getInstance().addToRequestQueue(getRequest);

    }

    /**
     * Replaces rather than appends. Example: with 5 questions loaded, a reload returning 3 gives
     * the view those 3 and keeps the empty view hidden. A reload returning an empty array clears
     * the list and shows the empty view.
     */
    private void parseGetDataResponse(String response) {
        Gson gson = new Gson();
        ExamQuestionOptionDataModel[] examQuestions = gson.fromJson(response, ExamQuestionOptionDataModel[].class);

        mList.clear();
        mList.addAll(Arrays.asList(examQuestions));

        mView.showCertificationExam(mList);

        if (!mList.isEmpty())
        {
            mView.showEmptyView(false);
        } else
        {
            mView.showEmptyView(true);
        }
    }
}

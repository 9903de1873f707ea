/*
 * Loads a paged list of certificates, handing each received page to the view and also collecting
 * all received items in mList. loadData requests the current pageNumber with full-screen progress.
 * loadMoreData advances pageNumber first and requests with the footer spinner. The server-error,
 * error-message and network-error callbacks of a load-more request step pageNumber back, so the
 * same page is asked for again next time; a fatal error does not. When offline, loadData shows a
 * snackbar and shows the network error view only if nothing has been loaded yet.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.CertificateListContract;
import com.norravan.csharpcorner.views.models.Certificate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CertificateListPresenter implements CertificateListContract.Presenter {

    private CertificateListContract.View mView;
    /**
     * Running total of certificates received; it is appended to and checked for emptiness, while
     * the view is given only the newest page.
     */
    private List<Certificate> mList = new ArrayList<>();
    /**
     * Index of the last page requested. Example: at 2, a load-more sends page 3; on a network
     * error it returns to 2, and on success it stays at 3.
     */
    private int pageNumber = 0; // initial page number = 0

    public CertificateListPresenter(CertificateListContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        // check network is connected or not, if no network connection then show error view and snackbar
        // else get certificates

        if (!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();

            if(mList.isEmpty())
            {
                mView.showNetworkErrorView(true);
            } else
            {
                // Items are already on screen, so the error view stays hidden and only the
                // snackbar reports the failure.
                mView.showNetworkErrorView(false);
            }
            return;
        }

        requestForCertificates(pageNumber, false);
    }

    @Override
    public void loadMoreData() {
        // Offline load-more only shows the snackbar; pageNumber is not advanced, so the same page
        // is tried next time.
        if (!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Advanced before the request; the failure callbacks other than the fatal one undo this,
        // and success keeps it.
        pageNumber++;

        requestForCertificates(pageNumber, true);
    }

    @Override
    public void retryLoadData() {
        loadData();
    }

    @Override
    public void destroyInstances() {
        // Releases the list but keeps mView, so callbacks still reach the view while it reports
        // itself active; onResponse then skips storing items but still shows them.
        mList.clear();
        mList = null;
    }

    private void requestForCertificates(int pageNumber, final boolean isLoadingMore){

        String url = ApiManager.getCertificationListUrl(pageNumber);
        CSharpApplication.logError(url);

        // Nothing is sent without a view; the loading indicator is switched on only at the end,
        // just before queueing.
        if (mView == null)
        {
            return;
        }

        VolleyStringGetRequest request = new VolleyStringGetRequest(url,
                true,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String result) {
                        if (isLoadingMore)
                        {
                            // Restored before the view checks so the page counter is corrected
                            // even if the screen has gone.
                            CertificateListPresenter.this.pageNumber--;
                        }

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        if (isLoadingMore)
                        {
                            mView.showContentLoading(false);
                        } else {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onErrorMessage(String result) {
                        if (isLoadingMore)
                        {
                            CertificateListPresenter.this.pageNumber--;
                        }
                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        if (isLoadingMore)
                        {
                            mView.showContentLoading(false);
                        } else {
                            mView.hideProgress();
                        }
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

                        if (isLoadingMore)
                        {
                            mView.showContentLoading(false);
                        } else {
                            mView.hideProgress();
                        }

                        // Fatal errors clear the indicator and log the user out; pageNumber is not
                        // stepped back here.
                        mView.logoutUser();

                    }

                    @Override
                    public void onResponse(String response) {


                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        if (isLoadingMore)
                        {
                            mView.showContentLoading(false);
                        } else {
                            mView.hideProgress();
                        }

                        Gson gson = new Gson();

                        Certificate[] certificates = gson.fromJson(response, Certificate[].class);

                        // A null or empty result is passed to the view as null and leaves mList
                        // unchanged.
                        if (certificates != null && certificates.length > 0){
                            if (mList != null)
                            {
                                mList.addAll(Arrays.asList(certificates));
                            }
                            mView.showCertificateList(Arrays.asList(certificates));
                        } else {
                            mView.showCertificateList(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isLoadingMore)
                        {
                            CertificateListPresenter.this.pageNumber--;
                        }

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        if (isLoadingMore)
                        {
                            mView.showContentLoading(false);
                        } else {
                            mView.hideProgress();
                        }
                    }
                });

        // Full-screen progress for a first load, footer spinner for load-more; each callback turns
        // off the same one through isLoadingMore.
        if (isLoadingMore){
            mView.showContentLoading(true);
        } else {
            mView.showProgress();
        }
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}

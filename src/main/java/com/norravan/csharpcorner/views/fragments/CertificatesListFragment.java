/*
 * Shows the user's certificates in a vertical list and opens a certificate's download link when
 * its item is tapped. onCreateView inflates and binds the layout only once, keeping it in view so
 * later calls return the same hierarchy and presenter. It then sets up the RecyclerView with
 * spacing and an endless-scroll listener, creates a CertificateListPresenter and asks it to load
 * data. The presenter answers through the CertificateListContract.View methods to show the list,
 * progress, error views or alerts, or to log the user out. onDestroy releases the presenter and
 * the view bindings.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.SpacesItemDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.FileUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.CertificateListAdapter;
import com.norravan.csharpcorner.views.contracts.CertificateListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.Certificate;
import com.norravan.csharpcorner.views.presenters.CertificateListPresenter;

import java.util.List;

/**
 * Serves two callers: the presenter drives it as the contract view, and the adapter calls it back
 * when an item's download action is tapped.
 */
public class CertificatesListFragment extends BaseFragment implements CertificateListContract.View, CertificateListAdapter.CertificateListItemListener {

    /**
     * Returned by FragmentData.getFragmentName as this fragment's identifier.
     */
    public static final String TAG = "CertificatesListFragment";
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * These view fields are package-private so the generated binding class in the same package can
     * assign them, and they are null again after unbind.
     */
    TextView emptyTextView;
    LoadingView loadingView;
    NetworkConnectionView connectionView;
    RecyclerView recyclerView;
    /**
     * Cached root view: once set, onCreateView skips the whole setup block, so the presenter is
     * created and loadData is called only on the first inflate.
     */
    View view;
    private FragmentData fragmentData;
    private CertificateListAdapter mListAdapter;
    private CertificateListContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    public CertificatesListFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so fragmentData stays null unless the caller supplies a "FragmentData"
     * bundle entry.
     */
    public static CertificatesListFragment getInstance() {
        return new CertificatesListFragment();
    }


    @Override
    public void setPresenter(CertificateListContract.Presenter presenter) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for this fragment to receive the home click handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_certificates, container, false);
            // Must run before recyclerView is used below, because the binding is what assigns that
            // field.
            mUnbinder = ButterKnife.bind(this, view);
            if (getArguments() != null) {
                fragmentData = getArguments().getParcelable("FragmentData");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            // getDimension returns pixels as a float, and the cast truncates it, so 12.75 px
            // becomes 12.
            recyclerView.addItemDecoration(new SpacesItemDecoration(((int) getActivity().getResources().getDimension(R.dimen.certificates_list_item_padding))));
            // The listener shares the list's layout manager to track scroll position, and
            // onLoadMore relies on mListAdapter having been created by showCertificateList.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore() {
                    mListAdapter.isLoading();
                }
            };
            recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            // The presenter gets this fragment as its view, and loadData starts the callbacks
            // below.
            mPresenter = new CertificateListPresenter(this);
            mPresenter.loadData();
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // A home click is handed to the host's showFragment with this fragment and true, and
            // consumed by returning true.
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    String getViewNameForLog() {
        // Label that BaseFragment asks for through getViewNameForLog.
        return "Certificate List View";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references can be null if onCreateView never ran the setup block, hence the checks.
        if (mPresenter != null) {
            mPresenter.destroyInstances();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mPresenter = null;
    }

    @Override
    public void showCertificateList(List<Certificate> certificateList) {
        // The adapter is built only on the first call; later calls leave the existing adapter and
        // its list unchanged.
        if (this.mListAdapter == null) {
            this.mListAdapter = new CertificateListAdapter(certificateList, this);
            recyclerView.setAdapter(mListAdapter);
        }

    }

    @Override
    public void showNetworkErrorSnackBar() {
        // The snackbar needs a view to attach to, so it is skipped once the fragment has no view.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        // The server and network error views share connectionView, so hiding either one hides
        // whichever message is showing.
        if (show) {
            connectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            connectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            connectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            connectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // The presenter treats the view as active only while the fragment is added to an activity.
        return this.isAdded();
    }

    @Override
    public void showContentLoading(boolean show) {
        // Before the adapter exists there is nothing to toggle, so the call is ignored.
        if (mListAdapter != null) {
            mListAdapter.setLoading(show);
        }
    }

    @Override
    public void showProgress() {
        loadingView.show();
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages produce no dialog.
        if (message != null && message.length() > 0)
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        // Clears cached recent-activity data and logs out, then opens the login screen;
        // finishAffinity closes this task's activities so Back cannot return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onDownloadClicked(Certificate certificate) {
        String certificateDownloadUrl = certificate.getDownloadUrl();
        // Null or whitespace-only URLs are ignored; otherwise ACTION_VIEW lets the system pick an
        // app that can open the link.
        if (certificateDownloadUrl != null && !certificateDownloadUrl.trim().isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(certificateDownloadUrl));
            startActivity(browserIntent);
        }
    }

    private void downloadFromUrl(String downloadUrl) {
        // The file name is the text after the last '/', so ".../files/cert 1.pdf" gives "cert
        // 1.pdf"; with no '/' lastIndexOf is -1 and the whole string is used.
        String saveFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        try {
            if (FileUtil.need2Download(saveFileName)) {
                // Only spaces are percent-encoded, so "cert 1.pdf" becomes "cert%201.pdf".
                String urlWithEncode = downloadUrl.replace(" ", "%20");
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(urlWithEncode);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                // Allows Wi-Fi or mobile data but not roaming, keeps the notification after
                // completion, and saves under FileUtil.BASE_STORE_PATH in public external storage
                // with the derived name.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle(saveFileName)
                        .setDescription("Downloading ..")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(FileUtil.BASE_STORE_PATH, saveFileName);

                downloadManager.enqueue(request);
            } else {
                // When FileUtil.need2Download reports the file as not needed, the user gets a
                // file-exists alert and no download is queued.
                showAlert(getActivity().getString(R.string.message_file_exist));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the steps above is reported with the directory-creation alert.
            showAlert(getActivity().getString(R.string.directory_creation_error));
        }
    }

    /**
     * Parcelable fragment argument that carries the title shown for this fragment.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Only the title is written, and the private Parcel constructor reads it back.
            parcel.writeString(title);
        }

        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        private FragmentData(Parcel in) {
            title = in.readString();
        }
    }
}

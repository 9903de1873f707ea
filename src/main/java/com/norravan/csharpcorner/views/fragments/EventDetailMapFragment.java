/*
 * Shows an event's address as formatted text and as a marker on a Google map. onCreateView reads a
 * parcelled FragmentData from the arguments. On the first call only, it inflates and binds the
 * layout, finds the child SupportMapFragment, and asks an EventDetailMapPresenter to set the
 * address and to load data for it with a key from string resources. setAddressEvent writes the
 * address into its text view, and setLocation stores coordinates and requests the map, whose ready
 * callback places the marker and zooms. The coordinate fields are the state those last two steps
 * share.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.EventDetailMapContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.EventDetailMapPresenter;

public class EventDetailMapFragment extends BaseFragment implements EventDetailMapContract.View, OnMapReadyCallback {

    public static final String TAG = "EventDetailMapFragment";
    private SupportMapFragment mapFragment;
    private EventDetailMapContract.Presenter mPresenter;

    /**
     * Kept across onCreateView calls so a returning view reuses the inflated layout and bindings
     * instead of inflating again.
     */
    View rootView;

    private FragmentData fragmentData;
    /**
     * Filled by setLocation and read in onMapReady. Until then it stays 0, which onMapReady treats
     * as no location.
     */
    private double lattitude;
    private double longitude;
    private Unbinder mUnbinder;

    TextView addressTextView;

    LoadingView loadingView;

    public EventDetailMapFragment() {
    }

    public static EventDetailMapFragment getInstance() {
        return new EventDetailMapFragment();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The cast requires the activity's toolbar to sit inside an AppBarLayout. The flags make
        // it scroll off with the content and come back on any upward scroll.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);

        setHasOptionsMenu(true);
        // A new presenter is created on every onCreateView call, including when the cached
        // rootView is returned unchanged.
        mPresenter = new EventDetailMapPresenter(this);

        if(getArguments()!= null){
            fragmentData = getArguments().getParcelable("FragmentData");
        }


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Inflate the layout for this fragment
        if(rootView == null){
            rootView = inflater.inflate(R.layout.event_detail_map_fragment, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
            // Sets the address width to two thirds of the screen width using integer division: for
            // 1080 pixels, 540 + 180 = 720.
            addressTextView.getLayoutParams().width = ((width / 2) + (width / 6));
            // Both presenter calls come after binding and the map lookup, because setAddressEvent
            // writes to addressTextView and setLocation uses mapFragment.
            mPresenter.setAddressData();
            mPresenter.loadData(fragmentData.getAddress(),getResources().getString(R.string.map_key_csharp));
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The Up button is handled here and consumed; any other item goes to the base
                // class.
                fragmentCallbackListener.showFragment(this,true);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    String getViewNameForLog() {
        return "Event Detail Map Fragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A latitude of exactly 0 means no coordinates have been set, so no marker is added. This
        // also skips any location whose latitude is exactly 0.
        if(lattitude == 0){
            return;
        }
        LatLng location = new LatLng(lattitude, longitude);
        googleMap.addMarker(new MarkerOptions().position(location).title(fragmentData.getAddress()));
        // The camera jumps to the marker at once, then animates to zoom level 14.
        CameraUpdate center = CameraUpdateFactory.newLatLng(location);
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(14);
        googleMap.moveCamera(center);
        googleMap.animateCamera(zoom);
    }

    @Override
    public void setPresenter(EventDetailMapContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if(loadingView != null)
            loadingView.showWithText("Loading..");
    }

    @Override
    public void hideProgress() {
        if(loadingView != null)
            loadingView.hide();
    }

    @Override
    public void logoutUser() {
        // Clears locally stored recent activity, logs the user out and opens the login screen.
        // finishAffinity then closes this activity and those beneath it in the task that share its
        // affinity.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public void showAlert(String message) {

    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void setAddressEvent() {
        String address;
        // Nothing is shown unless the trimmed address contains a comma. The text before the first
        // comma becomes a bold first line, and the trimmed rest becomes a second line. For
        // example, "A, B, C" becomes bold "A", a newline, then "B, C".
        if(fragmentData!=null && fragmentData.getAddress()!=null){
            address= fragmentData.getAddress().trim();
            if(TextUtils.isEmpty(address))
                return;
            if (!address.contains(","))
                return;
            String firstPart = address.substring(0, address.indexOf(","));
            String secondPart = address.substring(address.indexOf(",") + 1, address.length());
            SpannableStringBuilder spannable = new SpannableStringBuilder(firstPart);
            // The span is SPAN_EXCLUSIVE_EXCLUSIVE, so the newline and second part appended
            // after it are not bold.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, firstPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("\n");
            spannable.append(secondPart.trim());
            addressTextView.setText(spannable);
        }
    }

    @Override
    public void setLocation(double lattitude,double longitude) {
        // These are stored before getMapAsync because onMapReady reads the fields instead of
        // receiving them. mapFragment must already have been found by onCreateView.
        this.lattitude = lattitude;
        this.longitude = longitude;
        mapFragment.getMapAsync(this);
    }

    @Override
    public void showNetworkErrorView(boolean show) {

    }

    @Override
    public void showServerErrorView(boolean show) {

    }

    @Override
    public void showRetryView(boolean visible) {

    }

    @Override
    public void showNetworkErrorSnackBar() {

    }

    @Override
    public void showContentLoading(boolean show) {

    }

    /**
     * Parcelable arguments for this fragment, holding a title and an address; its fragment name is
     * this fragment's TAG.
     */
    public static class FragmentData implements BaseFragmentData {
        String title;
        String address;
        /**
         * The platform uses this to rebuild instances from a Parcel, as when the "FragmentData"
         * argument is read back.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            public FragmentData createFromParcel(Parcel source) {
                return new FragmentData(source);
            }

            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        public FragmentData(String title, String address) {
            this.title = title;
            this.address = address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String getFragmentName() {
            return EventDetailMapFragment.TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, title then address, must match the read order in the Parcel
            // constructor, or the two strings come back swapped.
            dest.writeString(title);
            dest.writeString(address);
        }

        private FragmentData(Parcel in) {
            title = in.readString();
            address = in.readString();
        }

    }
}

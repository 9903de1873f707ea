/*
 * Shows a member's contributions and award badges from a MemberDataModel passed in the fragment
 * arguments. onCreateView inflates and binds the layout once per instance. It then gives the model
 * and its contribution list to a new UserContributionPresenter and reads the first member detail
 * for the badges. setUpContributionsGrid turns each contribution into a tag in the FlowLayout, and
 * showAwards reveals one badge image per award flag. A single instance is shared through the
 * static mInstance until onDestroy clears it.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.UserContributionContract;
import com.norravan.csharpcorner.views.custom.FlowLayout;
import com.norravan.csharpcorner.views.models.MemberDataModel;
import com.norravan.csharpcorner.views.presenters.UserContributionPresenter;

import java.util.List;

public class UserContributionFragment extends BaseFragment implements UserContributionContract.View {
    private View mView;
    private Unbinder mUnbinder;
    /**
     * Shared instance returned by getInstance. onDestroy sets it back to null, so the next request
     * builds a new fragment.
     */
    private static UserContributionFragment mInstance;
    private UserContributionContract.Presenter mPresenter;

    @BindView(R.id.member_contribution_grid_view)
    GridView mMemberDetailGridView;
    @BindView(R.id.member_certificate_gridlayout)
    FlowLayout certificateGridLayout;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.mvp_image_view)
    ImageView mMvpImageView;

    @BindView(R.id.chapter_lead_image_view)
    ImageView mChapterLeadImageView;

    @BindView(R.id.vip_image_view)
    ImageView mVipImageView;

    @BindView(R.id.speaker_image_view)
    ImageView mSpeakerImageView;

    @BindView(R.id.microsoft_mvp_image_view)
    ImageView mMicrosoftMvpImageView;

    @BindView(R.id.member_of_month_image_view)
    ImageView mMemberOfMonthImageView;



    /**
     * Creates the shared fragment on the first call and returns that same object on later calls
     * until onDestroy runs.
     */
    public static UserContributionFragment getInstance(){

        if(mInstance == null){
            mInstance = new UserContributionFragment();

        }
        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and bound only the first time. Later calls reuse the cached view
        // and its bound fields.
        if (mView==null){
            mView = inflater.inflate(R.layout.fragment_user_contribution, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
        }
        Bundle bundle = getArguments();

        // Without arguments the cached view is returned as it is, with no data refresh. With
        // arguments, the model stored under KEY_CONTRIBUTION is applied again on every call, and a
        // new presenter is built each time.
        if (bundle!=null){
            MemberDataModel memberDataModel = bundle.getParcelable (UserProfileActivity.KEY_CONTRIBUTION);
            List<MemberDataModel.Contributions> list = memberDataModel.getContributions();
            mPresenter = new UserContributionPresenter(this);
            certificateGridLayout.removeAllViews();
            mPresenter.showMemberDetail(memberDataModel);

            mPresenter.showContributions(list);

            // Only the first MemberDetail entry supplies the award flags; any further entries are
            // not read here.
            MemberDataModel.MemberDetail award = memberDataModel.getMemberDetail().get(0);

            showAwards(award);
        }



        return mView;
    }



    @Override
    public void onResume() {
        logFragmentView();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings. A second unbind on the same Unbinder throws
        // IllegalStateException.
        mUnbinder.unbind();
        // Clearing the static reference lets getInstance create a fresh fragment instead of
        // returning the destroyed one.
        mInstance = null;
        mMemberDetailGridView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){

            case android.R.id.home:

                // The Up button hands this fragment to the host's callback listener instead of
                // using the default handling, and the event is reported as consumed.
                fragmentCallbackListener.showFragment(this, true);
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    String getViewNameForLog() {
        return "User Contribution View";
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setText("There is no contributions");
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setUpMemberDetailGrid(int[] icons) {

    }

    @Override
    public void setUpContributionsGrid(List<MemberDataModel.Contributions> list) {

        // A null list adds no tags, leaving the layout as onCreateView cleared it.
        if (list==null) return;

        for (MemberDataModel.Contributions contribution : list) {
            // One TextView tag per contribution, labelled with its minor category name and sized
            // to its text. Margins are 10 px on each side and padding is 30 px horizontal and 10
            // px vertical.
            TextView tv = new TextView(getActivity());
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10,10,10,10);
            tv.setPadding(30, 10, 30, 10);
            tv.setLayoutParams(lp);
            tv.setText(contribution.getMinorCategoryName());

            // setTextAppearance(int) exists only from API 23 (M); older devices use the overload
            // that takes a Context.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                tv.setTextAppearance(getActivity(), R.style.TagTextStyle);
            } else {
                tv.setTextAppearance (R.style.TagTextStyle);
            }

            // Tags are appended. onCreateView empties the layout before each fill.
            certificateGridLayout.addView(tv);
        }


    }

    @Override
    public void setPresenter(UserContributionContract.Presenter presenter) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showAlert(String message) {

    }

    /**
     * Deletes locally stored recent-activity data, logs the user out and opens LoginActivity. It
     * then finishes every activity in this task's affinity, so Back cannot return to the signed-in
     * screens.
     */
    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.
                getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));

        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();

    }

    /**
     * Each true flag makes its matching badge visible, and a false flag leaves that badge's
     * visibility unchanged. A null detail shows nothing.
     */
    private void showAwards(MemberDataModel.MemberDetail award){
        if (award!=null) {

            if (award.isChapterLeader()){
                mChapterLeadImageView.setVisibility(View.VISIBLE);
            }

            if (award.isVIP()) {
                mVipImageView.setVisibility(View.VISIBLE);
            }

            if (award.isMemberOfTheMonth())
            {
                mMemberOfMonthImageView.setVisibility(View.VISIBLE);
            }

            if (award.ISMVP()) {
                mMvpImageView.setVisibility(View.VISIBLE);
            }

            if (award.isSpeaker()) {
                mSpeakerImageView.setVisibility(View.VISIBLE);
            }

            // The Microsoft MVP value is numeric. Any value above zero, such as 1 or 3, shows the
            // badge, while 0 or a negative value does not.
            if (award.getMsMvp()>0 )
            {
                mMicrosoftMvpImageView.setVisibility(View.VISIBLE);
            }


        }

    }

}

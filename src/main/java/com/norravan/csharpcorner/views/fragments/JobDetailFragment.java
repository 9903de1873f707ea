/*
 * Shows the details of one job posting and the actions a user can take on it. On each resume the
 * fragment reads its FragmentData arguments and asks the JobDetailsPresenter for the job. The
 * presenter answers through the contract methods: progress, error views, or showDetails, which
 * fills the views and stores the model in mJobDetailDataModel. That stored model is then read by
 * the share item, the apply, email and author-image clicks, and the clickable spans. The spans
 * open a user profile, a company detail page or a filtered job list through
 * fragmentCallbackListener.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.SendJobDialog;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.JobDetailsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.JobDetailDataModel;
import com.norravan.csharpcorner.views.presenters.JobDetailsPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobDetailFragment extends BaseFragment implements JobDetailsContract.View {
  public static final String TAG = "JobDetailFragment";
  private static final int ITEM_ID_APPLY = 1;
  private static final int ITEM_ID_EMAIL = 2;
  private static final int ITEM_ID_SHARE = 3;
  @BindView(R.id.loading_view) LoadingView loadingView;
  @BindView(R.id.empty_text) TextView emptyView;
  @BindView(R.id.apply_text_view) TextView applyTextView;
  TextView emailTextView;
  @BindView(R.id.already_applied_text_view) TextView alreadyAppliedTextView;
  @BindView(R.id.user_image) CircleImageView userImageView;
  @BindView(R.id.job_title) TextView jobTitleTextView;
  @BindView(R.id.sub_title) TextView subTitleTextView;
  @BindView(R.id.brief_detail) TextView briefDetailTextView;
  @BindView(R.id.experience) TextView experienceTextView;
  @BindView(R.id.salary) TextView salaryTextView;
  @BindView(R.id.work_status) TextView workStatusTextView;
  @BindView(R.id.qualification) TextView qualificationTextView;
  @BindView(R.id.expires_on) TextView expiresOnTextView;
  @BindView(R.id.company_description) TextView companyDescriptionTextView;
  @BindView(R.id.description) TextView descriptionTextView;
  /**
   * Set only in onResume from the arguments; retry does nothing while it is null.
   */
  private FragmentData mFragmentData;
  private JobDetailsContract.Presenter mPresenter;
  private View mView;
  /**
   * Null until the presenter first calls showDetails, which is why share and apply check it before
   * use.
   */
  private JobDetailDataModel mJobDetailDataModel;
  @BindView(R.id.content_detail_connectivity_view) NetworkConnectionView connectionView;

  public JobDetailFragment() {
  }

  public static JobDetailFragment getInstance() {
    return new JobDetailFragment();
  }

  /**
   * The view is inflated, bound and given a presenter only once and then cached in mView. When the
   * fragment's view is recreated, the same view comes back with the content it already showed, and
   * the same presenter is kept.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    if (mView == null) {
      mView = inflater.inflate(R.layout.fragment_job_detail, container, false);
      ButterKnife.bind(this, mView);
      mPresenter = new JobDetailsPresenter(this);
    }
    return mView;
  }

  /**
   * When offline, the network error view is shown and the method returns before adding Share, so
   * the menu has no share item.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (!isNetworkConnected()) {
      showNetworkErrorView(true);
      return;
    }
    MenuItem shareItem = menu.add(Menu.NONE, ITEM_ID_SHARE, 3, "Share");
    shareItem.setIcon(R.drawable.ic_action_share);
    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case ITEM_ID_SHARE:
        // Before details load, Share does nothing but still reports the item as handled by falling
        // through to return true.
        if (mJobDetailDataModel != null) {
          Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
          sendIntent.setType("text/plain");
          sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
              mJobDetailDataModel.getFullUrl());
          startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        break;
      case android.R.id.home:
        fragmentCallbackListener.showFragment(this, true);
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  /**
   * The details are fetched again on every resume, so the applied state and other fields are
   * refreshed after returning from another screen. The arguments must hold FragmentData under the
   * "FragmentData" key, and the host must be a ContentDetailActivity for the title cast to
   * succeed.
   */
  @Override public void onResume() {
    super.onResume();
    logFragmentView();
    Bundle bundle = getArguments();
    if (bundle != null) {
      mFragmentData = (FragmentData) bundle.get("FragmentData");
      ((ContentDetailActivity) getActivity()).getSupportActionBar()
          .setTitle(mFragmentData.getFragmentTitle());
      mPresenter.getJobDetails(mFragmentData.getJobUniqueId(), mFragmentData.getLoggedInUserId());
    }
  }

  @Override public void showDetails(JobDetailDataModel data) {
    showNetworkErrorView(false);
    mJobDetailDataModel = data;
    subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    briefDetailTextView.setMovementMethod(LinkMovementMethod.getInstance());
    // Author image URLs containing ".svg" go through the requestBuilder with source disk caching.
    // Any other URL loads through Glide with the user placeholder.
    if (data.getAuthorImageUrl().contains(".svg")) {
      requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
      requestBuilder.load(Uri.parse(data.getAuthorImageUrl())).into(userImageView);
    } else {
      Glide.with(getActivity())
          .load(data.getAuthorImageUrl())
          .placeholder(R.drawable.user_placeholder)
          .into(userImageView);
    }
    jobTitleTextView.setText(Html.fromHtml(data.getJobTitle()));
    subTitleTextView.setText(getSpannableString(data.getFullName(),
        DateUtil.getStringDate(data.getPostingDate()), data.getAuthorUniqueName()));
    briefDetailTextView.setText(getSpannableString(getActivity(), data));
    // The unit is plural only above one: 3 gives "3 years", and both 1 and 0 give "… year".
    experienceTextView.setText(
        data.getMinExp() > 1 ? data.getMinExp() + " years" : data.getMinExp() + " year");
    // A null salary leaves the text view unchanged; because the view is cached, that can be text
    // from an earlier job.
    if (data.getSalary() != null) {
      salaryTextView.setText(data.getSalary());
    }
    workStatusTextView.setText(data.getWorkStatus());
    qualificationTextView.setText(data.getQualification());
    expiresOnTextView.setText(data.getCloseDate());
    if (data.getCompanyDescription() != null) {
      companyDescriptionTextView.setText(Html.fromHtml(data.getCompanyDescription()));
    }
    // A null description likewise keeps whatever the view already held.
    if (data.getJobDescription() != null) {
      // The description is decoded twice. The first pass turns escaped markup such as "&lt;b&gt;"
      // into "<b>", and the second pass renders it.
      descriptionTextView.setText(
          Html.fromHtml(Html.fromHtml(data.getJobDescription()).toString()));
    }
    // The apply button is replaced by the already-applied label when the user has applied (applied
    // count above zero) or when the logged-in author posted this job.
    if (mJobDetailDataModel != null && (mJobDetailDataModel.getAppliedNumber() > 0
        || mJobDetailDataModel.getUserID()
        .equals(LoginManager.getInstance().getUserData().getAuthorID()))) {
      applyTextView.setVisibility(View.GONE);
      alreadyAppliedTextView.setVisibility(View.VISIBLE);
    } else {
      applyTextView.setVisibility(View.VISIBLE);
      alreadyAppliedTextView.setVisibility(View.GONE);
    }
  }

  /**
   * Both error methods share connectionView, so hiding either one also hides a message shown by
   * the other.
   */
  @Override public void showNetworkErrorView(boolean isVisibleConnectionView) {
    if (isVisibleConnectionView) {
      connectionView.showWithTextAndImage(getString(R.string.network_connection_message),
          R.drawable.ic_wifi);
    } else {
      connectionView.setVisibility(View.GONE);
    }
  }

  @Override public void showServerErrorView(boolean isVisibleServerView) {
    if (isVisibleServerView) {
      connectionView.showWithTextAndImage(getString(R.string.server_error_message),
          R.drawable.ic_cloud);
    } else {
      connectionView.setVisibility(View.GONE);
    }
  }

  @Override public void showNetworkErrorSnackBar() {
    if (getView() != null) {
      Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Tied to isAdded so the presenter can tell whether the fragment is still attached before
   * calling back.
   */
  @Override public boolean isActive() {
    return isAdded();
  }

  /**
   * The presenter is created in onCreateView, so the instance passed here is not stored.
   */
  @Override public void setPresenter(JobDetailsContract.Presenter presenter) {

  }

  @Override public void showProgress() {
    if (loadingView != null) {
      loadingView.show();
    }
  }

  @Override public void hideProgress() {
    if (loadingView != null) {
      loadingView.hide();
    }
  }

  @Override public void showAlert(String message) {
    // Null or empty messages produce no dialog.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    AlertDialogManager.showAlertDialog(getActivity(), message);
  }

  /**
   * Recent-activity data is cleared and the session ended before LoginActivity starts.
   * finishAffinity then closes this task's activities, so Back does not return to this screen.
   */
  @Override public void logoutUser() {
    RecentActivityLocalDataSource.getInstance(
        CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
    LoginManager.getInstance().logoutUser(getActivity());
    startActivity(new Intent(getActivity(), LoginActivity.class));
    ActivityCompat.finishAffinity(getActivity());
  }

  @Override public boolean isNetworkConnected() {
    return super.isNetworkConnected();
  }

  /**
   * Opens the profile of the job's author, taken from the loaded model.
   */
  @OnClick(R.id.user_image) void onUserImageClicked() {
    Intent intent = new Intent(getContext(), UserProfileActivity.class);
    intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME,
        mJobDetailDataModel.getAuthorUniqueName());
    startActivity(intent);
  }

  /**
   * Sends the same request as onResume, using the job id and user id stored there.
   */
  public void retry() {
    if (mFragmentData != null) {
      mPresenter.getJobDetails(mFragmentData.getJobUniqueId(), mFragmentData.getLoggedInUserId());
    }
  }

  @Override String getViewNameForLog() {
    return "Job Detail View";
  }

  /**
   * The country check runs first and is skipped when the user's country is empty. The match
   * ignores case: a user in "india" may apply for a job in "India", but a user in "Canada" gets
   * the "applicable for India user only" alert.
   */
  @OnClick(R.id.apply_text_view) void onApplyJobClicked() {
    String userCountry = LoginManager.getInstance().getUserData().getUserCountry();
    if (mJobDetailDataModel != null && !TextUtils.isEmpty(userCountry) &&
    !userCountry.equalsIgnoreCase(mJobDetailDataModel.getCountry())) {
      showAlert("It's applicable for "+mJobDetailDataModel.getCountry()+" user only.");
      return;
    }
    if (mJobDetailDataModel == null) {
      return;
    }
    // An incomplete profile blocks applying with an alert; otherwise a new ContentDetailActivity
    // is started for the apply screen.
    if (!mJobDetailDataModel.isProfileComplete()) {
      showAlert(getString(R.string.apply_job_incomplete_profile_message));
    } else {
      // The apply screen receives the job id, the HTML job title, the poster's full name and the
      // current user's author id, under the "FragmentData" extra with the title "Apply Job".
      ApplyJobFragment.FragmentData data = new ApplyJobFragment.FragmentData(mJobDetailDataModel.getJobID(),
          mJobDetailDataModel.getJobTitle(), mJobDetailDataModel.getFullName(),
          LoginManager.getInstance().getUserData().getAuthorID());
      data.setTitle("Apply Job");
      Intent intent = new Intent(getContext(), ContentDetailActivity.class);
      intent.putExtra("FragmentData", data);

      startActivity(intent);
    }
  }

  @OnClick(R.id.email_text_view) void onEmailClicked() {
    // The dialog is given the presenter and the current model, which is null if details have not
    // loaded yet.
    new SendJobDialog(getActivity(), mPresenter, mJobDetailDataModel).show();
  }

  /**
   * Builds the "By <name> on  <date>" subtitle; the " on " and " " appends leave two spaces before
   * the date. The name is coloured and clickable to open that user's profile, and an empty date
   * leaves only "By <name>".
   */
  private Spannable getSpannableString(String userDisplayName, String date, String uniqueName) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append("By ");
    SpannableString spannableString = new SpannableString(userDisplayName);
    int color = ContextCompat.getColor(getActivity(), R.color.list_author_text_color);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
    spannableString.setSpan(foregroundColorSpan, 0, userDisplayName.length(),
        Spanned.SPAN_USER);
    spannableString.setSpan(new UserNameClickableSpan(uniqueName), 0, userDisplayName.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannableString);
    if (!date.isEmpty()) {
      builder.append(" on ");
      builder.append(" ").append(date);
    }
    return builder;
  }

  /**
   * Builds "For <designation> in <company> at <city>, <state>, <country>." with a different colour
   * for each part. The company opens its detail page, while the designation, city, state and
   * country each open a job list filtered by that exact text.
   */
  private Spannable getSpannableString(Context context, JobDetailDataModel data) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    String companyName = data.getCompanyName();
    String postName = data.getDesignation();
    String city = data.getCity();
    String state = data.getState();
    String country = data.getCountry();
    builder.append("For ");
    SpannableString spannableDesignation = new SpannableString(postName);
    int colorDesignation =
        ContextCompat.getColor(context, R.color.list_content_type_text_color);
    final ForegroundColorSpan foregroundColorSpanDesignation =
        new ForegroundColorSpan(colorDesignation);
    spannableDesignation.setSpan(foregroundColorSpanDesignation, 0,
        spannableDesignation.length(), 0);
    spannableDesignation.setSpan(new DesignationLocationClickableSpan(postName), 0,
        postName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannableDesignation);

    builder.append(" in ");
    SpannableString spannableCompany = new SpannableString(companyName);
    int colorCompany = ContextCompat.getColor(context, R.color.list_author_text_color);
    final ForegroundColorSpan foregroundColorSpanCompany =
        new ForegroundColorSpan(colorCompany);
    spannableCompany.setSpan(foregroundColorSpanCompany, 0, spannableCompany.length(), 0);
    spannableCompany.setSpan(
        new CompanyNameClickableSpan(data.getCompanyUniqueName()), 0,
        companyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannableCompany);

    builder.append(" at ");
    SpannableString spannableCity = new SpannableString(city);
    int cityColor = ContextCompat.getColor(context, R.color.sub_title_text_color2);
    final ForegroundColorSpan foregroundColorSpanCity = new ForegroundColorSpan(cityColor);
    spannableCity.setSpan(foregroundColorSpanCity, 0, spannableCity.length(), 0);
    spannableCity.setSpan(new DesignationLocationClickableSpan(city), 0, city.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannableCity);
    builder.append(", ");
    SpannableString spannableState = new SpannableString(state);
    int stateColor = ContextCompat.getColor(context, R.color.title_text_color);
    final ForegroundColorSpan foregroundColorSpanState =
        new ForegroundColorSpan(stateColor);
    spannableState.setSpan(foregroundColorSpanState, 0, spannableState.length(), 0);
    spannableState.setSpan(new DesignationLocationClickableSpan(state), 0, state.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannableState);
    builder.append(", ");
    SpannableString spannableCountry = new SpannableString(country);
    int countryColor = ContextCompat.getColor(context, R.color.dark_color);
    final ForegroundColorSpan foregroundColorSpanCountry =
        new ForegroundColorSpan(countryColor);
    spannableCountry.setSpan(foregroundColorSpanCountry, 0, spannableCountry.length(), 0);
    spannableCountry.setSpan(new DesignationLocationClickableSpan(country), 0, country.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannableCountry).append(".");
    return builder;
  }

  /**
   * Overriding updateDrawState without calling super skips ClickableSpan's link colour and
   * underline, so the ForegroundColorSpan colour set in getSpannableString stays visible.
   */
  private class UserNameClickableSpan extends ClickableSpan {
    String userUniqueName;

    public UserNameClickableSpan(String userUniqueName) {
      this.userUniqueName = userUniqueName;
    }

    @Override public void onClick(View widget) {
      Intent intent = new Intent(getContext(), UserProfileActivity.class);
      intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
      startActivity(intent);
    }

    @Override public void updateDrawState(TextPaint ds) {
      ds.setUnderlineText(false);
    }
  }
  private class CompanyNameClickableSpan extends ClickableSpan {
    String companyUniqueName;

    CompanyNameClickableSpan(@NonNull String companyUniqueName) {
      this.companyUniqueName = companyUniqueName;
    }

    /**
     * Builds the company-detail arguments under AppConstant.KEY_FRAGMENT_DATA, using the company
     * unique name from the currently loaded model, and asks the host listener to show that
     * fragment.
     */
    @Override public void onClick(View widget) {
      CompanyDetailFragment.FragmentData data = new CompanyDetailFragment.FragmentData(
          "Company Detail", mJobDetailDataModel.getCompanyUniqueName());
      BaseFragment companyDetailFragment = CompanyDetailFragment.getInstance();
      Bundle bundle = new Bundle();
      bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
      companyDetailFragment.setArguments(bundle);
      fragmentCallbackListener.showFragment(companyDetailFragment, false);
    }

    @Override public void updateDrawState(TextPaint ds) {
      ds.setUnderlineText(false);
    }
  }

  private class DesignationLocationClickableSpan extends ClickableSpan {
    String designationLocation;

    DesignationLocationClickableSpan(@NonNull String designationLocation) {
      this.designationLocation = designationLocation;
    }

    /**
     * Opens a "Jobs" list whose filter is the tapped text, for example the city or the designation
     * exactly as it appears in the sentence.
     */
    @Override public void onClick(View widget) {
      LocationWiseJobListFragment.FragmentData data =
          new LocationWiseJobListFragment.FragmentData("Jobs",
              designationLocation);
      BaseFragment jobListFragment =
          LocationWiseJobListFragment.getInstance();
      Bundle bundle = new Bundle();
      bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
      jobListFragment.setArguments(bundle);
      fragmentCallbackListener.showFragment(jobListFragment, false);
    }

    @Override public void updateDrawState(TextPaint ds) {
      ds.setUnderlineText(false);
    }
  }

  /**
   * Carries the job id, the logged-in user's id and the screen title between components as a
   * Parcelable; onResume reads all three.
   */
  public static class FragmentData implements BaseFragmentData {
    public static final Parcelable.Creator<FragmentData> CREATOR =
        new Parcelable.Creator<FragmentData>() {
          @Override public FragmentData createFromParcel(Parcel source) {
            return new FragmentData(source);
          }

          @Override public FragmentData[] newArray(int size) {
            return new FragmentData[size];
          }
        };
    /**
     * These three fields are written and read in the same order in writeToParcel and the Parcel
     * constructor; changing one order without the other swaps values.
     */
    String JobUniqueId;
    String LoggedInUserId;
    String Title;

    public FragmentData(@NonNull String jobUniqueId, @NonNull String loggedInUserId) {
      super();
      JobUniqueId = jobUniqueId;
      LoggedInUserId = loggedInUserId;
    }

    /**
     * Title stays null until set, and getFragmentTitle returns it as is for the action bar.
     */
    public void setTitle(@NonNull String title) {
      Title = title;
    }

    public String getJobUniqueId() {
      return JobUniqueId;
    }

    public String getLoggedInUserId() {
      return LoggedInUserId;
    }

    @Override public String getFragmentName() {
      // Returns the outer fragment's TAG, so every FragmentData reports "JobDetailFragment".
      return TAG;
    }

    @Override public String getFragmentTitle() {
      return Title;
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      // writeString accepts null, so an unset Title survives the round trip as null.
      dest.writeString(JobUniqueId);
      dest.writeString(LoggedInUserId);
      dest.writeString(Title);
    }

    private FragmentData(Parcel in) {
      this.JobUniqueId = in.readString();
      this.LoggedInUserId = in.readString();
      this.Title = in.readString();
    }
  }
}

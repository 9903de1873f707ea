/*
 * Shows a form where the user writes a story and submits it. The layout and the presenter are set
 * up only on the first onCreateView. submitStory trims the text and either passes it to the
 * presenter or flags the empty field. The presenter replies through onStoryPosted, showAlert, the
 * progress calls and logoutUser. onStoryPosted opens a centered dialog that cannot be cancelled,
 * and its OK button finishes the hosting activity with RESULT_OK. The nested FragmentData carries
 * the screen title through a Parcel.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.ShareYourStoryContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.ShareYourStoryPresenter;

public class ShareYourStoryFragment extends BaseFragment implements ShareYourStoryContract.View{


	public static ShareYourStoryFragment getInstance() {
		return new ShareYourStoryFragment();
	}
	public static final String TAG = "ShareYourStoryFragment";

	/**
	 * Cached root view, so the binding and the presenter are created once per fragment instance.
	 */
	private View rootView;
	EditText mStoryEditText;

	TextView mSubmitStoryButton;

	LoadingView loadingView;

	/**
	 * Created in onCreateView, replaceable through setPresenter and released in onDestroy.
	 * submitStory needs it to be non-null.
	 */
	private ShareYourStoryContract.Presenter mPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_share_story_layout, container, false);
			ButterKnife.bind(this, rootView);
			mPresenter = new ShareYourStoryPresenter(this);
		}
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				fragmentCallbackListener.showFragment(this,true);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStoryPosted(String message) {
		// A null message shows nothing and leaves the activity open.
		if (message != null) {
			showCustomAlert(getActivity(), message, Gravity.CENTER);
		}
	}

	@Override
	public boolean isNetworkConnected() {
		return super.isNetworkConnected();
	}

	@Override
	public void showNetworkErrorSnackBar() {
		if (getView() == null) {
			return;
		}

		Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
				Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void showEmptyDetailError() {

	}

	@Override
	public void finishActivity() {
		// The activity that started this one receives RESULT_OK.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	@Override
	public boolean isActive() {
		return isAdded();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter releases what it holds before the reference is dropped.
		mPresenter.destroyInstances();
		mPresenter = null;
	}

	@Override
	public void setPresenter(ShareYourStoryContract.Presenter presenter) {
		mPresenter = presenter;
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
		// A null message shows no dialog at all, while an empty one still shows an empty dialog.
		if (message != null) {
			AlertDialogManager.showAlertDialog(getActivity(), message);
		}
	}

	@Override
	public void logoutUser() {
		RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
		LoginManager.getInstance().logoutUser(getActivity());
		startActivity(new Intent(getActivity(), LoginActivity.class));
		ActivityCompat.finishAffinity(getActivity());
	}

	public void submitStory() {
		// Whitespace-only input counts as empty: three spaces trim to an empty string and fail the
		// check. Only the trimmed text is posted.
		if (!mStoryEditText.getText().toString().trim().equals("")) {
			mPresenter.postStory(mStoryEditText.getText().toString().trim());
		} else {
			// The field takes focus and shows its inline error, and nothing is sent.
			mStoryEditText.requestFocus();
			mStoryEditText.setError("Please enter your story.");
		}
	}

	@Override
	String getViewNameForLog() {
		return "ShareYourStoryFragment";
	}

	/**
	 * Builds a dialog whose only exit is OK, which finishes the activity before cancelling the
	 * dialog.
	 */
	private void showCustomAlert(Context context, String msg, int gravity) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, int id) {
					finishActivity();
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.show();
			// Both flags stop back presses and outside taps from closing the dialog.
			alert.setCanceledOnTouchOutside(false);
			alert.setCancelable(false);
			// The message view is looked up after show, once the dialog's content exists. Any
			// exception here, including a missing message view, is swallowed by the catch.
			TextView messageText = (TextView) alert.findViewById(android.R.id.message);
			messageText.setGravity(gravity);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Same parcel layout as the settings screen's FragmentData: one title string, which setTitle
	 * can change after construction.
	 */
	public static class FragmentData implements BaseFragmentData{
		String Title;
		public FragmentData(String title){
			this.Title = title;
		}
		@Override
		public String getFragmentTitle() {
			return Title;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		@Override
		public String getFragmentName() {
			return ShareYourStoryFragment.TAG;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.Title);
		}

		private FragmentData(Parcel in) {
			this.Title = in.readString();
		}

		public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
			@Override
			public FragmentData createFromParcel(Parcel source) {
				return new FragmentData(source);
			}

			@Override
			public FragmentData[] newArray(int size) {
				return new FragmentData[size];
			}
		};
	}
}

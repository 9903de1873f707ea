/*
 * Lets a user edit personal profile details and replace the profile photo. onCreateView builds the
 * view once, creates a presenter and asks it for countries, education levels and the saved
 * profile. The presenter's callbacks fill mCountryList, mEducationList and mGeneralProfile, and
 * the save menu item shows only once a profile is present. Saving checks the required fields,
 * copies the form into mGeneralProfile and hands it to the presenter. The photo flow runs the
 * camera or a picker, then ImageCropperActivity, then a background multipart upload in
 * SelectedImage, while DatePickerFragment writes the birth date as MM/dd/yyyy text.
 */
package com.norravan.csharpcorner.views.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.EditInformationActivity;
import com.norravan.csharpcorner.activities.ImageCropperActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.ImageUtils;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.contracts.EditPersonalInfoContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.EducationData;
import com.norravan.csharpcorner.views.models.GeneralSetting;
import com.norravan.csharpcorner.views.presenters.EditPersonalInfoPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class EditPersonalInfoFragment extends BaseFragment implements EditPersonalInfoContract.View {

	public static final String TAG = "EditPersonalInfoFragment";

	/**
	 * Item id used to add and remove the save action; onOptionsItemSelected matches this same id.
	 */
	private static final int MENU_SAVE_ICON = 0;
	/**
	 * Request codes that route permission and activity results back to the right handler; they
	 * must stay distinct from each other and from AppConstant.IMAGE_CROP_REQUEST.
	 */
	private static final int PERMISSION_EXTERNAL_STORAGE = 123;
	private static final int REQUEST_CAMERA = 124;
	private static final int SELECT_FILE = 125;
	private final int IMAGE_MAX_SIZE = 1024;

	EditText mFirstNameEditText;
	EditText mLastNameEditText;
	EditText mDobEditText;
	EditText mZipCodeEditText;
	EditText mAddress1EditText;
	EditText mAddress2EditText;
	EditText mStateEditText;
	EditText mCountryEditText;
	EditText mCityEditText;
	EditText mFaxEditText;
	EditText mEducationEditText;
	LoadingView loadingView;
	private View v;
	@BindView(R.id.image_view_user_profile_pic)
	CircleImageView mUserImageView;

	/**
	 * Id of the education entry matched while filling the form; 0 until a match is found.
	 */
	private int mEducationId = 0;
	private List<Countries> mCountryList;
	private List<EducationData> mEducationList;

	private GeneralSetting.GeneralInformation mGeneralProfile;
	private EditPersonalInfoContract.Presenter mPresenter;
	private FragmentData fragmentData;
	private Unbinder binder;

	/**
	 * Remembers which photo source was picked, so the matching intent can start after a permission
	 * prompt returns.
	 */
	private String userChoosenTask;
	private String PERMISSIONS[] = {Manifest.permission.READ_EXTERNAL_STORAGE};
	/**
	 * Checked row for the country dialog; -1 means no row is checked when the dialog opens.
	 */
	private int mCountryPosition = -1;
	private String mCountryCode = "";
	private int mEducationPosition = -1;

	public static EditPersonalInfoFragment getInstance() {
		return new EditPersonalInfoFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		// The inflated view is cached in v, so a second call reuses it and skips rebinding and
		// reloading data.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_edit_personal_info, container, false);

			binder = ButterKnife.bind(this, v);
			mPresenter = new EditPersonalInfoPresenter(this, getActivity());

			// Only when arguments are present does the fragment load the photo and ask the
			// presenter for data; without them the form stays empty.
			if (getArguments() != null) {
				fragmentData = getArguments().getParcelable(AppConstant.KEY_FRAGMENT_DATA);
				Glide.with(mContext)
						.load(fragmentData.getPhotoUrl())
						.centerCrop()
						.placeholder(R.drawable.user_placeholder)
						.dontAnimate()
						.into(mUserImageView);

				// Countries and education levels are requested before the profile so that
				// showPersonalData can match their names, but it only does so if those lists have
				// already arrived.
				mPresenter.getCountries();
				mPresenter.getEducationList();
				mPresenter.loadData();
			}
		}

		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The item is removed before it is added again, because this runs each time the menu is
		// prepared and would otherwise stack duplicate save items.
		menu.removeItem(MENU_SAVE_ICON);
		MenuItem saveMenuItem = menu.add(Menu.NONE, MENU_SAVE_ICON, Menu.NONE, "Save");
		saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Save is hidden until showPersonalData stores a profile and invalidates the menu, so the
		// save branch never runs before the profile exists.
		if (mGeneralProfile != null) {
			saveMenuItem.setVisible(true);
		} else {
			saveMenuItem.setVisible(false);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_SAVE_ICON:
				// Required fields are checked in order (first name, country, zip, education), and
				// only the first empty one is reported.
				if (mFirstNameEditText.getText().toString().trim().isEmpty()) {
					showAlert(getString(R.string.error_empty_first_name));
				} else if (mCountryEditText.getText().toString().trim().isEmpty()) {
					showAlert(getString(R.string.error_empty_country));
				} else if (mZipCodeEditText.getText().toString().trim().isEmpty()) {
					showAlert(getString(R.string.error_empty_zip_code));
				} else if (mEducationEditText.getText().toString().trim().isEmpty()) {
					showAlert(getString(R.string.error_empty_education));
				} else {
					// Every field is trimmed and written back into the loaded profile object,
					// which is then sent whole to the presenter.
					mGeneralProfile.setFirstName(mFirstNameEditText.getText().toString().trim());
					mGeneralProfile.setLastname(mLastNameEditText.getText().toString().trim());
					mGeneralProfile.setDOB(mDobEditText.getText().toString().trim());
					mGeneralProfile.setAddress1(mAddress1EditText.getText().toString().trim());
					mGeneralProfile.setAddress2(mAddress2EditText.getText().toString().trim());
					mGeneralProfile.setCountry(mCountryEditText.getText().toString().trim());
					mGeneralProfile.setState(mStateEditText.getText().toString().trim());
					mGeneralProfile.setCity(mCityEditText.getText().toString().trim());
					mGeneralProfile.setZip(mZipCodeEditText.getText().toString().trim());
					mGeneralProfile.setFax(mFaxEditText.getText().toString().trim());
					mGeneralProfile.setEducation(mEducationEditText.getText().toString().trim());
					mPresenter.updatePersonalInfo(mGeneralProfile);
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife binding; it is cleared so a repeat call does nothing.
		if (binder != null) {
			binder.unbind();
			binder = null;
		}
	}

	@Override
	String getViewNameForLog() {
		return EditPersonalInfoFragment.TAG;
	}

	@OnClick(R.id.linear_layout_profile_pic)
	void onProfilePicClicked() {
		selectImage();
	}

	@OnClick(R.id.edit_text_country)
	void onCountryClicked() {
		// The picker opens only after the presenter has delivered a non-empty list; taps before
		// that do nothing.
		if (mCountryList != null && mCountryList.size() > 0) {
			showCountryDialog();
		}
	}

	@OnClick(R.id.edit_text_education)
	void onEducationClicked() {
		if (mEducationList != null && mEducationList.size() > 0) {
			showEducationDialog();
		}
	}

	@OnClick(R.id.edit_text_date_of_birth)
	void updateBirthday() {
		// An empty field opens the picker eleven years and one day earlier than today's date.
		if (TextUtils.isEmpty(mDobEditText.getText().toString().trim())) {
			Calendar calendar = Calendar.getInstance();
			// prepare variables
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			DatePickerFragment datePickerFragment = new DatePickerFragment();
			datePickerFragment.setDate(mDobEditText, year - 11, month, day - 1);
			datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
		} else {
			// Existing MM/dd/yyyy text is reformatted as yyyy/MM/dd so it can be split into
			// numbers; text that does not parse leaves target null and the picker does not open.
			String target = null;
			SimpleDateFormat sourceFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
			SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
			try {
				Date date = sourceFormat.parse(mDobEditText.getText().toString().trim());
				target = targetFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (target == null) {
				return;
			}

			String[] splitted = target.split("/");
			int year = Integer.parseInt(splitted[0]);
			// Calendar and DatePicker months are zero based, so a month part of 07 becomes 6.
			int month = Integer.parseInt(splitted[1]) - 1;
			int day = Integer.parseInt(splitted[2]);
			DatePickerFragment datePickerFragment = new DatePickerFragment();
			datePickerFragment.setDate(mDobEditText, year, month, day);
			datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
		}
	}

	@Override
	public void showNetworkErrorSnackBar() {
		if (getView() != null) {
			Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean isActive() {
		return isAdded();
	}

	@Override
	public void showPersonalData(GeneralSetting personalData) {
		// Only the first general information entry is used; a null result or an empty list leaves
		// the form unchanged.
		if (personalData == null) {
			return;
		}
		if (personalData.getGeneralInformation().size() > 0) {
			mGeneralProfile = personalData.getGeneralInformation().get(0);
			// Rebuilding the menu now that mGeneralProfile is set makes the save item visible.
			getActivity().invalidateOptionsMenu();

			mFirstNameEditText.setText(personalData.getGeneralInformation().get(0).getFirstName());
			mLastNameEditText.setText(personalData.getGeneralInformation().get(0).getLastname() != null ? personalData.getGeneralInformation().get(0).getLastname() : "");
			mDobEditText.setText(personalData.getGeneralInformation().get(0).getDOB() != null ? personalData.getGeneralInformation().get(0).getDOB() : "");
			mAddress1EditText.setText(personalData.getGeneralInformation().get(0).getAddress1() != null ? personalData.getGeneralInformation().get(0).getAddress1() : "");
			mAddress2EditText.setText(personalData.getGeneralInformation().get(0).getAddress2() != null ? personalData.getGeneralInformation().get(0).getAddress2() : "");
			mStateEditText.setText(personalData.getGeneralInformation().get(0).getState() != null ? personalData.getGeneralInformation().get(0).getState() : "");
			mCityEditText.setText(personalData.getGeneralInformation().get(0).getCity() != null ? personalData.getGeneralInformation().get(0).getCity() : "");
			// A zip or fax stored as the string "0" is shown as an empty field.
			mZipCodeEditText.setText(mGeneralProfile.getZip() != null && !mGeneralProfile.getZip().equals("0") ? personalData.getGeneralInformation().get(0).getZip() : "");
			mFaxEditText.setText(personalData.getGeneralInformation().get(0).getFax() != null && !mGeneralProfile.getFax().equals("0") ? personalData.getGeneralInformation().get(0).getFax() : "");

			// The stored country name is matched case-insensitively against the list, and on a
			// match the position is kept so the country dialog opens with that row checked.
			if (mCountryList != null) {
				int index = getIndexByCountryName(mCountryList, personalData.getGeneralInformation().get(0).getCountry());
				if (index != -1) {
					mCountryEditText.setText(mCountryList.get(index).getName());
					mCountryPosition = index;
					mCountryCode = mCountryList.get(index).getCode();
				}
			}

			// The same matching for education keeps the position and id of the entry whose name
			// matches.
			if (mEducationList != null) {
				int index = getIndexByEducationName(mEducationList, personalData.getGeneralInformation().get(0).getEducation());
				if (index != -1) {
					mEducationEditText.setText(mEducationList.get(index).getName());
					mEducationPosition = index;
					mEducationId = mEducationList.get(index).getId();
				}
			}
		}
	}

	@Override
	public void showCountries(List<Countries> countries) {
		// Only stored here; the dialog reads this list when the country field is tapped.
		mCountryList = countries;
	}

	@Override
	public void showEducationData(List<EducationData> educationDatum) {
		mEducationList = educationDatum;
	}

	@Override
	public void showEmptyProgress() {

	}

	@Override
	public void showEmptyView(boolean visible) {

	}

	@Override
	public void updateFinish() {
		// Returns RESULT_OK to the activity that started this screen and closes it after a
		// successful update.
		Intent data = new Intent();
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	@Override
	public void showProgress() {
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void setPresenter(EditPersonalInfoContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void showAlert(String message) {
		// Null or empty messages are ignored, so callers can pass server messages without checking
		// them.
		if (message != null && !message.isEmpty()) {
			AlertDialogManager.showAlertDialog(getActivity(), message);
		}
	}

	@Override
	public void logoutUser() {
		// Clear all saved data
		RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
		LoginManager.getInstance().logoutUser(getActivity());

		@SuppressLint("PrivateResource") Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
		ActivityCompat.finishAffinity(getActivity());
	}

	@Override
	public boolean isNetworkConnected() {
		return super.isNetworkConnected();
	}

	private void selectImage() {
		final CharSequence[] items = {"Take Photo", "Choose from Library"};

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select Photo");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Without the storage permission, the choice is still recorded in userChoosenTask,
				// and onRequestPermissionsResult starts the matching intent once access is
				// granted.
				boolean hasPermission = Utility.hasPermissions(getActivity(), PERMISSIONS);
				if (!hasPermission) {
					ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_EXTERNAL_STORAGE);
				}

				if (items[item].equals("Take Photo")) {
					userChoosenTask = "Take Photo";
					if (hasPermission) {
						cameraIntent();
					}
				} else if (items[item].equals("Choose from Library")) {
					userChoosenTask = "Choose from Library";
					if (hasPermission) {
						galleryIntent();
					}
				}
			}
		});
		builder.show();
	}

	private void cameraIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void galleryIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Results return to onActivityResult under SELECT_FILE.
		startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Runs only for this fragment's request code with the first permission granted; a denial
		// leaves the photo unchanged.
		if (requestCode == PERMISSION_EXTERNAL_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (userChoosenTask.equals("Take Photo")) {
				cameraIntent();
			} else if (userChoosenTask.equals("Choose from Library")) {
				galleryIntent();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both the gallery and the camera results lead to the cropper, and its result leads to the
		// upload.
		if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
			onSelectFromGalleryResult(data);
		} else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
			onCaptureImageResult(data);
		} else if (requestCode == AppConstant.IMAGE_CROP_REQUEST && resultCode == Activity.RESULT_OK) {
			handleCrop(resultCode, data);
		}
	}

	private void cropCapturedImage(Uri imageUri) {
		Intent i = new Intent(getActivity(), ImageCropperActivity.class);
		// The cropper receives the image location as a string extra and returns the cropped
		// location under the same key.
		i.putExtra("imageUri", imageUri.toString());
		startActivityForResult(i, AppConstant.IMAGE_CROP_REQUEST);
	}

	private void handleCrop(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = Uri.parse(data.getStringExtra("imageUri"));
			// Clearing the image first makes the view reload even when the cropped file keeps the
			// same URI.
			mUserImageView.setImageURI(null);
			mUserImageView.setImageURI(uri);
			// Runs the upload off the main thread with the file path and the current user's author
			// id, in the order doInBackground reads them.
			new SelectedImage().execute(uri.getPath(), LoginManager.getInstance().getUserData().getAuthorID());
		}
	}

	private void onSelectFromGalleryResult(Intent data) {
		Uri uri = data.getData();
		cropCapturedImage(uri);
	}

	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	private void onCaptureImageResult(Intent data) {
		// The camera intent is started without an output file, so only the small bitmap in the
		// "data" extra is used.
		Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The bitmap is encoded as JPEG at quality 90 and written to external storage under a name
		// built from the current time in milliseconds, then handed to the cropper.
		thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

		File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

		FileOutputStream outputStream;
		try {
			destination.createNewFile();
			outputStream = new FileOutputStream(destination);
			outputStream.write(bytes.toByteArray());
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		cropCapturedImage(Uri.fromFile(destination));
	}

	/**
	 * Date dialog that writes the chosen date into a given EditText as MM/dd/yyyy text; setDate
	 * must be called before show, because onCreateDialog reads the stored fields.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener {
		EditText dateEditText;
		int year, month, day;
		/**
		 * Set on cancel so onDismiss skips writing the date; a confirmed date leaves it false and
		 * the field is updated.
		 */
		private boolean isCancelled = false;

		public void setDate(EditText editText, int year, int month, int day) {
			dateEditText = editText;
			this.year = year;
			this.month = month;
			this.day = day;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			super.onCancel(dialog);
			isCancelled = true;
		}

		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			DatePickerDialog dateDialog;
			dateDialog = new DatePickerDialog(getActivity(), this, year, month, day);

			final DatePicker datePicker = dateDialog.getDatePicker();
			// Dates after the current moment cannot be picked.
			datePicker.setMaxDate(System.currentTimeMillis());

			dateDialog.setCanceledOnTouchOutside(true);
			dateDialog.setCancelable(true);
			return dateDialog;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Only stores the chosen values; the text is written in onDismiss, which also runs
			// after a confirm.
			setDate(dateEditText, year, month, day);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			if (!isCancelled) {
				final Calendar c = Calendar.getInstance();
				c.set(year, month, day);
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				String strDate = sdf.format(c.getTime());
				dateEditText.setText(strDate);
			}
		}
	}

	/**
	 * Shows a non-cancelable progress dialog while uploading. An empty result shows a network
	 * error; otherwise isProfilePicEdit is set.
	 */
	private class SelectedImage extends AsyncTask<String, Void, String> {

		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(getActivity());
			progress.setCancelable(false);
			progress.setCanceledOnTouchOutside(false);
			progress.setMessage("Uploading...");
			progress.show();
		}

		@Override
		protected String doInBackground(String... path) {
			// path[0] is the image file path and path[1] is the author id, matching the order in
			// handleCrop.
			return uploadSelectedImage(path[0], path[1]);
		}

		@Override
		protected void onPostExecute(String resultPath) {
			super.onPostExecute(resultPath);
			if (progress != null) {
				progress.dismiss();
			}
			// uploadSelectedImage returns the server path on success and an empty string on any
			// failure, so an empty result is treated as a network error.
			if (resultPath != null && !resultPath.isEmpty()) {
				EditInformationActivity.isProfilePicEdit = true;
			} else {
				showNetworkErrorSnackBar();
			}
		}
	}

	private void showCountryDialog() {
		final ArrayList<String> countryName = new ArrayList<>();
		final ArrayList<String> countryCode = new ArrayList<>();

		for (Countries countries : mCountryList) {
			countryName.add(countries.getName());
			countryCode.add(countries.getCode());
		}

		// The list order matches mCountryList, so a checked row index is also an index into that
		// list.
		final CharSequence[] items = countryName.toArray(new CharSequence[countryName.size()]);
		new AlertDialog.Builder(getActivity())
				.setTitle("Select Country")
				.setSingleChoiceItems(items, mCountryPosition, null)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// User clicked OK, so save the result somewhere
						// or return them to the component that opened the dialog
						dialog.dismiss();

						mCountryPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

						// -1 means nothing is checked, so the field keeps its current text.
						if (mCountryPosition == -1) {
							return;
						}

						mCountryEditText.setText(mCountryList.get(mCountryPosition).getName());
					}
				}).show();
	}

	private void showEducationDialog() {
		final ArrayList<String> educationName = new ArrayList<>();
		final ArrayList<Integer> educationCodes = new ArrayList<>();

		for (EducationData educationData : mEducationList) {
			educationName.add(educationData.getName());
			educationCodes.add(educationData.getId());
		}

		final CharSequence[] items = educationName.toArray(new CharSequence[educationName.size()]);
		new AlertDialog.Builder(getActivity())
				.setTitle("Select Education")
				.setSingleChoiceItems(items, mEducationPosition, null)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// User clicked OK, so save the result somewhere
						// or return them to the component that opened the dialog
						dialog.dismiss();

						// The checked row index maps straight to mEducationList, because the item
						// labels were built in list order.
						mEducationPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

						if (mEducationPosition == -1) {
							return;
						}

						mEducationEditText.setText(mEducationList.get(mEducationPosition).getName());
					}
				}).show();
	}

	/**
	 * Linear scan for the first case-insensitive name match, returning -1 when none matches or
	 * when countryName is null, since equalsIgnoreCase returns false for null.
	 */
	private int getIndexByCountryName(List<Countries> countriesList, String countryName) {
		for (int i = 0, itemsSize = countriesList.size(); i < itemsSize; i++) {
			Countries country = countriesList.get(i);
			String itemCountryName = country.getName();
			if (itemCountryName != null && itemCountryName.equalsIgnoreCase(countryName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same scan as getIndexByCountryName, applied to education names.
	 */
	private int getIndexByEducationName(List<EducationData> educationList, String educationName) {
		for (int i = 0, itemsSize = educationList.size(); i < itemsSize; i++) {
			EducationData education = educationList.get(i);
			String itemEducation = education.getName();
			if (itemEducation != null && itemEducation.equalsIgnoreCase(educationName)) {
				return i;
			}
		}
		return -1;
	}

	private String uploadSelectedImage(String imagePath, String authorId) {
		String url = ApiManager.getProfilePhotoUploadUrl();
		File compressedFile = null;

		try {
			File sourceFile = new File(imagePath);

			// The image is compressed into a temporary file in the cache directory, which the
			// finally block deletes on every path once it exists.
			compressedFile = File.createTempFile("temp", ".png", mContext.getCacheDir());
			boolean result = ImageUtils.compressImage(sourceFile.getAbsolutePath(), compressedFile.getAbsolutePath());

			// A failed compression returns an empty string, which the caller treats as a failure.
			if (!result) {
				return "";
			}

			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpPost post = new HttpPost(url);

			// Building post parameters
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();

			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

			// The server receives the image under the part name "FileName" and the user under
			// "UserId".
			builder.addBinaryBody("FileName", compressedFile, ContentType.MULTIPART_FORM_DATA, compressedFile.getName());
			builder.addTextBody("UserId", authorId);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			post.setEntity(builder.build());

			// Set header
			LoginManager.getInstance().addDefaultHeadersToPost(post);

			// Making server call
			HttpResponse httpResponse = httpClient.execute(post);
			LoginManager.getInstance().handleResponseHeader(httpResponse);

			String jsonResult = EntityUtils.toString(httpResponse.getEntity());
			JSONObject object = new JSONObject(jsonResult);
			// The server's reply must be a JSON object with a "FilePath" string, which becomes the
			// task result.
			return object.getString("FilePath");
		} catch (Exception e) {
			// Any failure, including a missing "FilePath" key, is logged and gives an empty result.
			Log.d("readJSONFeed", e.getLocalizedMessage());
		} finally {
			if (compressedFile != null) {
				compressedFile.delete();
			}
		}
		return "";
	}

	/**
	 * Parcelable arguments for this fragment, carrying a title and the current photo URL that
	 * onCreateView loads into the avatar.
	 */
	public static class FragmentData implements BaseFragmentData {
		String Title;
		String PhotoUrl;

		public FragmentData(String Title) {
			this.Title = Title;
		}

		@Override
		public String getFragmentName() {
			// Every instance reports the outer fragment's TAG as its name.
			return TAG;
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

		public String getPhotoUrl() {
			return PhotoUrl;
		}

		public void setPhotoUrl(String photoUrl) {
			PhotoUrl = photoUrl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Title and then PhotoUrl are written in the same order that the Parcel constructor
			// reads them back, and the two must stay in step.
			dest.writeString(this.Title);
			dest.writeString(this.PhotoUrl);
		}

		private FragmentData(Parcel in) {
			this.Title = in.readString();
			this.PhotoUrl = in.readString();
		}

		/**
		 * Used by getParcelable in onCreateView to rebuild the data from the arguments bundle.
		 */
		public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
			public FragmentData createFromParcel(Parcel source) {
				return new FragmentData(source);
			}

			public FragmentData[] newArray(int size) {
				return new FragmentData[size];
			}
		};
	}
}

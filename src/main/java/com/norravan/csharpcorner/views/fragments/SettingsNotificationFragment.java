/*
 * Shows notification settings as a list of header rows and checkbox rows, loads their saved values
 * from the server, lets the user toggle them, and posts them back when Submit is chosen.
 * onCreateView builds the rows once, all unchecked, and starts a GET request. A successful reply
 * refills the same list from the first parsed settings object and refreshes the adapter. Taps flip
 * a row's flag, but the Email row first needs a verified email and otherwise offers to resend the
 * verification mail. updateSettings reads the flags from fixed row positions, so setUpList and
 * updateValues must keep the same row order.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.NotificationSettingsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the list's item click listener in setUpList, so row taps arrive in
 * onItemClick.
 */
public class SettingsNotificationFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Caches the three views of one row layout; getView stores it as the row's tag so a recycled
     * row skips the findViewById lookups. A row shows either the header text, or the content text
     * with its checkbox, never both.
     */
    public static class ViewHolder {
        public TextView headerTextView;
        public TextView contentTextView;
        public CheckBox contentCheckBox;
    }

    public final static String TAG = "SettingsNotificationFragment";
    /**
     * Menu item id of Submit, matched in onOptionsItemSelected and looked up in
     * onPrepareOptionsMenu so the item is added only once.
     */
    private static final int MENU_SUBMIT = 0;
    /**
     * Inflated layout kept across onCreateView calls; while it is non-null, the rows, the adapter
     * and the load request are not set up again.
     */
    private View mView;
    private Unbinder binder;

    private CheckedTextView checktext;
    /**
     * Row model shared with the adapter; positions 1, 3 and 4 hold the Email, Like and Comment
     * rows whose flags updateSettings sends.
     */
    private ArrayList<SubDataHolder> mSettingRows = new ArrayList<SubDataHolder>();
    private MyNotificationSettingsAdapter notificationSettingsAdapter;
    @BindView(R.id.notification_setting_list)ListView mListView;
    @BindView(R.id.loading_view)LoadingView loadingView;
    /**
     * First settings object from the server; it stays null until a load succeeds, and onItemClick
     * treats null like an unverified email.
     */
    private NotificationSettingsData currentData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the framework does not call onPrepareOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_notification_settings, container, false);
            binder = ButterKnife.bind(this, mView);

            checktext = (CheckedTextView) inflater.inflate(R.layout.simple_list_item_single_choice, container, false).findViewById(R.id.checktextview);

            // setUpList creates the adapter that updateValues later notifies, so it must run
            // before the load request is queued.
            setUpList();
            getData();
        }
        return mView;
    }

    /**
     * Returns a new fragment with no arguments; all state is built later in onCreateView.
     */
    public static SettingsNotificationFragment getInstance() {
        return new SettingsNotificationFragment();
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu can be prepared many times, and this lookup keeps a single Submit item.
        if (menu.findItem(MENU_SUBMIT) == null) {
            menu.add(Menu.NONE, MENU_SUBMIT, Menu.NONE, "Submit")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation calls showFragment(this, true) on the host, the same call used after a
            // successful save.
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;
            case MENU_SUBMIT:
                // Sends the current checkbox states; the screen is left only once the server
                // reports success.
                updateSettings();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The adapter holds the same list object as mSettingRows. The fragment changes that list in
     * place and then calls notifyDataSetChanged, so the list must never be reassigned.
     */
    private class MyNotificationSettingsAdapter extends BaseAdapter {
        /**
         * Used only to get the LayoutInflater when a new row view has to be created.
         */
        private Context context;
        private ArrayList<SubDataHolder> subDataItems;

        public MyNotificationSettingsAdapter(Context context,
                                          ArrayList<SubDataHolder> subDataItems) {
            this.context = context;
            this.subDataItems = subDataItems;
        }

        public int getCount() {
            return subDataItems.size();
        }

        public Object getItem(int position) {
            return subDataItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.fragment_settings_notification_row, parent, false);
                holder = new ViewHolder();
                holder.contentTextView = convertView.findViewById(R.id.settings_notification_row_contentTextView);
                holder.headerTextView = convertView.findViewById(R.id.settings_notification_row_headerTextView);
                holder.contentCheckBox = convertView.findViewById(R.id.settings_notification_row_checkBox);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

                if(subDataItems.get(position).getIsHeader()){
                    holder.headerTextView.setVisibility(View.VISIBLE);
                    holder.contentTextView.setVisibility(View.GONE);
                    holder.contentCheckBox.setVisibility(View.GONE);

                    holder.headerTextView.setText(subDataItems.get(position).getName());

                }else{
                    holder.headerTextView.setVisibility(View.GONE);
                    holder.contentTextView.setVisibility(View.VISIBLE);
                    holder.contentCheckBox.setVisibility(View.VISIBLE);

                    holder.contentTextView.setText(subDataItems.get(position).getName());
                    // Set from the model on every bind, so a recycled row never keeps another
                    // row's check state.
                    holder.contentCheckBox.setChecked(subDataItems.get(position).getIsSelected());
                }


            return convertView;
        }

    }


    /**
     * One list row: a header uses only its name, while a setting row also carries its checked
     * flag.
     */
    private class SubDataHolder {
        String name;
        boolean isSelected;
        boolean isHeader;

        public SubDataHolder(String name, boolean isSelected, boolean isHeader) {
            this.name = name;
            this.isSelected = isSelected;
            this.isHeader = isHeader;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean getIsHeader() {
            return isHeader;
        }

        public void setIsHeader(boolean isHeader) {
            this.isHeader = isHeader;
        }
    }

    /**
     * Placeholder rows, all unchecked, stay visible until the server reply arrives. The order
     * header, Email, header, Like, Comment fixes the positions 1, 3 and 4 that updateSettings
     * reads.
     */
    private void setUpList() {


        mSettingRows.add(new SubDataHolder("EMAIL NOTIFICATIONS", false, true));
        mSettingRows.add(new SubDataHolder("Email", false, false));
        mSettingRows.add(new SubDataHolder("PUSH NOTIFICATIONS", false, true));
        mSettingRows.add(new SubDataHolder("Like", false, false));
        mSettingRows.add(new SubDataHolder("Comment", false, false));

        // Gets the same list object as mSettingRows, so later in-place edits show after
        // notifyDataSetChanged.
        notificationSettingsAdapter = new MyNotificationSettingsAdapter(getActivity(), mSettingRows);

        mListView.setAdapter(notificationSettingsAdapter);
        mListView.setDividerHeight(1);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the five rows in the same order from currentData, so it may run only after
     * currentData is set, as onResponse does. Clearing and refilling keeps the list object the
     * adapter holds.
     */
    private void updateValues(){
        mSettingRows.clear();
        mSettingRows.add(new SubDataHolder("EMAIL NOTIFICATIONS", false, true));
        mSettingRows.add(new SubDataHolder("Email", currentData.isNotification(), false));
        mSettingRows.add(new SubDataHolder("PUSH NOTIFICATIONS", false, true));
        mSettingRows.add(new SubDataHolder("Like", currentData.isPushNotificationLike(), false));
        mSettingRows.add(new SubDataHolder("Comment", currentData.isPushNotificationComment(), false));
        notificationSettingsAdapter.notifyDataSetChanged();
    }

    /**
     * Checks loadingView for null, because the binding class sets it to null in unbind.
     */
    private void showProgress(String message) {
        if (loadingView != null){
            loadingView.showWithText(message);
        }
    }

    private void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Loads the saved settings with a GET request. Every outcome hides the progress view, but only
     * a parsed, non-empty array changes the rows; on any failure the unchecked placeholders
     * remain.
     */
    private void getData(){
        showProgress("Loading..");
        String url = ApiManager.getSettingNotificationUrl();
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                // getView returns null once the fragment's view is gone; the callback then returns
                // early and touches no view.
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onErrorMessage(String error) {
                if (getView() == null){
                    return;
                }
                hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                try {

                    Gson gson = new Gson();
                    // The reply is read as a JSON array and only its first element is used. An
                    // empty array leaves the rows unchanged, and a malformed body throws and is
                    // caught below.
                    NotificationSettingsData[] settings = gson.fromJson(response, NotificationSettingsData[].class);
                    if(settings.length > 0 ){
                        currentData = settings[0];
                        updateValues();
                    }

                }catch (Exception e) {
                    // A parse error is only printed, and the rows keep their previous values.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(getView()==null){
                    return;
                }
                hideProgress();
            }
        };

        VolleyStringGetRequest stringRequest =
                new VolleyStringGetRequest(url,true, responseListener, responseErrorListener);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts the three flags with the login headers. Success calls showFragment(this, true); each
     * failure path only hides the progress view, so the user stays on the screen and can submit
     * again.
     */
    private void updateSettings(){
        showProgress("Updating..");
        String url = ApiManager.getUpdateNotificationSettingUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();

            }

            @Override
            public void onErrorMessage(String error) {
                if (getView() == null){
                    return;
                }
                hideProgress();

            }

            @Override
            public void onFatalError(String error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();

            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                // Leaves the screen through the host only after the server has confirmed the save.
                fragmentCallbackListener.showFragment(SettingsNotificationFragment.this, true);
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        // Values are sent as the strings "true" or "false". The indices follow the row order, for
        // example index 3 is the Like row.
        params.put("Notification", String.valueOf(mSettingRows.get(1).isSelected));
        params.put("PushNotificationLike", String.valueOf(mSettingRows.get(3).isSelected));
        params.put("PushNotificationComment", String.valueOf(mSettingRows.get(4).isSelected));

        VolleyStringPostRequest stringRequest =
                new VolleyStringPostRequest(url, responseListener, responseErrorListener,
                        LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header taps do nothing. Tapping Email while currentData is null (load not finished or
        // failed) or the email is unverified opens the resend dialog instead of toggling.
        SubDataHolder holder = mSettingRows.get(position);

        if(!holder.getIsHeader()){
            if(holder.getName().equalsIgnoreCase("Email") && (currentData == null || !currentData.isEmailVerified())){
                emailDialog();
                return;
            }
            holder.setIsSelected(!holder.getIsSelected());
            // Removing and reinserting the same object at its position leaves the order unchanged;
            // notifyDataSetChanged then redraws the flipped checkbox.
            mSettingRows.remove(position);
            mSettingRows.add(position, holder);
            notificationSettingsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Explains that email notifications need a verified address. RESEND EMAIL starts resendEmail
     * and then dismisses the dialog; CANCEL leaves the Email row unchanged.
     */
    private void emailDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Verify your email address");
        builder.setMessage("To be able to receive email notification you must verify email address." +
                " Please check your email or resend email.");
        builder.setPositiveButton("RESEND EMAIL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // resendEmail shows its own progress and result dialog, so this dialog can close
                // right after the request is queued.
                resendEmail();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Posts to the send-email URL with the login headers and a single parameter. Success opens
     * emailSoccessDialog; every failure path only hides the progress view.
     */
    private void resendEmail(){
        showProgress("Sending..");
        String url = ApiManager.getSendEmailUrl();
        CSharpApplication.logError(url);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();

            }

            @Override
            public void onErrorMessage(String error) {
                if (getView() == null){
                    return;
                }
                hideProgress();

            }

            @Override
            public void onFatalError(String error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();

            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                emailSoccessDialog();

            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("test", "");

        VolleyStringPostRequest stringRequest =
                new VolleyStringPostRequest(url, responseListener, responseErrorListener,
                        LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Confirms that the mail was sent. OK dismisses the dialog and calls showFragment(this, true),
     * the same exit used after saving.
     */
    private void emailSoccessDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("C# Corner");
        builder.setMessage("The e-mail has been successfully sent. Please check your email and activate it.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                fragmentCallbackListener.showFragment(SettingsNotificationFragment.this, true);

            }
        });

        builder.create().show();
    }

    /**
     * Parcelable descriptor that carries only a title and reports TAG as the fragment name.
     * writeToParcel and the Parcel constructor must write and read that single string in the same
     * order.
     */
    public static class FragmentData implements BaseFragmentData {
        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        public String getFragmentTitle() {
            return title;
        }

        public String getFragmentName() {
            return SettingsNotificationFragment.TAG;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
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


    /**
     * Overrides the BaseFragment hook with a fixed label for this screen.
     */
    @Override
    String getViewNameForLog() {
        return "Notifications Settings View";
    }
}

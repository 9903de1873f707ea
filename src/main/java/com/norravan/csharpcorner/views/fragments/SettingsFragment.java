/*
 * Shows a fixed list of three settings categories and opens the chosen one in a
 * ContentDetailActivity. The view is inflated and bound once, then reused. The list adapter shows
 * the labels in mSettingsMenu, and clicks arrive through the view binding as a row position.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;

public class SettingsFragment extends BaseFragment {
    public static String TAG = "SettingsFragment";
    ListView mSettingsListView;
    private View mView;
    private Unbinder binder;
    private ArrayAdapter<String> mSettingsAdapter;
    /**
     * Order matters: onSettingItemClicked maps positions 0, 1 and 2 to these labels, so adding or
     * reordering entries needs a matching case there.
     */
    private String[] mSettingsMenu = new String[]{"General", "Notifications", "Social Sharing"};


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_settings, container, false);
            binder = ButterKnife.bind(this, mView);
            setUpListView();
        }
        return mView;
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Each case passes the matching settings fragment's FragmentData, built with a title, under
     * the "FragmentData" extra. For example, position 1 sends a
     * SettingsNotificationFragment.FragmentData titled "Notification Settings". Any position
     * outside 0 to 2 does nothing.
     */
    void onSettingItemClicked(int position) {
        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
        switch (position) {
            case 0:
                intent.putExtra("FragmentData", new GeneralSettingsFragment.FragmentData("General Settings"));
                startActivity(intent);
                break;
            case 1:
                intent.putExtra("FragmentData", new SettingsNotificationFragment.FragmentData("Notification Settings"));
                startActivity(intent);
                break;
            case 2:
                intent.putExtra("FragmentData", new SettingsSocialSharingFragment.FragmentData("Social Sharing Settings"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setUpListView() {
        mSettingsAdapter = new ArrayAdapter<>(getActivity(), R.layout.settings_item_row, mSettingsMenu);
        mSettingsListView.setAdapter(mSettingsAdapter);

    }

    @Override
    String getViewNameForLog() {
        return "Settings View";
    }
}

/*
 * Supplies the rows of a settings list from an array of labels, with a switch on the sixth row
 * only. getView reuses rows through the ViewHolder kept as the view tag. Each new holder gets a
 * listener that stores the switch state in mIsToAutoApprove before passing it on to the caller's
 * listener, so rows redrawn later show the switch as the user left it.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;

public class GeneralSettingAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mSettingItems;
    private OnSwitchCheckChangedListener mListener;
    /**
     * 1 shows the switch as on, and any other value shows it off.
     */
    private int mIsToAutoApprove;


    public GeneralSettingAdapter(Context context, String[] settingItems, OnSwitchCheckChangedListener listener, int isToAutoApprove) {
        mContext = context;
        mSettingItems = settingItems;
        mListener = listener;
        mIsToAutoApprove = isToAutoApprove;
    }

    @Override
    public int getCount() {
        return mSettingItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mSettingItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are inflated only when none is offered for reuse, and a recycled row already
        // carries its holder in its tag.
        if (convertView == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.general_settings_item_row, parent, false);
            viewHolder = new ViewHolder(convertView, new OnSwitchCheckChangedListener() {
                @Override
                public void onCheckChanged(boolean isChecked) {
                    mIsToAutoApprove = isChecked ? 1 : 0;
                    mListener.onCheckChanged(isChecked);
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the sixth item (auto approve) shows a switch
        if(position == 5) {
            viewHolder.switchCompat.setVisibility(View.VISIBLE);
            // Example: with the value 1 the switch is checked. After the user turns it off the
            // listener has stored 0, so a later redraw keeps it unchecked.
            viewHolder.switchCompat.setChecked(mIsToAutoApprove == 1);

        } else {
            // Hiding is needed because a recycled view may come from position 5 with its switch
            // still visible.
            viewHolder.switchCompat.setVisibility(View.GONE);
        }

        viewHolder.itemTextView.setText(mSettingItems[position]);

        return convertView;
    }


    public static class ViewHolder implements View.OnClickListener {

        public TextView itemTextView;

        public SwitchCompat switchCompat;


        private OnSwitchCheckChangedListener listener;

        public ViewHolder(View view, OnSwitchCheckChangedListener listener) {
            ButterKnife.bind(this, view);
            this.listener = listener;
            // A click listener, not a checked-change one, so only user taps reach the callback and
            // the setChecked calls in getView do not.
            switchCompat.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onCheckChanged(switchCompat.isChecked());
        }
    }

    public interface OnSwitchCheckChangedListener {
        void onCheckChanged(boolean isChecked);
    }
}

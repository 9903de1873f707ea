// Replacement for the unserved countryflags library's CountryAdapter: a spinner adapter of Country
// rows, each a TextView built in code showing the flag (emoji), the name and the dialing code.
package com.amberfog.countryflags;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CountryAdapter extends ArrayAdapter<Country> {

    public CountryAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getNum();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, 8);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, 12);
    }

    private View bindRow(int position, View convertView, int verticalPaddingDp) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(verticalPaddingDp);
        Country country = getItem(position);
        row.setText(flagOf(country.getCountryISO()) + "  " + country.getName() + " (+" + country.getCountryCode() + ")");
        return row;
    }

    private TextView newRow(int verticalPaddingDp) {
        TextView row = new TextView(getContext());
        int horizontal = dp(16);
        int vertical = dp(verticalPaddingDp);
        row.setPadding(horizontal, vertical, horizontal, vertical);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setSingleLine(true);
        row.setEllipsize(TextUtils.TruncateAt.END);
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    /** The flag emoji: each letter of the ISO code as a regional indicator symbol. */
    private static String flagOf(String iso) {
        if (iso.length() != 2 || !isAsciiUpper(iso.charAt(0)) || !isAsciiUpper(iso.charAt(1))) {
            return "";
        }
        return new String(Character.toChars(0x1F1E6 + iso.charAt(0) - 'A'))
                + new String(Character.toChars(0x1F1E6 + iso.charAt(1) - 'A'));
    }

    private static boolean isAsciiUpper(char c) {
        return c >= 'A' && c <= 'Z';
    }
}

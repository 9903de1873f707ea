/*
 * Supplies company suggestions for an auto-complete text field by querying a remote companies
 * endpoint with the typed text. The Filter fetches and parses the response off the UI thread.
 * publishResults then swaps in the new list and refreshes the dropdown, whose rows show each
 * company's name. A second path sends the same query as a Volley request that fills a list after
 * the method has already returned it.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.models.Company;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyAutoCompleteAdapter extends BaseAdapter implements Filterable {
    private static final int MAX_RESULTS = 10;
    private Context mContext;
    /**
     * Each successful filter pass replaces this list rather than adding to it; it starts empty, so
     * the adapter reports no rows until then.
     */
    private List<Company> resultList = new ArrayList<>();

    public CompanyAutoCompleteAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Company getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a platform one-line dropdown row only when no row is offered for reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            // Filtering runs on the Filter's worker thread, so the blocking HTTP call here does
            // not stall the UI.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint, or any failure below, returns results with count 0 and no
                // values.
                if (constraint != null) {
                    List<Company> companies = null;
                    URL url = null;
                    HttpURLConnection connection = null;
                    InputStream in = null;
                    try {
                        url = new URL(ApiManager.getCompaniesUrl(constraint.toString()));
                        connection = (HttpURLConnection) url.openConnection();
                        in = connection.getInputStream();
                        InputStreamReader streamReader = new InputStreamReader(in, "UTF-8");
                        BufferedReader reader = new BufferedReader(streamReader, 8192);
                        StringBuilder builder = new StringBuilder();
                        String line = null;
                        // Lines are joined without their line breaks, which does not affect JSON
                        // parsing.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        JSONObject jsonObject = new JSONObject(builder.toString());
                        // The body must be an object whose "Result" member is an array of company
                        // objects; any other shape throws and is caught below.
                        JSONArray array = jsonObject.getJSONArray("Result");
                        Company[] companiesArray = new Gson().fromJson(array.toString(), Company[].class);
                        companies = new ArrayList<>(Arrays.asList(companiesArray));
                        filterResults.values = companies;
                        filterResults.count = companies.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the stream and disconnects whether or not the request succeeded.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. With no matches, the old resultList is kept and the
                // dropdown is invalidated instead of refreshed.
                if (results != null && results.count > 0) {
                    // performFiltering stores only a List of Company in values, so this cast
                    // matches what it put there.
                    resultList = (List<Company>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Returns its list at once, still empty. On success the Volley callback fills that list later
     * and refreshes the adapter, but resultList itself is not changed.
     */
    private List<Company> getCompanyNamesList(String query) {
        String url = ApiManager.getCompaniesUrl(query);
        CSharpApplication.logDebug(url);
        final List<Company> companies = new ArrayList<>();
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                Company[] companiesArray;
                // Here the response must be a bare JSON array, unlike the "Result" wrapper the
                // filter reads.
                companiesArray = new Gson().fromJson(response, Company[].class);
                List<Company> companiesList = new ArrayList<>(Arrays.asList(companiesArray));
                companies.addAll(companiesList);
                notifyDataSetChanged();
            }

            // The error callbacks do nothing, so on failure the returned list stays empty.
            @Override
            public void onServerError(String result) {

            }

            @Override
            public void onErrorMessage(String error) {

            }

            @Override
            public void onFatalError(String error) {

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        VolleyStringGetRequest volleyStringGetRequest =
                new VolleyStringGetRequest(url, true, responseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
        return companies;
    }

    public interface CompanyAutoCompleteActionListener {
        void onErrorOccured();
    }
}

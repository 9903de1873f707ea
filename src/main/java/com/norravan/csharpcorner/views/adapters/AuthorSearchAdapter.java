/*
 * Backs an autocomplete list of authors, each row showing an author's name and circular photo.
 * Each filter pass sends the typed text, the current content type and the fixed category id to the
 * user-autocomplete endpoint. The Filter from getFilter makes the network call in
 * performFiltering, which Android's Filter runs off the main thread. publishResults then swaps in
 * the new result list and notifies the view. setContentType may be called at any time, and the
 * value is read at the next filtering pass.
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.AuthorDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorSearchAdapter extends BaseAdapter implements Filterable {
    private ArrayList<AuthorDataModel> resultList;
    private String searchKeyword;
    private int contentType;
    private int categoryId;

    public AuthorSearchAdapter(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * resultList is assigned only by publishResults, from a filtering pass with a non-null constraint.
     */
    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its views are looked up once; the holder then rides on the
        // row's tag and is reused when the view is recycled.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.author_list_row, parent, false);
            holder.authorNameText = (TextView) convertView.findViewById(R.id.author_text_view);
            holder.authorImageView = (CircleImageView) convertView.findViewById(R.id.author_image);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AuthorDataModel data = (AuthorDataModel) getItem(position);
        holder.authorNameText.setText(data.getAuthorFullName());
        // Glide shows the placeholder until the photo loads and skips its fade-in, so recycled
        // rows switch images without animation.
        Glide.with(parent.getContext()).load(data.getUserImageURL())
                .placeholder(R.drawable.user_placeholder).dontAnimate()
                .into(holder.authorImageView);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint yields empty results with count 0, which publishResults treats
                // as invalidation.
                if (constraint != null) {
                    // Retrieve the autocomplete results.
                    ArrayList<AuthorDataModel> suggestions = getAuthorSuggestion(constraint.toString(), contentType, categoryId);
                    // Assign the data to the FilterResults
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values keep the previous list, while a list that arrived empty replaces it
                // and still counts as zero results.
                if (results != null && results.values != null) {
                    resultList = (ArrayList<AuthorDataModel>) results.values;
                }
                // Zero results invalidate the data set, which an AdapterView reads as the data no
                // longer being valid; any positive count just refreshes the rows.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }


    public static class ViewHolder {
        TextView authorNameText;
        CircleImageView authorImageView;
    }

    /**
     * Fetch authors name from the server as per query.
     *
     * @param queryString coming from auto complete text view
     * @return list of AuthorDataModel objects
     */
    private static ArrayList<AuthorDataModel> getAuthorSuggestion(String queryString, int contentType, int categoryId) {
        ArrayList<AuthorDataModel> resultList = new ArrayList<>();

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // The request carries the API key header from ApiManager. getInputStream throws
            // IOException on an HTTP error status, which lands in the catch below.
            String url = ApiManager.getUserAutoCompleteListUrl(queryString, contentType, categoryId);
            URL apiUrl = new URL(url);
            conn = (HttpURLConnection) apiUrl.openConnection();
            conn.addRequestProperty(ApiManager.KEY_KEY, ApiManager.KEY);
            InputStreamReader inputStreamReader = new InputStreamReader(conn.getInputStream());
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads the body in 1024-char chunks, appending only the count actually read, until
            // end of stream returns -1.
            while ((read = inputStreamReader.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            // A bad URL or any I/O failure ends the search with an empty list, and the finally
            // block still disconnects.
            return resultList;
        } catch (IOException e) {
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonResponseData = new JSONObject(jsonResults.toString());
            // The response must be a JSON object whose Result array holds the authors; Gson then
            // maps each array element to an AuthorDataModel.
            JSONArray jsonResponseArray = jsonResponseData.getJSONArray("Result");
            AuthorDataModel[] authorssArray = new Gson().fromJson(
                    jsonResponseArray.toString(),
                    AuthorDataModel[].class
            );

            if (authorssArray != null && authorssArray.length > 0) {
                List<AuthorDataModel> authors = Arrays.asList(authorssArray);
                resultList.addAll(authors);
            }
        } catch (JSONException e) {
            // A JSON error is logged, and the list is returned empty.
            e.printStackTrace();
        }

        return resultList;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}

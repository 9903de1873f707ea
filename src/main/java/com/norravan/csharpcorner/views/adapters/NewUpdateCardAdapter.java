/*
 * Supplies card views for a list of NewUpdateDataModel entries through BaseAdapter, each card
 * showing a user's name and photo. getView reuses a passed-in view when there is one, taking its
 * ViewHolder from the view's tag. Otherwise it inflates the card layout and stores a new holder as
 * the tag. The photo is loaded with Glide, center-cropped with a placeholder and a cross-fade.
 */
package com.norravan.csharpcorner.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.NewUpdateDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewUpdateCardAdapter extends BaseAdapter {

    private static final int AVATAR_WIDTH = 150;
    private static final int AVATAR_HEIGHT = 300;
    private List<NewUpdateDataModel> Data;
    private Activity context;

    public NewUpdateCardAdapter(Activity context, List<NewUpdateDataModel> Data) {
        this.Data = Data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int position) {
        return Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the position rather than the entry when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The entry is read first, so a position past the end of the list throws before any view
        // work.
        NewUpdateDataModel update = Data.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // A recycled view already carries its holder in its tag, so the findViewById lookups run
        // once per inflated card.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.card_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name and photo are set on every call because a recycled card still shows its previous
        // entry.
        holder.name.setText(update.getUserName());

        Glide.with(context)
                .load(ApiManager.getImageUrl(update.getUserPhotoUrl()))
                .centerCrop()
                .placeholder(R.drawable.default_placeholder)
                .crossFade()
                .into(holder.userImage);

        return convertView;
    }

    private class ViewHolder {
        private CircleImageView userImage;
        private Button congratsButton;
        private TextView name;

        public ViewHolder(View v) {
            userImage = (CircleImageView) v.findViewById(R.id.card_user_image_view);
            name = (TextView) v.findViewById(R.id.user_name_text_view);
            congratsButton = (Button) v.findViewById(R.id.congrats_button);
        }
    }
}

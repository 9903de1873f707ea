/*
 * Shows the users who reacted to a content item in a tabbed pager: one tab per reaction type, plus
 * a leading "All" tab when there is more than one type. onCreateView pins the host toolbar and
 * inflates and binds the layout once per instance. It then reads a FragmentData parcel from the
 * arguments, splits its comma-separated type and count strings, and hands them to a
 * ReactionTabPagerAdapter. setUpTabs has to run after the TabLayout is attached to the pager,
 * because it replaces each tab's view by index with a TextView that shows an icon and a formatted
 * count.
 */
package com.norravan.csharpcorner.views.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.views.adapters.ReactionTabPagerAdapter;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReactedUsersListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.reacted_users_connectivity_view)
    NetworkConnectionView mNetworkConnectionView;

    @BindView(R.id.reacted_users_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    private ReactionTabPagerAdapter mAdapter;

    /**
     * Cached root view, so later onCreateView calls return the same hierarchy instead of inflating
     * and binding again.
     */
    private View view;

    /**
     * Parallel arrays: index i of the types matches index i of the counts. Entries may carry
     * spaces, so setUpTabs trims them before parsing.
     */
    private String mEmotionTypesArray[];
    private String mEmotionTypeCountsArray[];

    private FragmentData mFragmentData;

    public final static String TAG = "ReactedUsersListFragment";

    public static ReactedUsersListFragment getInstance() {
        return new ReactedUsersListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so onOptionsItemSelected receives the home/up press.
        setHasOptionsMenu(true);
        // The host layout must have a Toolbar with id toolbar inside an AppBarLayout, or this cast
        // fails. Clearing the scroll flags with 0 keeps the toolbar fixed while this fragment is
        // shown.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)toolbar.getLayoutParams();
        params.setScrollFlags(0);
        toolbar.setLayoutParams(params);

        // Inflation, binding and the page listener registration happen only on the first call, so
        // the listener is never added twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_reacted_users_list, container, false);
            ButterKnife.bind(ReactedUsersListFragment.this, view);
            mViewPager.addOnPageChangeListener(this);

        }

        // Unlike the block above, this part runs on every onCreateView call, so the title is set
        // and the adapter is rebuilt each time. The host activity must be a ContentDetailActivity
        // for the cast below.
        if (getArguments() != null) {
            mFragmentData = getArguments().getParcelable(AppConstant.KEY_FRAGMENT_DATA);

            ((ContentDetailActivity)getActivity()).getSupportActionBar().setTitle(mFragmentData.getFragmentTitle());

            // With no emotion types the method returns before an adapter exists, so the pager and
            // tabs stay empty while the title is still set.
            if(mFragmentData.getEmotionTypes() == null || mFragmentData.getEmotionTypes().isEmpty())
                return view;

            // Example: types "1,2" and counts "5, 3" split into ["1","2"] and ["5"," 3"]. Both
            // arrays are later read with the same index, so they are expected to have the same
            // length.
            mEmotionTypesArray = mFragmentData.getEmotionTypes().split(",");
            mEmotionTypeCountsArray = mFragmentData.getEmotionTypeCounts().split(",");
            // The adapter receives list copies of both arrays plus the content id, type and total
            // count from the parcel.
            mAdapter = new ReactionTabPagerAdapter(getChildFragmentManager(), new ArrayList<>(Arrays.asList(mEmotionTypeCountsArray)),
                    new ArrayList<>(Arrays.asList(mEmotionTypesArray)),
                    mFragmentData.getContentType(),mFragmentData.getContentId(),mFragmentData.getTotalCount());
            mViewPager.setAdapter(mAdapter);
            // Keeps up to seven pages on each side of the current one attached, so switching tabs
            // does not tear down the neighbouring pages' views.
            mViewPager.setOffscreenPageLimit(7);
            // setupWithViewPager creates one tab per adapter page. setUpTabs then overwrites those
            // tabs' views, so it must come after this call.
            mTabLayout.setupWithViewPager(mViewPager);
            setUpTabs();
        }
        return view;
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Parcelable payload stored in the arguments under AppConstant.KEY_FRAGMENT_DATA. EmotionTypes
     * and EmotionTypeCounts are comma-separated lists that line up by position.
     */
    public static class FragmentData implements BaseFragmentData {

        String Title;
        String EmotionTypeCounts;
        String EmotionTypes;
        String ContentId;
        String ContentType;
        String LoginUserId;
        int TotalCount;

        public String getEmotionTypeCounts() {
            return EmotionTypeCounts;
        }

        public String getEmotionTypes() {
            return EmotionTypes;
        }

        /**
         * The parameter order differs from the parcel order: the counts string comes before the
         * types string here.
         */
        public FragmentData(String title, String contentId, String contentType,String loginUserId,    String emotionTypeCounts, String emotionTypes,int totalCount) {
            Title = title;
            ContentId = contentId;
            ContentType = contentType;
            LoginUserId = loginUserId;
            EmotionTypeCounts = emotionTypeCounts;
            EmotionTypes = emotionTypes;
            TotalCount = totalCount;
        }

        @Override
        public String getFragmentTitle() {
            return Title;
        }

        public String getTitle() {
            return Title;
        }

        public String getContentId() {
            return ContentId;
        }

        public String getContentType() {
            return ContentType;
        }

        public String getLoginUserId() {
            return LoginUserId;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        @Override
        public String getFragmentName() {
            return "ReactedUsersListFragment";
        }

        public static Parcelable.Creator<FragmentData> getCREATOR() {
            return CREATOR;
        }

        /**
         * Used by Bundle.getParcelable to rebuild a FragmentData through the private Parcel
         * constructor.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order that the Parcel constructor reads back in the
            // same order. Changing one side without the other shifts values into the wrong fields.
            dest.writeString(Title);
            dest.writeString(EmotionTypeCounts);
            dest.writeString(EmotionTypes);
            dest.writeString(ContentId);
            dest.writeString(ContentType);
            dest.writeString(LoginUserId);
            dest.writeInt(TotalCount);
        }

        /**
         * Reads exactly in writeToParcel's order: six strings, then the int total.
         */
        private FragmentData(Parcel parcel) {
            Title = parcel.readString();
            EmotionTypeCounts = parcel.readString();
            EmotionTypes = parcel.readString();
            ContentId = parcel.readString();
            ContentType = parcel.readString();
            LoginUserId = parcel.readString();
            TotalCount = parcel.readInt();
        }
    }


    private SpannableStringBuilder getSpannableTitle(int emotionType, String countString){

        SpannableStringBuilder builder = new SpannableStringBuilder();

        Drawable drawable;
        if(emotionType == AppConstant.EMOTION_TYPE_LIKE) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_like);
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_LOVE) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_love);
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_AWESOME) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_awsome);
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_INTERESTING) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_smile);
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_OK) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_mute);
        }
        else
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sad);
        SpannableString spannableString = new SpannableString("  ");

        // Shrink the drawable slightly below its intrinsic size.
        int paddingWidth = 10;
        int paddingHeight = 10;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - paddingWidth, drawable.getIntrinsicHeight() - paddingHeight);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Append the spannableString to 'Span Builder'
        builder.append(spannableString);

        // Append the title String to 'Span Builder'
        builder.append(countString);
        return builder;
    }


    /**
     * Works on list copies, so inserting the "All" entry leaves the arrays untouched. Example:
     * types ["1","2"], counts ["5","3"] and total 8 become ["All","1","2"] and ["8","5","3"]. Tab
     * 0 then reads "All 8" with no icon, and tab 1 shows type 1's icon with "5". With a single
     * type there is no All tab, and tab 0 shows the icon and count. Every index must have a
     * matching tab from the adapter.
     */
    private void setUpTabs(){
        List<String> mEmotionTypes = new ArrayList<>(Arrays.asList(mEmotionTypesArray));
        List<String> mEmotionTypeCounts = new ArrayList<>(Arrays.asList(mEmotionTypeCountsArray));
        if(mEmotionTypes.size() > 1) {
            mEmotionTypes.add(0, "All");
            // Keeps the two lists aligned after the insert at index 0, although tab 0's text below
            // reads the total directly.
            mEmotionTypeCounts.add(0, NumberUtil.formatNumber(mFragmentData.getTotalCount()));
        }

        for (int i = 0; i < mEmotionTypes.size(); i++) {
            if (i == 0 && mEmotionTypes.size() > 1) {
                // The whole tab layout is inflated, but only its inner TextView becomes the tab's
                // custom view.
                RelativeLayout tab = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_reacted_user_list_tab, null);
                TextView tv = (TextView)tab.findViewById(R.id.tab);
                tv.setText(mEmotionTypes.get(i)+ " " + NumberUtil.formatNumber(mFragmentData.getTotalCount()));
                // Removes any compound drawable so the All tab shows text only.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTabLayout.getTabAt(i).setCustomView(tv);
            }
            else {
                RelativeLayout tab = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_reacted_user_list_tab, null);
                TextView tv = (TextView)tab.findViewById(R.id.tab);
                // Integer.valueOf throws NumberFormatException if a trimmed count is empty or not
                // numeric.
                tv.setText(NumberUtil.formatNumber(Integer.valueOf(mEmotionTypeCounts.get(i).trim())));
                // The type string is parsed to an int and mapped to a drawable, which is shown at
                // the start of the text with 8 pixels of padding.
                tv.setCompoundDrawablesWithIntrinsicBounds(getReactionResource(Integer.valueOf(mEmotionTypes.get(i).trim())), 0, 0, 0);
                tv.setCompoundDrawablePadding(8);
                mTabLayout.getTabAt(i).setCustomView(tv);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a view event on every resume, not only the first.
        logFragmentView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home/up item is consumed and handed to the host's fragment callback. Any other item
        // falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                //Closing the current fragment
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    String getViewNameForLog() {
        return "Reacted Users List";
    }

    /**
     * Maps each known emotion type constant to its icon. Any other value falls through to ic_sad.
     */
    private int getReactionResource(int emotionType){
        if(emotionType == AppConstant.EMOTION_TYPE_LIKE) {
            return R.drawable.ic_like;
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_LOVE) {
            return R.drawable.ic_love;
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_AWESOME) {
            return R.drawable.ic_awsome;
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_INTERESTING) {
            return R.drawable.ic_smile;
        }
        else if(emotionType == AppConstant.EMOTION_TYPE_OK) {
            return R.drawable.ic_mute;
        }
        else
            return R.drawable.ic_sad;
    }
}

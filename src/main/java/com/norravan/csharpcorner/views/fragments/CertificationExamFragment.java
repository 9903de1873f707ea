/*
 * Runs a timed certification exam, one question per page in a ViewPager that cannot be swiped.
 * onCreateView binds the views, creates a CertificationExamPresenter and asks it to load the exam
 * for the class id in the FragmentData arguments. The presenter then calls showCertificationExam,
 * which builds the pager adapter, blocks touch, keeps the page title in step and starts a
 * one-second Timer for elapsed time. Other code moves between pages with nextPage and
 * previousPage, records choices with updateAnswersList, and reads results through
 * getUpdatedAnswersList and getUpdatedTime. The timer stops in onDestroyView and the presenter is
 * released in onDestroy.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.CertificationExamContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.CertificateAnswers;
import com.norravan.csharpcorner.views.models.ExamQuestionOptionDataModel;
import com.norravan.csharpcorner.views.presenters.CertificationExamPresenter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CertificationExamFragment extends BaseFragment implements CertificationExamContract.View {

    public static final String TAG = "CertificationExamFragment";
    public boolean isAttemptedAny = false;
    ViewPager mPager;
    TextView emptyTextView;
    NetworkConnectionView mConnectionView;
    LoadingView loadingView;
    TextView pageTitleTextView;
    TextView timerTextView;
    private ViewPagerAdapter mAdapter;
    private CertificationExamContract.Presenter mPresenter;
    private View view;
    public FragmentData fragmentData;
    /**
     * Uptime when the timer started, which each tick subtracts from the current uptime.
     */
    private long startTime = 0L;
    long timeInMilliseconds = 0L;
    /**
     * Added to each tick's elapsed time to form updatedTime; this class never assigns it beyond
     * its initial 0, so updatedTime equals the elapsed time.
     */
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    private Timer timer;

    public CertificationExamFragment() {
        // Required empty public constructor
    }

    public static CertificationExamFragment getInstance() {
        return new CertificationExamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_certification_exam, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new CertificationExamPresenter(this);
        // Without arguments nothing is loaded and the pager stays empty; with them, fragmentData
        // must carry the class id the presenter loads.
        if (getArguments() != null) {
            fragmentData = getArguments().getParcelable(AppConstant.KEY_FRAGMENT_DATA);
            mPresenter.loadData(fragmentData.getClassId());
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps timer ticks from posting updates to timerTextView after the view
        // is gone.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showCertificationExam(List<ExamQuestionOptionDataModel> dataModelList) {
        // Uses the child fragment manager because each question page is a fragment nested in this
        // one.
        mAdapter = new ViewPagerAdapter(getChildFragmentManager(), dataModelList);
        mPager.setAdapter(mAdapter);
        // The listener consumes every touch, so swiping is disabled and pages change only through
        // nextPage and previousPage.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so on position 2 of 10 the title reads question 3 of 10.
                pageTitleTextView.setText("Qusetion " + (position + 1) + " of " + mPager.getAdapter().getCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // The clock starts only once the questions have arrived, so loading time is not counted.
        startTimer();
        timerTextView.setVisibility(View.VISIBLE);
        timerTextView.setText("00:00:00");
        pageTitleTextView.setText("Qusetion 1 of " + mPager.getAdapter().getCount());
    }

    @Override
    public void setPresenter(CertificationExamContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showAlert(String message) {
        if (message != null && message.length() > 0)
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    String getViewNameForLog() {
        return TAG;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the adapter's own list, with choices already marked by updateAnswersList; it needs
     * showCertificationExam to have created mAdapter.
     */
    public List<ExamQuestionOptionDataModel> getUpdatedAnswersList() {
        return mAdapter.getList();
    }

    /**
     * Whole seconds, truncated, so 65,400 ms gives "65".
     */
    public String getUpdatedTime() {
        return String.valueOf(updatedTime / 1000);
    }

    /**
     * Wraps around: from the last of 5 pages (index 4) the next page is 0.
     */
    public void nextPage() {
        int currentPage = mPager.getCurrentItem();
        int totalPage = mPager.getAdapter().getCount();
        int nextPage = currentPage + 1;
        if (nextPage >= totalPage) {
            nextPage = 0;
        }
        mPager.setCurrentItem(nextPage, true);
    }

    /**
     * Wraps around: from page 0 of 5 the previous page is index 4.
     */
    public void previousPage() {
        int currentPage = mPager.getCurrentItem();
        int totalPage = mPager.getAdapter().getCount();
        int previousPage = currentPage - 1;
        if (previousPage < 0) {
            previousPage = totalPage - 1;
        }
        mPager.setCurrentItem(previousPage, true);
    }

    public void updateAnswersList(int index, String answerId) {
        // Before the adapter exists the choice is dropped.
        if (mAdapter != null)
            mAdapter.updateData(index, answerId);
    }

    /**
     * Builds a CertificationExamPagerFragment for each position from that question, its index and
     * the total question count.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        List<ExamQuestionOptionDataModel> examDataModels;
        int mTotalQuestionCount = 0;

        public ViewPagerAdapter(FragmentManager fm, List<ExamQuestionOptionDataModel> dataModels) {
            super(fm);
            this.examDataModels = dataModels;
            // The total is taken once here for the page fragments, while getCount reads the list
            // size on each call.
            mTotalQuestionCount = dataModels.size();
        }

        @Override
        public Fragment getItem(int position) {
            return CertificationExamPagerFragment.getInstance(examDataModels.get(position), position, mTotalQuestionCount);
        }

        @Override
        public int getCount() {
            return examDataModels.size();
        }

        /**
         * Marks only the options whose id equals answerId as selected and clears all the others,
         * so one question holds at most one choice; if no id matches, all are cleared.
         */
        private void updateData(int index, String answerId) {
            ExamQuestionOptionDataModel data = examDataModels.get(index);
            for (CertificateAnswers ans : data.getCertificateAnswers()) {
                if (ans.getAnswerId().equals(answerId)) {
                    ans.setSelected(true);
                } else {
                    ans.setSelected(false);
                }
            }
            // The options were changed in place, so this writes the same object back to the same
            // index.
            examDataModels.set(index, data);
        }

        private List<ExamQuestionOptionDataModel> getList() {
            return examDataModels;
        }
    }

    /**
     * The first tick comes after 1000 ms and then one every 1000 ms; uptimeMillis does not advance
     * during deep sleep.
     */
    private void startTimer() {
        startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        MyTimerTask myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    class MyTimerTask extends TimerTask {
        public void run() {
            // Runs on the Timer's background thread, so it computes the time here and posts only
            // the text update to the UI thread.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    timerTextView.setText(milliSecondsToTimer(updatedTime));
                }
            });
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3,725,000 ms gives 1 h,
     * then 125,000 ms left gives 2 min and 5 s, so "01:02:05"; more than 99 hours prints with more
     * digits.
     */
    public String milliSecondsToTimer(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        String hourString = (hours < 10) ? "0" + hours : ""+hours;
        String minuteString = (minutes < 10) ? "0" + minutes : ""+minutes;
        String secondsString = (seconds < 10) ? "0" + seconds : ""+seconds;
        return hourString + ":" + minuteString + ":" + secondsString;
    }


    /**
     * Parcelable fragment argument that carries the exam name, used as the title, and the class id
     * the presenter loads.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String ExamName;
        String classId;

        public FragmentData(String examName, String classId) {
            this.ExamName = examName;
            this.classId = classId;
        }

        @Override
        public String getFragmentTitle() {
            return ExamName;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order must match the read order in the private Parcel constructor below.
            parcel.writeString(ExamName);
            parcel.writeString(classId);
        }

        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        private FragmentData(Parcel in) {

            ExamName = in.readString();
            classId = in.readString();
        }
    }
}

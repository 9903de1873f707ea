/*
 * Shows contacts passed in through the fragment arguments as a multiple-choice list and returns
 * the checked addresses to the fragment that opened it. getInstance stores the title and the list
 * in the arguments. onCreateView inflates the layout and wires the two buttons, and onViewCreated
 * reads the arguments back and fills the list. As a result, mContacts and the list rows share one
 * index order. onOkClicked relies on that order to turn checked positions into addresses, and
 * calls the target fragment's onActivityResult directly, so nothing comes back unless a target
 * fragment was set.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.InviteFriendsGmailData;

import java.util.ArrayList;

/**
 * Dialog listing imported contacts with a checkbox each. OK sends the checked addresses, joined
 * with commas, to the target fragment's onActivityResult.
 */
public class ShowGmailAccountsDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView; onOkClicked reads its checked positions.
     */
    private ListView mListView;
    /**
     * Filled in onViewCreated; position i here is row i of mListView, which onOkClicked depends on
     * to find the address of a checked row.
     */
    private ArrayList<InviteFriendsGmailData> mContacts;

    /**
     * The title and the contacts go into the arguments under the keys InviteFriendsFragment
     * declares for this dialog. The list is copied, because the caller clears and reuses its own.
     */
    public static ShowGmailAccountsDialogFragment getInstance(String title, ArrayList<InviteFriendsGmailData> contacts) {
        ShowGmailAccountsDialogFragment instance = new ShowGmailAccountsDialogFragment();
        Bundle argument = new Bundle();
        argument.putString(InviteFriendsFragment.DIALOG_TITLE, title);
        argument.putParcelableArrayList(InviteFriendsFragment.KEY_DIALOG_ARRAY_LIST, new ArrayList<>(contacts));
        instance.setArguments(argument);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_show_gmail_accounts, container, false);
        mListView = (ListView) rootView.findViewById(R.id.contacts_list_view);

        rootView.findViewById(R.id.contacts_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.contacts_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOkClicked();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null)
            getDialog().setTitle(getArguments().getString(InviteFriendsFragment.DIALOG_TITLE));

        // Falls back to an empty list when the key is missing, so the loop below and the one in
        // onOkClicked run zero times instead of failing.
        mContacts = getArguments().getParcelableArrayList(InviteFriendsFragment.KEY_DIALOG_ARRAY_LIST);
        if (mContacts == null)
            mContacts = new ArrayList<>();

        // One line per contact: the name (when there is one) above the address.
        ArrayList<String> rows = new ArrayList<>();
        for (InviteFriendsGmailData contact : mContacts) {
            String name = contact.getName();
            // A contact with a null or empty name shows only its address; a named one shows its
            // name and address as two lines inside the one row.
            rows.add(name != null && !name.isEmpty() ? name + "\n" + contact.getEmail() : contact.getEmail());
        }
        // Multiple choice mode makes the list keep a checked state per position, which
        // getCheckedItemPositions returns in onOkClicked.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, rows));
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the dialog window fill the screen in both directions instead of wrapping its
            // content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * With nothing checked the dialog only closes; otherwise the target gets result code
     * GMAIL_RESULT_CODE_COMMA_SEPARATED with the addresses under KEY_ALL_EMAILS_COMMA_SEPARATED.
     */
    private void onOkClicked() {
        StringBuilder emails = new StringBuilder();
        // Maps row positions to checked state; a position never touched reads as false through
        // get(i).
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        // Walks positions in list order, so addresses are joined in the order shown. Example: rows
        // 0 and 2 checked give the first address, a comma, then the third, with no leading or
        // trailing comma because the separator is added only before the second and later entries.
        for (int i = 0; i < mContacts.size(); i++) {
            if (checked != null && checked.get(i)) {
                if (emails.length() > 0)
                    emails.append(",");
                emails.append(mContacts.get(i).getEmail());
            }
        }

        // The dialog closes first; the target fragment and request code are still read from this
        // fragment afterwards to deliver the result.
        dismiss();
        if (emails.length() > 0 && getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(InviteFriendsFragment.KEY_ALL_EMAILS_COMMA_SEPARATED, emails.toString());
            getTargetFragment().onActivityResult(getTargetRequestCode(), InviteFriendsFragment.GMAIL_RESULT_CODE_COMMA_SEPARATED, intent);
        }
    }
}

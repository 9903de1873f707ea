// Stand-in for Play services' AccountPicker: instead of a picker, the intent already carries the
// chosen stand-in account ("google.member@example.com", type "com.google") as its result extras.
package com.google.android.gms.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {

    static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";
    static final String STANDIN_ACCOUNT_NAME = "google.member@example.com";
    static final String STANDIN_ACCOUNT_TYPE = "com.google";

    private AccountPicker() {
    }

    /**
     * Ignores every argument and shows no chooser: the fixed account rides on this intent, unlike
     * Play services, where the chooser's result intent carries the picked account.
     */
    public static Intent newChooseAccountIntent(Account selectedAccount,
                                                ArrayList<Account> allowableAccounts,
                                                String[] allowableAccountTypes,
                                                boolean alwaysPromptForAccount,
                                                String descriptionOverrideText,
                                                String addAccountAuthTokenType,
                                                String[] addAccountRequiredFeatures,
                                                Bundle addAccountOptionsBundle) {
        Intent intent = new Intent(ACTION_CHOOSE_ACCOUNT);
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, STANDIN_ACCOUNT_NAME);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, STANDIN_ACCOUNT_TYPE);
        return intent;
    }
}

/*
 * Pulls a verification code out of incoming SMS broadcasts and hands it to an optional registered
 * callback. onReceive reads the "pdus" extra and rebuilds each message. For a body that contains
 * the account marker text, it passes the body to getVerificationCode and sends the result on. Any
 * exception during parsing is swallowed, so a malformed broadcast produces no callback at all.
 */
package com.norravan.csharpcorner.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    private static final String TAG = SmsReceiver.class.getSimpleName();
    private Receiver mReceiver;

    public void clearReceiver() {
        mReceiver = null;
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        final Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                // If the bundle has no "pdus" entry, the loop below throws on the null array, and
                // the empty catch absorbs it.
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (Object aPdusObj : pdusObj) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) aPdusObj);
                    currentMessage.getDisplayOriginatingAddress();
                    String messageBody = currentMessage.getDisplayMessageBody();
                    // The first body without the marker ends the loop, so any later PDUs in the
                    // same broadcast are not examined.
                    if (!messageBody.contains("C# Corner account")) {
                        break;
                    }
                    String verificationCode = getVerificationCode(messageBody);
                    if (mReceiver != null) {
                        mReceiver.onReceiveResult(verificationCode);
                    }
                }

            }
        } catch (Exception e) {
        }
    }


    // Returns the word following "the code" in the message, or "" if absent
    private String getVerificationCode(String message) {
        String code = "";
        String[] words = message.split(" ");
        // The bound i + 2 < length keeps words[i + 2] in range. For example, "Use the code 4821"
        // splits into four words, matches at i = 1 and yields "4821". Matching ignores case.
        for (int i = 0; i + 2 < words.length; i++) {
            if (words[i].equalsIgnoreCase("the") &&
                    (words[i + 1].equalsIgnoreCase("code"))) {
                code = words[(i + 2)];
                break;
            }
        }
        return code;
    }

    public interface Receiver {

        void onReceiveResult(String code);
    }
}

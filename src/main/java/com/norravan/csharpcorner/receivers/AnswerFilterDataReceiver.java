/*
 * Relays results that arrive through an Android ResultReceiver to one swappable callback, running
 * on the Handler passed at construction. The callback is optional: setReceiver attaches it,
 * clearReceiver detaches it, and a result that arrives while none is set is dropped.
 */
package com.norravan.csharpcorner.receivers;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

public class AnswerFilterDataReceiver extends ResultReceiver {

    private Receiver mReceiver;

    public AnswerFilterDataReceiver(Handler handler) {
        super(handler);
    }

    public void clearReceiver() {
        mReceiver = null;
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    public interface Receiver {

        void onReceiveResult(int resultCode, Bundle resultData);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {

        // The null check lets a screen detach itself and still absorb a late delivery without a
        // NullPointerException.
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }
}

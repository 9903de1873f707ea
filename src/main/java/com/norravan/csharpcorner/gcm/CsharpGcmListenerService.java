/*
 * Receives push messages and turns them into system notifications for a logged-in user.
 * onMessageReceived reads the push type, text and id from the data bundle. Chat pushes share one
 * notification id and group, and their inbox lines are rebuilt from a history kept in preferences.
 * Other pushes use their own MessageId as the notification id. sendNotification attaches the whole
 * bundle to a MainActivity intent, so the activity receives the tapped push's data.
 */
package com.norravan.csharpcorner.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.constants.NotificationTypeConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;

import java.util.Arrays;
import java.util.List;

public class CsharpGcmListenerService extends GcmListenerService {

    public static final String KEY_MESSAGE_TYPE = "PushType";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_NOTIFICATIONS = "notifications";
    public static final int KEY_NOTIFICATION_ID = 1040;
    private static final String KEY_MESSAGE_GROUP = "message_group";
    private static final int MESSAGE_NOTIFICATION_ID = 1041;
    public static boolean appendNotificationMessages = true;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // When no user is logged in, the push is dropped and no notification is shown.
        if (LoginManager.getInstance().isLoggedIn()) {
            String messageType = data.getString(KEY_MESSAGE_TYPE);
            String message = data.getString(KEY_MESSAGE);
            // Parsed for every push, chat ones included, so a missing or non-numeric MessageId
            // throws NumberFormatException before any notification is posted.
            int messageId = Integer.parseInt(data.getString("MessageId"));

            if (messageType != null && messageType.contentEquals(NotificationTypeConstant.SEND_MESSAGE)) //Chat Push
            {
                String authorId = data.getString("AuthorId");
                // The chat notification is skipped only while the chat with the push's author is
                // showing.
                if (!LoginManager.isMessageChatFragment || !LoginManager.chatscreenProfileId.equals(authorId)) {
                    sendNotification(message, data, MESSAGE_NOTIFICATION_ID, KEY_MESSAGE_GROUP);
                }

            } else {
                // Using MessageId as the notification id means a push with id 57 replaces an
                // earlier notification with id 57, while different ids stack separately.
                sendNotification(message, data, messageId, null);
            }
        }
    }

    private void sendNotification(String message, Bundle data, int id, String group) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code is a random number from 0 to 9999 (0.4321 gives 4321), so each
        // notification usually gets its own PendingIntent. A shared code would let
        // FLAG_UPDATE_CURRENT overwrite the extras of an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) (Math.random() * 10000), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        if (group != null) {
            // The new message is stored first, then the whole history is read back and split on
            // "|". The loop walks the split list from its end, so the final stored entry becomes
            // the top inbox line.
            PrefUtil.addNotification(CSharpApplication.getInstance().getApplicationContext(), KEY_NOTIFICATIONS, message);
            String messagesString = PrefUtil.getString(CSharpApplication.getInstance().getApplicationContext(), KEY_NOTIFICATIONS, null);
            List<String> messagesCollectionList = Arrays.asList(messagesString.split("\\|"));

            for (int i = messagesCollectionList.size() - 1; i >= 0; i--) {
                inboxStyle.addLine(messagesCollectionList.get(i));
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_stat);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle("C# Corner");
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        if (group != null) {
            notificationBuilder.setGroup(group);
            notificationBuilder.setStyle(inboxStyle);
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Chat pushes always pass 1041, so each one replaces the previous chat notification with
        // an updated inbox instead of adding another.
        notificationManager.notify(id, notificationBuilder.build());
    }

}

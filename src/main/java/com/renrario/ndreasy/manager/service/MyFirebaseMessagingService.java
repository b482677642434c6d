/*
 * Receives Firebase Cloud Messaging messages and turns each one that has a notification payload
 * into a system notification. onMessageReceived passes the notification's title and body, plus the
 * data map, to sendNotification. sendNotification builds the notification, downloads a picture
 * when the data names one, and posts the result under a fixed ID. Tapping the notification opens
 * SplashScreenActivity.
 */
package com.renrario.ndreasy.manager.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.SplashScreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Title and body are read from the notification payload, so a message with only a data
        // payload posts nothing. While the app is in the background, FCM shows notification
        // messages itself without calling this method.
        if (remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification(), remoteMessage.getData());
    }

    /**
     * Runs on the thread that delivered the message, so the picture download below blocks until it
     * finishes or fails.
     */
    private void sendNotification(RemoteMessage.Notification remoteData, Map<String, String> data) {
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // If SplashScreenActivity is already in the task, the activities above it are closed
        // instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final int requestID = 0;
        final int flags = PendingIntent.FLAG_ONE_SHOT;
        // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent, flags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(remoteData.getTitle())
                .setContentText(remoteData.getBody())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo(remoteData.getTitle())
                .setLargeIcon(largeIcon)
                .setColor(Color.RED)
                .setSmallIcon(R.mipmap.ic_launcher);

        //If payload contains picture_url then show Notification as BigPicture type
        try {
            // An absent or empty picture_url skips the download and keeps the plain text style.
            String pictureUrl = data.get("picture_url");
            if (pictureUrl != null && !"".equals(pictureUrl)) {
                URL url = new URL(pictureUrl);
                // Wrapping the connection with FirebasePerfUrlConnection lets Firebase Performance
                // Monitoring record this request.
                InputStream picture = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream();
                Bitmap bigPicture = BitmapFactory.decodeStream(picture);
                picture.close();
                notificationBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle().bigPicture(bigPicture)
                                .setSummaryText(remoteData.getBody()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set Vibrate
        int defaults = 0;
        defaults = defaults | Notification.DEFAULT_VIBRATE;
        notificationBuilder.setDefaults(defaults);

        //Set Led Twinkle
        notificationBuilder.setLights(Color.YELLOW, 1000, 300);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // With a fixed ID, each new notification replaces the one still showing instead of adding
        // another.
        int notificationID = 0;

        // Build the notification and notify it using notification manager.
        notificationManager.notify(notificationID, notificationBuilder.build());
    }
}

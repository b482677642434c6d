/*
 * Drives MyFirebaseMessagingService the way push delivery would. It finds the service in the
 * manifest by the MESSAGING_EVENT action, builds it with Robolectric, hands it a RemoteMessage,
 * and reads back the notification that the shadow NotificationManager holds under id 0. The
 * notification manager keeps its state across pushes within one test, so a second push either
 * replaces that notification or leaves the earlier one in place. One test covers a plain message
 * and a data-only one. The other covers a picture URL served by StubServer and one whose download
 * fails.
 */
package com.renrario.ndreasy.manager.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.StubServer;

public class MyFirebaseMessagingServiceTest extends AppTestBase {

    /** Finds the service through its push intent filter, runs it as Android does, and returns the posted notification. */
    private static Notification push(String pictureUrl) {
        return push(new RemoteMessage("Double points", "This weekend only",
                pictureUrl == null ? null : Collections.singletonMap("picture_url", pictureUrl)));
    }

    private static Notification push(RemoteMessage message) {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Fails if the manifest stops routing the push action to this class, which the direct
        // onMessageReceived call below would not notice.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get();
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void messagePostsNotificationOpeningSplash() {
        // The cast picks the String overload; a bare null would be ambiguous between the two push
        // methods.
        Notification notification = push((String) null);
        Bundle extras = notification.extras;
        assertEquals("Double points", extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("This weekend only", extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        // No template extra means no style was set, so this is a plain notification.
        assertNull(extras.getString(Notification.EXTRA_TEMPLATE));

        // A message with only a data payload has no title or body: it posts nothing new.
        assertEquals(notification, push(new RemoteMessage(Collections.singletonMap("picture_url", ""))));
    }

    @Test
    public void pictureUrlGivesBigPictureAndFailedDownloadStaysPlain() {
        Notification notification = push(StubServer.imageUrl("news1.png"));
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(48, picture.getWidth());
        assertEquals(24, picture.getHeight());
        // The body is also used as the big picture's summary text, the line shown when the
        // notification is expanded.
        assertEquals("This weekend only", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());

        // This push has the same title and text, but the image download fails, so the service must
        // still post the notification with no style and no picture.
        notification = push(StubServer.imageUrl("missing.png"));
        assertEquals("Double points", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }
}

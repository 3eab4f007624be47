/*
 * Turns status changes of one Firestore order document into notifications. onStartCommand attaches
 * a snapshot listener to the order named by the start extras. The listener remembers the last
 * orderprocess it saw and calls notifying only when a new one differs. notifying builds the
 * detail-screen intent from the start extras plus the order's own text fields, and posts it under
 * an id derived from the order id. Once orderstate reads "finish", the listener detaches and the
 * service stops.
 */
package com.weldetia.flashtour.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MyTicketMyOrder.RestaurantOrderDetailActivity;

import java.util.Map;

/**
 * Watches the order User/{userid}/Order/{documentplaceid} it is started with and posts a
 * notification each time its orderprocess changes; the notification opens the order screen. It
 * stops once the order's orderstate is "finish".
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A one-slot array lets the anonymous listener reach its own registration, which exists
        // only after addSnapshotListener returns; a plain local could not be both final and
        // assigned later.
        final ListenerRegistration[] registration = new ListenerRegistration[1];
        registration[0] = FirebaseFirestore.getInstance().collection("User").document(intent.getStringExtra("userid"))
                .collection("Order").document(intent.getStringExtra("documentplaceid"))
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    // FillUserDataAndOrderNowActivity sends no orderprocess: the first snapshot is then the start
                    String orderprocess = intent.getStringExtra("orderprocess");

                    @Override
                    public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                        if (value == null || !value.exists()) {
                            return;
                        }
                        String process = value.get("orderprocess").toString();
                        // Example: started with "Cooking", a snapshot with "Delivering" notifies
                        // once; a later snapshot still at "Delivering", with only another field
                        // changed, does not.
                        if (orderprocess != null && !orderprocess.equals(process)) {
                            notifying(intent, value, process);
                        }
                        orderprocess = process;
                        // Comparing from the literal side means a missing or non-text orderstate
                        // simply doesn't match.
                        if ("finish".equals(value.get("orderstate"))) {
                            registration[0].remove();
                            stopSelf();
                        }
                    }
                });
        // If the process is killed, the system restarts the service with the same intent, so the
        // listener is attached again from the original extras.
        return START_REDELIVER_INTENT;
    }

    private void notifying(Intent intent, DocumentSnapshot value, String process) {
        // the extras it was given; what a caller left out is taken from the order itself
        Intent detail = new Intent(this, RestaurantOrderDetailActivity.class).putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Copies each text field of the order under its own key unless the start intent already
        // had that extra; numbers, maps and other types are skipped.
        for (Map.Entry<String, Object> field : value.getData().entrySet()) {
            if (field.getValue() instanceof String && !detail.hasExtra(field.getKey())) {
                detail.putExtra(field.getKey(), (String) field.getValue());
            }
        }
        if (!detail.hasExtra("customername")) {
            detail.putExtra("customername", (String) value.get("name"));
            detail.putExtra("deliverycost", (String) value.get("deliveryfee"));
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("order", "Order", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String documentplaceid = detail.getStringExtra("documentplaceid");
        // documentplaceid.hashCode() is both the notification id and the PendingIntent request
        // code, so each order keeps one notification that a newer status replaces, and
        // FLAG_UPDATE_CURRENT swaps in the newest extras.
        manager.notify(documentplaceid.hashCode(), new NotificationCompat.Builder(this, "order")
                .setSmallIcon(R.mipmap.flash_tour_icon)
                .setContentTitle("Order From " + detail.getStringExtra("shopname"))
                .setContentText(process)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, documentplaceid.hashCode(), detail,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

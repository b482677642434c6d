/*
 * Shows Material dialogs through static helpers that share two slots: alertDialog for message,
 * list and confirm dialogs, and loadingDialog for the waiting spinner. Most alert methods dismiss
 * whatever alertDialog holds before building the next one, so a new alert replaces the old. The
 * custom-view methods build the dialog, look up and fill its views, and wire the buttons before
 * calling show(). Buttons use OnSingleClickListener, so a tap within 800 ms of the previous one is
 * dropped, and each button dismisses the dialog before calling the optional callback.
 */
package com.renrario.ndreasy.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renrario.ndreasy.R;

import java.util.ArrayList;

public class DialogHelper {
    /**
     * Holds the most recent alert of any kind; the button listeners dismiss through this field at
     * click time.
     */
    private static MaterialDialog alertDialog;
    /**
     * Kept apart from alertDialog so a spinner and an alert can be on screen together and be
     * closed independently.
     */
    private static MaterialDialog loadingDialog;

    /**
     * Does nothing when no spinner was ever shown or it is already closed.
     */
    public static void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Plain title-and-text dialog with no action buttons; it keeps the builder's default cancel
     * behaviour.
     */
    public static void openBasicDialog(Activity activity, String title, String content) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .show();
    }

    /**
     * which is the zero-based index into itemList, e.g. tapping the third entry passes 2 with that
     * entry's text.
     */
    public static void openListDialog(Activity activity, ArrayList<String> itemList, final DialogCallbackItemSelected callback) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new MaterialDialog.Builder(activity)
                .items(itemList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (callback != null)
                            callback.onItemSelected(which, text);
                    }
                })
                .show();
    }

    public static void showAlertNavigation(@NonNull Activity activity, @NonNull String message,
                                           @NonNull String buttonMessage, final DialogCallback callback) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // build() rather than show(), so the custom layout's views exist and can be filled before
        // the dialog appears; cancelable(false) leaves the button as the only way to close it.
        alertDialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_one_way, false)
                .cancelable(false)
                .build();
        // Both views come from R.layout.dialog_one_way; the lookups return null if the layout
        // lacks these ids, and setText then throws.
        TextView tvMessage = (TextView) alertDialog.findViewById(R.id.tv_alert_msg);
        Button buttonOk = (Button) alertDialog.findViewById(R.id.btn_ok);
        tvMessage.setText(message);
        buttonOk.setText(buttonMessage);
        buttonOk.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                alertDialog.dismiss();
                if (callback != null) {
                    callback.onClickOK();
                }

            }
        });
        alertDialog.show();
    }

    public static void showAlertTwoWayDialog(@NonNull Activity activity,
                                             String message,
                                             final DialogCallback callback) {
        // Unlike the other alert methods, this one does nothing while an alert is showing, so a
        // confirm request that arrives during another alert is dropped instead of replacing it.
        if (alertDialog == null || !alertDialog.isShowing()) {

            alertDialog = new MaterialDialog.Builder(activity)
                    .customView(R.layout.dialog_two_way, false)
                    .cancelable(false)
                    .build();
            // The dialog_two_way layout must provide btn_ok, btn_cancel and text_detail.
            Button buttonOk = (Button) alertDialog.findViewById(R.id.btn_ok);
            Button buttonCancel = (Button) alertDialog.findViewById(R.id.btn_cancel);
            TextView textDetail = (TextView) alertDialog.findViewById(R.id.text_detail);
            textDetail.setText(message);
            buttonOk.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Dismissed before the callback runs, as in showAlertNavigation.
                    alertDialog.dismiss();
                    if (callback != null) {
                        callback.onClickOK();
                    }
                }
            });
            // Cancel also dismisses first, then calls onClickCancel.
            buttonCancel.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    alertDialog.dismiss();
                    if (callback != null) {
                        callback.onClickCancel();
                    }
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Uses the same one-way layout as showAlertNavigation, but the button keeps the text from the
     * layout and the callback has only onClickOK.
     */
    public static void showAlertWithDataMessage(@NonNull Activity activity,
                                                @NonNull String message,
                                                final DialogOneWayCallback callback) {

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_one_way, false)
                .cancelable(false)
                .build();
        TextView tvMessage = (TextView) alertDialog.findViewById(R.id.tv_alert_msg);
        Button buttonOk = (Button) alertDialog.findViewById(R.id.btn_ok);
        tvMessage.setText(message);
        buttonOk.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissed before the callback runs, as in showAlertNavigation.
                alertDialog.dismiss();
                if (callback != null) {
                    callback.onClickOK();
                }
            }
        });
        alertDialog.show();


    }

    /**
     * Any earlier spinner is dismissed first, so loadingDialog holds only the newest; the user
     * cannot cancel it and it stays until hideProgressDialog. It takes a Context rather than an
     * Activity.
     */
    public static void showProgressDialog(@NonNull Context context) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // progress(true, 0) makes the progress indeterminate, so no maximum is needed.
        loadingDialog = new MaterialDialog.Builder(context)
                .content(context.getString(R.string.waiting))
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(false)
                .show();

    }

    /**
     * Two-button callback for showAlertTwoWayDialog; showAlertNavigation only ever calls onClickOK
     * on it.
     */
    public interface DialogCallback {
        void onClickOK();

        void onClickCancel();
    }

    public interface DialogOneWayCallback {
        void onClickOK();

    }

    public interface DialogCallbackItemSelected {
        void onItemSelected(int position, CharSequence charSequence);
    }

}

package com.renrario.ndreasy.util;

import android.widget.Toast;

import com.renrario.ndreasy.manager.Contextor;

/**
 * Toasts are built from the context Contextor holds, so no Activity is needed.
 */
public class ToastDialog {
    public static void showToast(String message) {
        Toast toast = null;
        try {
            toast.getView().isShown();
            toast.setText(message);
        } catch (Exception e) {         // toast is null here, so a new one is made
            // Each call makes its own Toast, so calls in a row queue one after another.
            toast = Toast.makeText(Contextor.getInstance().getContext(), message, Toast.LENGTH_SHORT);
        }
        toast.show();  //finally display it
    }

    public static void showLongToast(String message) {
        Toast toast = null;
        try {
            toast.getView().isShown();
            toast.setText(message);
        } catch (Exception e) {         // toast is null here, so a new one is made
            toast = Toast.makeText(Contextor.getInstance().getContext(), message, Toast.LENGTH_LONG);
        }
        toast.show();  //finally display it
    }

}

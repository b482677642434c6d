package com.renrario.ndreasy.manager;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.renrario.ndreasy.R;

/**
 * Fragment transactions shared by the activities' flows.
 */
public class FragmentManager {

    /**
     * Replaces the container's fragment with the enter/exit animations and keeps the old one on
     * the back stack, so back returns to it.
     */
    public static void replaceFragmentWithAnimation(AppCompatActivity activity, Fragment fragment, int containerViewId, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(containerViewId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Clears the back stack and every fragment of the container, then shows the new one there.
     */
    public static void removeAllFragmentsAndReplaceNew(AppCompatActivity activity, Fragment fragment, int containerViewId) {
        android.support.v4.app.FragmentManager manager = activity.getSupportFragmentManager();
        manager.popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment old : manager.getFragments()) {
            if (old != null && old.getId() == containerViewId)
                transaction.remove(old);
        }
        transaction.add(containerViewId, fragment).commit();
    }
}

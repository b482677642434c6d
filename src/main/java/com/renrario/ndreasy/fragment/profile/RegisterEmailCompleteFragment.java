/*
 * Confirmation screen shown after an email has been registered. It displays the email held by
 * UserManager, and when OK is tapped it finishes the host activity with RESULT_OK and an Intent
 * whose "result" extra is "email". ButterKnife binds the views in onCreateView before
 * initInstances reads them.
 */
package com.renrario.ndreasy.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.util.OnSingleClickListener;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RegisterEmailCompleteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegisterEmailCompleteFragment extends Fragment {
    /**
     * Both fields are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.btn_ok) Button btnOK;

    public RegisterEmailCompleteFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment RegisterEmailCompleteFragment.
     */
    public static RegisterEmailCompleteFragment newInstance() {
        // The arguments Bundle is empty; the fragment takes no parameters.
        RegisterEmailCompleteFragment fragment = new RegisterEmailCompleteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment initialization.
     */
    private void init(Bundle savedInstanceState) {
    }

    /**
     * Restore the state of the fragment
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Initialize the views.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        // The email is read once, when the view is created; later changes in UserManager are not
        // shown.
        tvEmail.setText(UserManager.getInstance().getEmail());
        btnOK.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setResultAndUpdateData();
            }
        });
    }

    private void setResultAndUpdateData() {
        // The caller can read the "result" extra to tell that the email flow completed.
        Intent result = new Intent();
        result.putExtra("result", "email");
        getActivity().setResult(Activity.RESULT_OK, result);
        // Finishing the activity closes this fragment and anything else hosted in it.
        getActivity().finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init and onRestoreInstanceState have empty bodies; the restore step only runs when a
        // saved Bundle exists.
        init(savedInstanceState);
        // restore the fragment's state here
        if(savedInstanceState != null){
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_email_complete, container, false);
        // Must come before initInstances, which uses tvEmail and btnOK right away.
        ButterKnife.bind(this, rootView);
        initInstances(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

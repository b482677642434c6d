/*
 * A fragment that takes the SMS code a user types, submits it to the server for one flow chosen by
 * the "target" argument, and then acts on the reply. newInstance puts mobile and target into the
 * arguments, init reads them in onCreate, and onCreateView binds the views before initInstances
 * wires the buttons. Confirm stores the trimmed code in otp, picks a request builder by target and
 * enqueues it with one of three callbacks. Success goes through otpSuccess, which either finishes
 * the activity with a result or swaps in a result fragment. Failures raise countError and can lock
 * confirm through isLock and show resend; a successful resend resets all of that.
 */
package com.renrario.ndreasy.fragment.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.fragment.exchange.MobileResultFragment;
import com.renrario.ndreasy.fragment.exchange.PromtpayResultFragment;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.OTPModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobilePasswordFragment extends Fragment {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.btn_close)
	ImageView btnClose;
	@BindView(R.id.btn_confirm)
	Button btnConfirm;
	@BindView(R.id.btn_resend)
	Button btnResend;

	@BindView(R.id.et_mobile_sms)
	EditText etMobileSMS;

	/**
	 * Selects the flow. checkOTP and otpSuccess switch on the same six strings, and any other
	 * value matches no case, so no request is sent.
	 */
	private String target;
	private String mobile;
	/**
	 * Holds the code captured when confirm is pressed; the request builders read this field, not
	 * the text view.
	 */
	private String otp;
	private int type;
	/**
	 * Set by lockSubmit and cleared by unLockSubmit; while it is true, smsTextWatcher keeps
	 * confirm disabled whatever is typed.
	 */
	private boolean isLock;
	/**
	 * Counts failed submissions across all three submit callbacks and is reset only by a
	 * successful resend.
	 */
	private int countError = 0;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs before any view exists, so mobile and target are already set when a listener
		// fires; it needs the arguments that newInstance supplies.
		init(savedInstanceState);
		if (savedInstanceState != null) {
			onRestoreInstanceState(savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mobile_password, container, false);
		// Binding has to come before initInstances, because it fills the view fields used there
		// and attaches the text watcher.
		ButterKnife.bind(this, view);
		initInstances(view, savedInstanceState);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	private void init(Bundle savedInstanceState) {
		this.mobile = getArguments().getString("mobile");
		this.target = getArguments().getString("target");
	}

	private void initInstances(View rootView, Bundle savedInstanceState) {
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

		btnClose.setOnClickListener(closeClickListener);
		// Connectivity is checked before anything is sent; offline, only an alert is shown.
		btnConfirm.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if(Utils.isInternetAvailable(getContext())) {
					checkOTP();
				}else{
					DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
				}
			}
		});

		// Prefills a stored code. Because the watcher is already attached, setText also runs
		// smsTextWatcher, so a stored code of five or more characters enables confirm at once.
		if (UserManager.getInstance().getOtp() != null) {
			etMobileSMS.setText(UserManager.getInstance().getOtp());
		}

		etMobileSMS.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					Utils.hideSoftKeyboard(getActivity(), v);
				}
			}
		});

		btnResend.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if(Utils.isInternetAvailable(getContext())) {
					resendOTP();
				}else{
					DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
				}

			}
		});
	}

	View.OnClickListener closeClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			// Only btn_close is handled; clicks from any other view id do nothing.
			switch (v.getId()) {
				case R.id.btn_close:
					getActivity().finish();
					break;
			}
		}
	};

	@OnTextChanged(R.id.et_mobile_sms)
	public void smsTextWatcher(CharSequence s) {
		// The length is counted after trimming. "1234" disables confirm, while "12345" and " 12345
		// " both enable it, unless isLock is set.
		if (s.toString().trim().length() >= 5 && !isLock) {
			btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
			btnConfirm.setEnabled(true);
		} else {
			btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
			btnConfirm.setEnabled(false);
		}
	}

	private void checkOTP() {
		otp = etMobileSMS.getText().toString().trim();

		// isSmsFormatValid only rejects an empty code; the five-character minimum is enforced by
		// the watcher through the button state.
		if (isSmsFormatValid()) {

			// The progress dialog opens before dispatch, and every callback's onResponse and
			// onFailure hides it again.
			DialogHelper.showProgressDialog(getContext());
			// register, login and login_newmobile end in otpVerifyCallback; change_mobile uses
			// changeMobileOtpCallback; the two request_ targets use rewardOtpCallback.
			switch (target) {
				case "register":
					otpTargetRegisterAndLogin();
					break;
				case "login":
					otpTargetRegisterAndLogin();
					break;
				case "login_newmobile":
					otpTargetLoginWithNewNumber();
					break;
				case "change_mobile":
					otpChangeMobile();
					break;
				case "request_promptpay":
					otpTargetPromtPay();
					break;
				case "request_topup":
					otpTargetMobileTopup();
					break;
			}
		}
	}

	private boolean isSmsFormatValid() {
		boolean status = false;
		if (TextUtils.isEmpty(otp)) {
			showAlertMsg(false, getString(R.string.sms_invalid));
		} else {
			status = true;
		}
		return status;
	}

	private void otpTargetRegisterAndLogin() {
		Call<OTPModel> call = HttpManager.getInstance().getService().submitOTP("submit_otp", target, mobile, otp, ConfigManager.getInstance().getDeviceToken(), ConfigManager.getInstance().getDeviceOS());
		call.enqueue(otpVerifyCallback);
	}

	private void otpTargetLoginWithNewNumber() {
		// Sends the stored phone and the new mobile from the arguments together in one request.
		Call<OTPModel> call = HttpManager.getInstance().getService().submitOTPWithNewMobile("submit_otp", target, UserManager.getInstance().getPhone(), otp, mobile, ConfigManager.getInstance().getDeviceToken(), ConfigManager.getInstance().getDeviceOS());
		call.enqueue(otpVerifyCallback);
	}

	Callback<OTPModel> otpVerifyCallback = new Callback<OTPModel>() {
		@Override
		public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
			DialogHelper.hideProgressDialog();
			// A non-2xx response and a null body both lead to the same internet_problem alert.
			if (response.isSuccessful()) {
				OTPModel responseModel = response.body();
				if (responseModel != null) {
					// The status is compared ignoring case, so "SUCCESS" also counts as success.
					if (responseModel.getStatus().equalsIgnoreCase("success")) {
						UserManager.getInstance().setPhone(mobile);
						UserManager.getInstance().setLoginToken(responseModel.getLoginToken());
						// The session is kept even when the user has left the screen; only that
						// screen is not touched any more.
						if (isAdded())
							otpSuccess();
					} else if (isAdded()) {
						countError++;
						showAlertMsg(false, responseModel.getMessage());

						// The action may be null, so it is checked before the comparison. Resend
						// is made visible before setNewLayoutButton runs, because that method
						// reads the visibility.
						if (responseModel.getAction() != null && responseModel.getAction().equalsIgnoreCase("lock-submit-button")) {
							lockSubmit();
							btnResend.setVisibility(View.VISIBLE);
							setNewLayoutButton();
						}
					}
				} else if (isAdded()) {
					DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
				}
			} else if (isAdded()) {
				DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
			}
		}

		@Override
		public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
			DialogHelper.hideProgressDialog();
			// A transport failure only shows a toast and does not raise countError.
			ToastDialog.showToast(t.getMessage());
		}
	};

	private void otpSuccess() {
		// Dispatches on the same target strings as checkOTP, now to the step that follows success.
		switch (target) {
			case "register":
				setResultAndStartLogin();
				break;
			case "login":
				setResultAndStartLogin();
				break;
			case "login_newmobile":
				setResultAndStartLogin();
				break;
			case "change_mobile":
				// The phone is stored before the activity finishes, so the caller already sees the
				// new number.
				setNewMobileNumber();
				setResultForChangeMobile();
				break;
			case "request_promptpay":
				// Points are deducted before the result fragment replaces this one.
				setNewNDPoint();
				setResultForPromptPay();
				break;
			case "request_topup":
				setNewNDPoint();
				setResultForMobileTopUp();
				break;
		}
	}

	private void setNewMobileNumber() {
		UserManager.getInstance().setPhone(mobile);
	}

	private void setNewNDPoint() {
		// The reward's point value is a string parsed as an int. For example, a balance of 500 and
		// a reward of "120" give 380; a non-numeric value throws NumberFormatException.
		int point = UserManager.getInstance().getNdPoint() - Integer.parseInt(UserManager.getInstance().getReward().getNdPoint());
		UserManager.getInstance().setNdPoint(point);
	}

	private void setResultForChangeMobile() {
		Intent intent = new Intent();
		// The "result" extra lets the caller tell this apart from the plain RESULT_OK that the
		// login flows set.
		intent.putExtra("result", "mobile");
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	private void setResultForPromptPay() {
		Fragment fragment = PromtpayResultFragment.newInstance();
		// Needs the host to be an AppCompatActivity with an R.id.contentContainer view; the new
		// fragment gets the tag "prompay_result".
		FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(), fragment, R.id.contentContainer, "prompay_result");
	}

	private void setResultForMobileTopUp() {
		Fragment fragment = MobileResultFragment.newInstance();
		FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(), fragment, R.id.contentContainer, "mobile_result");
	}

	private void setResultAndStartLogin() {
		// No data intent is attached; only the result code reaches the caller.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	Callback<OTPModel> changeMobileOtpCallback = new Callback<OTPModel>() {
		@Override
		public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
			DialogHelper.hideProgressDialog();
			// The body is read without checking isSuccessful. Retrofit gives a null body for error
			// responses, so those fall through to the internet_problem alert.
			OTPModel responseModel = response.body();
			if (responseModel != null) {
				if (responseModel.getStatus().equalsIgnoreCase("success")) {
					// The login token is replaced only when the server sends a non-empty new one;
					// otherwise the old one is kept.
					if (!TextUtils.isEmpty(responseModel.getNewLoginToken())) {
						UserManager.getInstance().setLoginToken(responseModel.getNewLoginToken());
					}
					// On success, otpSuccess runs only when the user taps OK on the server
					// message, which is not shown once the user has left the screen.
					if (isAdded())
						showAlertMsg(true, responseModel.getMessage());
				} else if (isAdded()) {
					countError++;
					showAlertMsg(false, responseModel.getMessage());

					if (responseModel.getAction() != null && responseModel.getAction().equalsIgnoreCase("lock-submit-button")) {
						lockSubmit();
						btnResend.setVisibility(View.VISIBLE);
						setNewLayoutButton();
					}
				}
			} else if (isAdded()) {
				DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
			}

		}

		@Override
		public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
			DialogHelper.hideProgressDialog();
			ToastDialog.showToast(t.getMessage());
		}
	};

	private void otpTargetPromtPay() {
		// The target is sent as a fixed string here, together with the stored reward id and login
		// token.
		Call<OTPModel> call = HttpManager.getInstance().getService().submitPromtPayOTP("submit_otp", "request_promptpay", otp, UserManager.getInstance().getReward().getRewardId(), UserManager.getInstance().getLoginToken(), ConfigManager.getInstance().getDeviceOS());
		call.enqueue(rewardOtpCallback);
	}

	private void otpTargetMobileTopup() {
		// The top-up number and operator come from the stored TopUpModel, not from the mobile
		// argument.
		Call<OTPModel> call = HttpManager.getInstance().getService().submitMobileTopupOTP("submit_otp", "request_topup", UserManager.getInstance().getTopUpModel().getMobileTopup(), otp, UserManager.getInstance().getReward().getRewardId(), UserManager.getInstance().getTopUpModel().getOperator(), UserManager.getInstance().getLoginToken(), ConfigManager.getInstance().getDeviceOS());
		call.enqueue(rewardOtpCallback);
	}

	Callback<OTPModel> rewardOtpCallback = new Callback<OTPModel>() {
		@Override
		public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
			DialogHelper.hideProgressDialog();
			OTPModel responseModel = response.body();
			if (responseModel != null) {
				if (responseModel.getStatus().equalsIgnoreCase("success")) {
					// Unlike the change-mobile flow, success moves on at once, deducting points
					// before showing the result screen. The points are deducted even when the
					// user has left the screen.
					if (isAdded())
						otpSuccess();
					else
						setNewNDPoint();
				} else if (isAdded()) {
					countError++;
					showAlertMsg(false, responseModel.getMessage());

					if (responseModel.getAction() != null && responseModel.getAction().equalsIgnoreCase("lock-submit-button")) {
						lockSubmit();
						btnResend.setVisibility(View.VISIBLE);
						setNewLayoutButton();
					}
				}
			} else if (isAdded()) {
				DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
			}

		}

		@Override
		public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
			DialogHelper.hideProgressDialog();
			ToastDialog.showToast(t.getMessage());
		}
	};

	private void otpChangeMobile() {
		// Authenticates with the stored login token, where the login flows send the device token.
		Call<OTPModel> call = HttpManager.getInstance().getService().submitOTPChangeMobile("submit_otp", target, mobile, otp, UserManager.getInstance().getLoginToken(), ConfigManager.getInstance().getDeviceOS());
		call.enqueue(changeMobileOtpCallback);
	}

	/**
	 * With status true, tapping OK runs otpSuccess; with false, tapping OK may reveal resend.
	 */
	private void showAlertMsg(boolean status, String message) {
		if (status) {
			DialogHelper.showAlertWithDataMessage(getActivity(), message, new DialogHelper.DialogOneWayCallback() {
				@Override
				public void onClickOK() {
					otpSuccess();
				}
			});
		} else {
			DialogHelper.showAlertWithDataMessage(getActivity(), message, new DialogHelper.DialogOneWayCallback() {
				@Override
				public void onClickOK() {
					// offer a resend after the third failed attempt
					if (btnResend.getVisibility() == View.GONE) {
						// Trace: the first and second failures leave resend hidden, and dismissing
						// the alert after the third reveals it. Resend stays hidden if a lock
						// action has not already shown it.
						if (countError == 3) {
							btnResend.setVisibility(View.VISIBLE);
							setNewLayoutButton();
						}
					}
				}
			});
		}
	}

	// keep the confirm button at the bottom only while the resend button is hidden
	private void setNewLayoutButton() {
		// Call this after each change to resend visibility, since it reads the current value.
		// setLayoutParams is needed so the changed rule takes effect.
		if (btnResend.getVisibility() == View.VISIBLE) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnConfirm.getLayoutParams();
			params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			btnConfirm.setLayoutParams(params);
		} else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnConfirm.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			btnConfirm.setLayoutParams(params);
		}
	}

	private void lockOTP() {

		// Greys out and disables the resend button.
		btnResend.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
		btnResend.setEnabled(false);
	}


	private void lockSubmit() {

		// The flag is set first, so later typing cannot re-enable confirm through the watcher.
		isLock = true;
		btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
		btnConfirm.setEnabled(false);
	}

	private void unLockSubmit() {

		isLock = false;
		// Enables confirm whatever the field length.
		btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
		btnConfirm.setEnabled(true);
	}

	private void resendOTP() {
		DialogHelper.showProgressDialog(getContext());
		// Asks for a new code for the same target and mobile.
		Call<OTPModel> call = HttpManager.getInstance().getService().requestOTP("request_otp", target, mobile);
		call.enqueue(new Callback<OTPModel>() {
			@Override
			public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
				DialogHelper.hideProgressDialog();
				// Nothing more to show once the user has left the screen.
				if (!isAdded())
					return;
				OTPModel responseModel = response.body();
				if (responseModel != null) {
					if (responseModel.getStatus().equalsIgnoreCase("success")) {
						// Clearing the text runs the watcher, which disables confirm while isLock
						// may still be set. unLockSubmit then enables it with the field empty, and
						// isSmsFormatValid rejects a submit made in that state.
						etMobileSMS.setText("");
						countError = 0;
						btnResend.setVisibility(View.GONE);
						unLockSubmit();
						setNewLayoutButton();
					} else {
						showAlertMsg(false, responseModel.getMessage());
						// This action string differs from the submit callbacks'
						// "lock-submit-button". It reveals resend but does not lock confirm.
						if (responseModel.getAction() != null && responseModel.getAction().equalsIgnoreCase("lock-otp-button")) {
							btnResend.setVisibility(View.VISIBLE);
							setNewLayoutButton();
						}
					}
				} else {
					DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
				}

			}

			@Override
			public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
				DialogHelper.hideProgressDialog();
				ToastDialog.showToast(t.getMessage());
			}
		});
	}

	/**
	 * Only this factory sets the arguments that init reads; a fragment created any other way has
	 * none.
	 */
	public static MobilePasswordFragment newInstance(String mobile, String target) {

		Bundle args = new Bundle();
		args.putString("mobile", mobile);
		args.putString("target", target);

		MobilePasswordFragment fragment = new MobilePasswordFragment();

		fragment.setArguments(args);

		return fragment;
	}
}

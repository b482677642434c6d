/*
 * Declares the app's server calls as a Retrofit interface. Every method posts a form-encoded body
 * to the relative path "./", so all requests go to the base URL itself and the server tells
 * operations apart only by the "action" field that the caller passes in. Each method only builds a
 * Call; nothing is sent until the caller runs execute or enqueue. The response body is then
 * converted into the model type named in that Call. Most calls made after sign-in carry a
 * "login_token" field, and OTPModel, which the OTP calls return, has a login_token field of its
 * own.
 */
package com.renrario.ndreasy.manager.http;

import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.renrario.ndreasy.model.EditProfileModel;
import com.renrario.ndreasy.model.ForgotPassModel;
import com.renrario.ndreasy.model.MetaDataModel;
import com.renrario.ndreasy.model.NDPointModel;
import com.renrario.ndreasy.model.OTPModel;
import com.renrario.ndreasy.model.ResultEmailModel;
import com.renrario.ndreasy.model.ResultModel;
import com.renrario.ndreasy.model.UserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @POST("./")
    @FormUrlEncoded
    Call<MetaDataModel> getMetaData(@Field("action") @NonNull String action);

    /**
     * Looks up a point balance by the registered mobile number alone, with no login token, and
     * reuses NDPointModel as the reply type.
     */
    @POST("./")
    @FormUrlEncoded
    Call<NDPointModel> getNDPoint(@Field("action") @NonNull String action,
                                  @Field("member_registermobileno") @NonNull String registerMobileNo);

    @POST("./")
    @FormUrlEncoded
    Call<OTPModel> requestOTP(@Field("action") @NonNull String action, @Field("target") String target,
                              @Field("member_registermobileno") @NonNull String registerMobileNo);

    /**
     * Sends the typed OTP together with the push device token and the device name. The OTPModel
     * reply is where a login token can come back.
     */
    @POST("./")
    @FormUrlEncoded
    Call<OTPModel> submitOTP(@Field("action") @NonNull String action, @Field("target") String target,
                             @Field("member_registermobileno") @NonNull String registerMobileNo,
                             @Field("member_otp") @NonNull String otp,
                             @Field("devicetoken") @NonNull String deviceToken,
                             @Field("device") @NonNull String device);

    /**
     * Same as submitOTP plus a "newmobileno" field, so the code and the new number travel in one
     * request.
     */
    @POST("./")
    @FormUrlEncoded
    Call<OTPModel> submitOTPWithNewMobile(@Field("action") @NonNull String action, @Field("target") String target,
                                          @Field("member_registermobileno") @NonNull String registerMobileNo,
                                          @Field("member_otp") @NonNull String otp,
                                          @Field("newmobileno") @NonNull String newMobileNo,
                                          @Field("devicetoken") @NonNull String deviceToken,
                                          @Field("device") @NonNull String device);

    /**
     * Loads the signed-in user's data, sending the accepted terms id along with the login token.
     */
    @POST("./")
    @FormUrlEncoded
    Call<UserModel> getUserData(@Field("action") @NonNull String action,
                                @Field("acceptterm_id") @NonNull String acceptTermId,
                                @Field("login_token") @NonNull String loginToken);

    /**
     * Sends a notification token for the signed-in user. The reply has only a status, a message, a
     * popup message and an action.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultModel> updateNotification(@Field("action") @NonNull String action,
                                         @Field("notitoken") @NonNull String notificationToken,
                                         @Field("login_token") @NonNull String loginToken);

    /**
     * Starts a number change by sending both the current and the new number, without a login
     * token.
     */
    @POST("./")
    @FormUrlEncoded
    Call<OTPModel> requestOTPChangeMobile(@Field("action") @NonNull String action, @Field("target") String target,
                                          @Field("member_registermobileno") @NonNull String registerMobileNo,
                                          @Field("newmobileno") @NonNull String newMobileNo);

    /**
     * Unlike the request step, this sends the login token and the new number but not the old one,
     * so the two steps identify the member by different fields.
     */
    @POST("./")
    @FormUrlEncoded
    Call<OTPModel> submitOTPChangeMobile(@Field("action") @NonNull String action, @Field("target") String target,
                                         @Field("newmobileno") @NonNull String newMobileNo,
                                         @Field("member_otp") @NonNull String otp,
                                         @Field("login_token") @NonNull String loginToken,
                                         @Field("device") @NonNull String device);

    /**
     * Takes only an email. ForgotPassModel's testpassword field is read from this reply.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ForgotPassModel> forgotPassword(@Field("action") @NonNull String action,
                                         @Field("email") @NonNull String email);

    /**
     * Sends a code name for the signed-in user and answers with an NDPointModel, so the reply can
     * carry a point count.
     */
    @POST("./")
    @FormUrlEncoded
    Call<NDPointModel> submitCode(@Field("action") @NonNull String action,
                                  @Field("codename") @NonNull String codeName,
                                  @Field("login_token") @NonNull String loginToken);

    @POST("./")
    @FormUrlEncoded
    Call<EditProfileModel> editProfile(@Field("action") @NonNull String action, @Field("title") String title,
                                       @Field("firstname") @NonNull String firstName,
                                       @Field("lastname") @NonNull String lastName,
                                       @Field("dateofbirth") @NonNull String dateOfBirth,
                                       @Field("citizenid") @NonNull String citizenId,
                                       @Field("address") @NonNull String address,
                                       @Field("province") @NonNull String province,
                                       @Field("postcode") @NonNull @Size(5) String postCode,
                                       @Field("storename") String storeName,
                                       @Field("contactnumber") @Size(max = 10) String contactNumber,
                                       @Field("subscribed") String subscribed,
                                       @Field("login_token") @NonNull String loginToken);

    /**
     * Email is nullable here while password is not. The ResultEmailModel reply can return the
     * registered mobile number for the account.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultEmailModel> checkEmailAndPassword(@Field("action") @NonNull String action,
                                                 @Field("email") String email,
                                                 @Field("password") @NonNull String password);

    /**
     * Checks a mobile number on its own, with no login token.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultModel> checkMobileNumber(@Field("action") @NonNull String action,
                                                 @Field("member_registermobileno") @NonNull String registerMobileNo);

    /**
     * Changing the email sends the current email and password along with the new email and the
     * login token, so the caller needs all four.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultModel> changeEmail(@Field("action") @NonNull String action,
                                       @Field("email") @NonNull String email,
                                       @Field("newemail") @NonNull String newEmail,
                                       @Field("password") @NonNull String password,
                                       @Field("login_token") @NonNull String loginToken);

    /**
     * Sends an email and password for an account that already holds a login token.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultModel> registerEmail(@Field("action") @NonNull String action,
                                       @Field("email") @NonNull String email,
                                       @Field("password") @NonNull String password,
                                       @Field("login_token") @NonNull String loginToken);

    /**
     * Email is nullable, and a null value leaves the field out entirely.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultModel> checkEmail(@Field("action") @NonNull String action,
                                    @Field("email") String email);

    /**
     * The current password goes under the key "password" and the new one under "newpassword".
     * "password" is the same key that changeEmail and registerEmail use.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultModel> changePassword(@Field("action") @NonNull String action,
                                    @Field("password") @NonNull String currentPass,
                                    @Field("newpassword") @NonNull String newPass,
                                    @Field("login_token") @NonNull String loginToken);

    /**
     * Sends a reward id with the login token and gets back only the generic result fields.
     */
    @POST("./")
    @FormUrlEncoded
    Call<ResultModel> checkApplicableReward(@Field("action") @NonNull String action,
                                            @Field("rwid") @NonNull String rwid,
                                            @Field("login_token") @NonNull String loginToken);

    /**
     * The phone to top up goes under "mobilenumber", a different key from
     * "member_registermobileno". The reward id and the operator travel with the OTP in the same
     * request.
     */
    @POST("./")
    @FormUrlEncoded
    Call<OTPModel> submitMobileTopupOTP(@Field("action") @NonNull String action, @Field("target") String target,
                                        @Field("mobilenumber") @NonNull String mobileNumber,
                                        @Field("member_otp") @NonNull String otp,
                                        @Field("rwid") @NonNull String rwid,
                                        @Field("operator") @NonNull String operator,
                                        @Field("login_token") @NonNull String loginToken,
                                        @Field("device") @NonNull String device);

    /**
     * Like the top-up submit but without a mobile number or operator: only the OTP, the reward id,
     * the login token and the device.
     */
    @POST("./")
    @FormUrlEncoded
    Call<OTPModel> submitPromtPayOTP(@Field("action") @NonNull String action, @Field("target") String target,
                                        @Field("member_otp") @NonNull String otp,
                                        @Field("rwid") @NonNull String rwid,
                                        @Field("login_token") @NonNull String loginToken,
                                        @Field("device") @NonNull String device);

}

/*
 * Retrofit service interface for a form-encoded POST to usr_register.php, a path resolved against
 * the base URL of the Retrofit instance that builds it. Both methods send the same sixteen form
 * fields in the same order, and both map the response body to RegisterJson. They differ only in
 * how the caller gets the result: as an RxJava Single or as a Retrofit Call. Because the
 * parameters are positional strings, a field added or reordered in one method must be changed in
 * the other, and at every call site, in the same way.
 */
package com.fenririx.sizeerclub.retrofit;

import com.fenririx.sizeerclub.retrofit.models.RegisterJson;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SizeerRetrofit {
    @FormUrlEncoded
    @POST("usr_register.php")
    public Single<RegisterJson> registerUser(@Field("deviceid") String deviceid, @Field("card_no") String card_no,
                                                   @Field("fname") String fname,  @Field("birthdate") String birthdate,
                                                   @Field("mobile") String mobile,@Field("email") String email,
                                                   @Field("sms_code") String sms_code,
                                                   @Field("regs_to_accept") String accepted_regulations,
                                                   @Field("new_mobile") String new_mobile,
                                                   @Field("new_email") String new_email,
                                                   @Field("login") String login,
                                                   @Field("scl") String scl,@Field("step") String step,
                                                   @Field("lname") String last_name,
                                                   @Field("post_code") String post_code,
                                                   @Field("gender") String gender);

    /**
     * Same request as registerUser, returned as a Call instead. execute() blocks the calling
     * thread and enqueue() runs the call asynchronously. A Call can run only once, so a retry
     * needs clone().
     */
    @FormUrlEncoded
    @POST("usr_register.php")
    public Call<RegisterJson> registerUserSync(@Field("deviceid") String deviceid, @Field("card_no") String card_no,
                                               @Field("fname") String fname,  @Field("birthdate") String birthdate,
                                               @Field("mobile") String mobile,@Field("email") String email,
                                               @Field("sms_code") String sms_code,
                                               @Field("regs_to_accept") String accepted_regulations,
                                               @Field("new_mobile") String new_mobile,
                                               @Field("new_email") String new_email,
                                               @Field("login") String login,
                                               @Field("scl") String scl,@Field("step") String step,
                                               @Field("lname") String last_name,
                                               @Field("post_code") String post_code,
                                               @Field("gender") String gender);
}

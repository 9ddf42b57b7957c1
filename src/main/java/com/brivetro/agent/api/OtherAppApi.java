/*
 * Declares a form-encoded login call with a relative path, resolved against the base URL that
 * OtherApiService supplies.
 */
package com.brivetro.agent.api;

import com.brivetro.agent.module.auth.bean.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 从其他地方获取资源的api
 */
public interface OtherAppApi {

    @FormUrlEncoded
    @POST("app/login")
    Call<LoginResponse> login(@Field("phone") String phone, @Field("password") String pwd);

}

/*
 * Declares the Retrofit service for the app's HTTP endpoints. Every method returns a Call<String>,
 * so callers get the raw response body and do their own parsing. Paths without a scheme are
 * resolved against the base URL of the Retrofit instance that creates this service. Annotations
 * that hold a full URL, and the @Url methods, bypass that base. Form-encoded POSTs send each map
 * entry as a form field.
 */
package com.alrevo.ms.net.retrofit;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetworkRequest_Interface {

    @GET("article/courtapp/get-app-category-part")
    Call<String> getAllChannel();

    @FormUrlEncoded
    @POST("user/V5/Elogin")
    Call<String> login_pwd(@FieldMap Map<String, String> params);

    /**
     * Extra request headers come from a whole map here; getYZM below sends only one header,
     * "request-id".
     */
    @FormUrlEncoded
    @POST("Notice/V5/AskInfo/MsgValidateForNestEasy")
    Call<String> getYZM_New(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @FormUrlEncoded
    @POST("Notice/V5/AskInfo/MsgValidate_WithNestEasyV3")
    Call<String> getYZM(@FieldMap Map<String, String> params, @Header("request-id") String id);

    @FormUrlEncoded
    @POST("User/V5/SmsLogin")
    Call<String> login_yzm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/V5/ThirdUserInfoRegister")
    Call<String> checkIsBindPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/V5/WxUserUpdatePhone")
    Call<String> bindPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/V5/RealNameIdentification")
    Call<String> certification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/V5/Register")
    Call<String> register(@FieldMap Map<String, String> params);

    /**
     * A full URL in the annotation overrides the base URL, so this call goes to its own host.
     */
    @FormUrlEncoded
    @POST("https://app-api.alrevo.org/user/V5/PersonCenter")
    Call<String> personCenter(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/V5/ModifyPassWord")
    Call<String> changePwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Servers/V5/UserFeedBack")
    Call<String> submitFeedBack(@FieldMap Map<String, String> params);

    /**
     * The whole URL is supplied at call time, so the caller must build any query string into it.
     */
    @GET
    Call<String> getDataList(@Url String url);

    /**
     * Like getDataList, but as a form-encoded POST that also sends the params map as fields.
     */
    @FormUrlEncoded
    @POST
    Call<String> postDataList(@Url String url, @FieldMap Map<String, String> params);

    @GET("article/courtapp/get-article-content-detail")
    Call<String> getNewsDetail(@Query("id") String id);

    /**
     * Differs from getNewsDetail only in path and in the query key, which is "cid" instead of
     * "id".
     */
    @GET("article/courtapp/get-courtarticle-content-detail")
    Call<String> getNewsDetail_Search(@Query("cid") String cid);

    @GET("https://f-api.alrevo.org/article/courtapp/get-hot-spot")
    Call<String> getHotWord();

    /**
     * The int page index is converted to text as the "pageindex" query value.
     */
    @GET("article/courtapp/get-hot-spot-search")
    Call<String> searchNews(@Query("keywords") String keywords, @Query("pageindex") int pageindex);

    @GET("https://f-api.alrevo.org/courtappv6/article/get-home-page")
    Call<String> getFpTangramData();

    /**
     * Sends a multipart POST to a URL given at call time. Each Part in the list carries its own
     * name and headers.
     */
    @Multipart
    @POST
    Call<String> uploadFile(@Url String url, @Part List<MultipartBody.Part> partList);

}

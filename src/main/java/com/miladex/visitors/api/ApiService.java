package com.miladex.visitors.api;

import com.miladex.visitors.Pojo.BaseResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's server API. Both calls ask the server to mail the visitor's details to the customer's
 * address; Visitor_List calls it sendEmail, the Kotlin screens sendMail.
 */
public interface ApiService {
    @Multipart
    @POST("visitor/send_mail.php")
    Call<BaseResponse> sendEmail(@Part("visitor_id") RequestBody visitorId, @Part("CustomerID") RequestBody customerId);

    @Multipart
    @POST("visitor/send_mail.php")
    Call<BaseResponse> sendMail(@Part("visitor_id") RequestBody visitorId, @Part("CustomerID") RequestBody customerId);
}

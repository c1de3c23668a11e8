/*
 * Retrofit declarations for authorization. The five token methods post form-encoded fields to
 * oauth/token and differ only in their credential fields and grant_type. The three code-request
 * methods post a body object to api/v1/code_requests. Every result is wrapped in Response, so an
 * HTTP error status comes back as a value instead of an exception.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.authorization.entity.AuthorizationResponse
import com.valsavo.android.iot.api.authorization.entity.CodeEmailRequest
import com.valsavo.android.iot.api.authorization.entity.CodeRequest
import com.valsavo.android.iot.api.authorization.entity.SignInRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Authorization endpoints.
 */
interface AuthorizationApi {
    
    /**
     * grantType has no default here, so the caller must pass it.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun oauthTokenRequest(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("id_token") idToken: String,
        @Field("network") network: String
    ): Response<AuthorizationResponse>
    
    /**
     * grantType defaults to "password". The server can tell this call from the email-password
     * login only by the code field.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun emailByCodeTokenRequest(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("email") email: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "password"
    ): Response<AuthorizationResponse>
    
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun emailTokenRequest(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password"
    ): Response<AuthorizationResponse>
    
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun phoneTokenRequest(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "password"
    ): Response<AuthorizationResponse>
    
    /**
     * The parameter named password carries the refresh token and is sent as the refresh_token
     * field.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") password: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Response<AuthorizationResponse>
    
    /**
     * These overloads share one name. The Kotlin compiler picks one by the argument type, which
     * decides the shape of the serialized body.
     */
    @POST("api/v1/code_requests")
    suspend fun codeRequest(@Body body: SignInRequest): Response<Void>
    
    @POST("api/v1/code_requests")
    suspend fun codeRequest(@Body body: CodeEmailRequest): Response<Void>
    
    /**
     * Same path as the codeRequest overloads, with a third body type that carries a method and a
     * length.
     */
    @POST("api/v1/code_requests")
    suspend fun codeRequestFromCall(@Body body: CodeRequest): Response<Void>
}

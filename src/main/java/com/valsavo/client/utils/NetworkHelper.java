/*
 * Builds OkHttp requests, JSON bodies and API base URLs, checks connectivity, parses server error
 * JSON and creates retry authenticators. Every request builder takes an int tag and any number of
 * header pairs.
 */
package com.valsavo.client.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.valsavo.client.Constants;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

public class NetworkHelper {
	/**
	 * Headers are added, not replaced, so repeated names all go into the request.
	 */
	public static Request createPostRequest(String url, RequestBody body, int tag, Pair<String, String>... headers) {
		Request.Builder builder = new Request.Builder()
				.url(url)
				.tag(tag)
				.post(body);
		for (Pair<String, String> header : headers) {
			builder.addHeader(header.first, header.second);
		}
		return builder.build();
	}


	public static Request createGetRequest(String url, int tag, Pair<String, String>... headers) {
		Request.Builder builder = new Request.Builder()
				.url(url)
				.tag(tag)
				.get();
		for (Pair<String, String> header : headers) {
			builder.addHeader(header.first, header.second);
		}
		return builder.build();
	}

	public static Request createPatchRequest(String url, RequestBody body, int tag, Pair<String, String>... headers) {
		Request.Builder builder = new Request.Builder()
				.url(url)
				.tag(tag)
				.patch(body);
		for (Pair<String, String> header : headers) {
			builder.addHeader(header.first, header.second);
		}
		return builder.build();
	}

	public static Request createDeleteRequest(String url, int tag, Pair<String, String>... headers) {
		Request.Builder builder = new Request.Builder()
				.url(url)
				.tag(tag)
				.delete();
		for (Pair<String, String> header : headers) {
			builder.addHeader(header.first, header.second);
		}
		return builder.build();
	}

	public static RequestBody createRequestBody(String json) {
		return RequestBody.create(MediaType.parse("application/json"), json);
	}

	/**
	 * The port is set only when API_PORT is positive, otherwise the scheme's default is used; a
	 * segment like "api/v1/users" is split at its slashes.
	 */
	public static String createBaseUrl(String pathSegment) {
		HttpUrl.Builder url = new HttpUrl.Builder()
				.scheme(Constants.API_SCHEME)
				.host(Constants.API_HOST)
				.addPathSegments(pathSegment);
		if (Constants.API_PORT > 0) url.port(Constants.API_PORT);
		return url.toString();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting also counts as available.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Returns a default error for null text, invalid JSON or a non-object; when an "error" object
	 * is present, its "message" and "code" must both exist or the call throws.
	 */
	public static RequestFailedError handleError(String errorJSON) {
		RequestFailedError error = new RequestFailedError();
		if (errorJSON == null) return error;
		JsonParser parser = new JsonParser();
		JsonElement object = null;
		try {
			object = parser.parse(errorJSON);
		} catch (JsonSyntaxException ignored) {
		}
		if (object == null || !object.isJsonObject()) return error;
		JsonObject topJsonObject = object.getAsJsonObject();
		// "success" is required (a missing one throws); its value is not kept.
		topJsonObject.get("success").getAsBoolean();
		if (topJsonObject.has("error")) {
			JsonObject errorObject = topJsonObject.get("error").getAsJsonObject();

			String message = errorObject.get("message").getAsString();
			int code = errorObject.get("code").getAsInt();
			error = new RequestFailedError(code, message);
		}

		return error;
	}

	/**
	 * Returns null to stop retrying when the failed request already carried these credentials;
	 * otherwise it retries once more with the Authorization header set to them.
	 */
	public static Authenticator createAuthenticator(final String credentials) {
		return new Authenticator() {
			@Override
			public Request authenticate(Route route, Response response) throws IOException {
				if (credentials.equals(response.request().header("Authorization")))
					return null; // If we already failed with these credentials, don't retry.
				return response.request().newBuilder()
						.header("Authorization", credentials)
						.build();
			}
		};
	}

	/**
	 * Uses HTTP Basic credentials built from the user and password.
	 */
	public static Authenticator createAuthenticator(String user, String pass) {
		return createAuthenticator(Credentials.basic(user, pass));
	}

}

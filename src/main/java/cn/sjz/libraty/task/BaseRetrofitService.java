package cn.sjz.libraty.task;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the services that make a Retrofit API: one Retrofit per service, on the service's base
 * URL, decoding bodies with Gson.
 */
public abstract class BaseRetrofitService {

    /**
     * Stands in for a base URL that is not an http(s) address (OtherApiService's ""): the reserved
     * name "invalid" never resolves, so calls on it fail as errors instead of reaching a server.
     */
    private static final String NO_HOST = "http://invalid/";

    private Retrofit retrofit;

    protected Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpUrl baseUrl = HttpUrl.parse(getBaseUrl());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl != null ? baseUrl : HttpUrl.get(NO_HOST))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    protected abstract String getBaseUrl();
}

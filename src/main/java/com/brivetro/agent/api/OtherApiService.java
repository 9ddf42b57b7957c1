package com.brivetro.agent.api;

import cn.sjz.libraty.task.BaseRetrofitService;

/**
 * Retrofit service for {@link OtherAppApi}.
 */
public class OtherApiService extends BaseRetrofitService {

    /**
     * The constant instance.
     */
    private final static OtherApiService instance = new OtherApiService();
    /**
     * The Api.
     */
    private OtherAppApi api;
    /**
     * The constant BASE_URL.
     */
    public static final String BASE_URL = "";

    private OtherApiService() {
        api = getRetrofit().create(OtherAppApi.class);
    }


    /**
     * Instance.
     */
    public static OtherApiService instance() {
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Api other app api.
     *
     * @return the other app api
     */
    public OtherAppApi api() {

        return api;
    }

}

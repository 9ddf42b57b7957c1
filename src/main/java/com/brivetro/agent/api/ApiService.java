package com.brivetro.agent.api;

import cn.sjz.libraty.task.BaseRetrofitService;

/**
 * The type Api service.
 */
public class ApiService extends BaseRetrofitService {

    /**
     * The constant BASE_URL.
     */
    public static final String BASE_URL = Api.API_HOST;
    /**
     * The constant instance.
     */
    private final static ApiService instance = new ApiService();
    /**
     * The Api.
     */
    private final AppApi api;

    /**
     * Instantiates a new Api service.
     */
    private ApiService() {
        api = getRetrofit().create(AppApi.class);
    }

    /**
     * Api app api.
     *
     * @return the app api
     */
    public static AppApi api() {
        return instance().api;
    }

    /**
     * Instance api service.
     *
     * @return the api service
     */
    public static ApiService instance() {
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return BASE_URL;
    }

}

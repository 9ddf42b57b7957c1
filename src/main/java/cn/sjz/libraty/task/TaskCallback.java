package cn.sjz.libraty.task;

import retrofit2.Response;

/**
 * Outcome of a call run by BaseActivity.processCall.
 *
 * @param <T> the body type of the call
 */
public interface TaskCallback<T> {

    /**
     * Every HTTP answer, whatever its status; the body may be null.
     */
    void onSuccess(Response<T> response);

    /**
     * The call failed without an answer; msg is fit to show.
     */
    void onError(String msg);
}

package cn.sjz.libraty.module.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivetro.common.utils.ActivityCollector;

import cn.sjz.libraty.task.TaskCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: toasts, a progress dialog, the soft keyboard, and running a Retrofit
 * call with its outcome on the main thread. Each screen is tracked by ActivityCollector while it
 * exists.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shown to the user when a call gets no answer. */
    private static final String NETWORK_ERROR = "网络连接失败，请稍后重试";

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the progress dialog, once, until hideProgress. */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** Hides the progress dialog; nothing happens when it is not showing. */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Runs call in the background. On the main thread afterwards, every HTTP answer, whatever its
     * status, goes to onSuccess (its body may be null); a call with no answer goes to onError with
     * a message fit to show.
     */
    public <T> void processCall(Call<T> call, final TaskCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(NETWORK_ERROR);
                    }
                });
            }
        });
    }
}

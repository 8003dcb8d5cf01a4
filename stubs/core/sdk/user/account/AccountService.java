// Stand-in for the account sign-in service behind the real-name account screens: no server runs; it answers
// from what it is given (code 0 and a user id made from the account), on the main thread as a service's answer comes.
package core.sdk.user.account;

import android.os.Handler;
import android.os.Looper;

public class AccountService {
    public interface LoginCallback {
        void onResult(int code, String message, int userId);
    }

    private static final AccountService INSTANCE = new AccountService();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AccountService getInstance() {
        return INSTANCE;
    }

    public void login(String account, String password, String idNumber, LoginCallback callback) {
        answer(account, callback);
    }

    public void register(String phone, String password, String name, String idNumber, LoginCallback callback) {
        answer(phone, callback);
    }

    private void answer(final String account, final LoginCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(0, account, account.hashCode() & 0x7fffffff);
            }
        });
    }
}

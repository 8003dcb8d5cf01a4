package core.sdk.user.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.fy.ayck.mi.R;

import app.core.pay.core.AdRequest;
import app.deviceinfo.common.core.storage.PrefStore;

/**
 * The real-name account form's screen: its handler, the ID check's last answer, the progress dialog, the
 * delayed hints of the account, password and ID fields, and the store of the account that signed in.
 */
public class BaseActivity extends Activity {
    public static final AccountStore accountStore = new AccountStore();

    public Handler handler;
    /** The last answer of the ID-number check on the code field. */
    public String config = "";
    public ProgressDialog progressDialog;
    public Runnable accountCheck = new Runnable() {
        @Override
        public void run() {
            showError(getString(R.string.hint_account));
        }
    };
    public Runnable confirmCheck = new Runnable() {
        @Override
        public void run() {
            showError(getString(R.string.hint_confirm_password));
        }
    };
    public Runnable codeCheck = new Runnable() {
        @Override
        public void run() {
            showError(config);
        }
    };

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The account that signed in or registered; remembering it ends the pay host's pending certification. */
    public static class AccountStore {
        private static final String KEY = "real_name_account";

        public void remember(String account) {
            PrefStore.putString(KEY, account);
            AdRequest.getInstance().setCCertificationListener(null);
        }

        public String getAccount() {
            return PrefStore.getString(KEY, "");
        }
    }
}

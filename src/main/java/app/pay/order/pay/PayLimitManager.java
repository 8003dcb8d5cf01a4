/*
 * Tracks how much has been paid this month and blocks payments that exceed a monthly cap. init
 * opens the preferences store and must run before any other method, because every other path reads
 * or writes client. processOrder adds each successful amount to the running total and stamps the
 * last order time, and resetIfNewMonth uses that stamp to zero the total when the month changes.
 * tryConsume compares a requested amount against a cap chosen from a cached level and, when it
 * refuses, posts a dialog through showDialog. An optional shared Counter, when present, overrides
 * the local total in both processOrder and tryConsume.
 */
package app.pay.order.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fy.ayck.mi.R;
import com.obravel.ConfigStore;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.core.core.base.base.StringDecoder;
import app.core.core.base.base.TextDecoder;
import app.pay.core.base.pay.CounterHolder;
import app.pay.core.base.pay.order.Counter;
import app.pay.core.base.util.AdContext;
import sdk.core.common.util.log.Logger2;
import app.core.sdk.base.util.MainThreadRunner;
import app.deviceinfo.common.core.storage.PrefStore;
import com.device.info.DeviceInfo;
import app.core.pay.core.AdRequest;
import app.pay.order.config.ConfigProvider;
import app.pay.core.core.limit.LimitConfig;

public class PayLimitManager {

	/**
	 * Stays null until init runs, so calling any other method first throws a NullPointerException.
	 */
	public SharedPreferences client = null;
	/**
	 * -1 means the limit level has not been read yet; tryConsume loads it once and reuses it
	 * afterwards.
	 */
	public int config = -1;
	/**
	 * Running total for the current month, in the same units as the amounts passed in.
	 */
	public int statusCode = 0;

	public int getStatusCode() {
		return statusCode;
	}

	/*
	 * 添加金额,统计是否超过限额
	 * */
	public void processOrder(ConfigProvider order) {
		// 判断是否需要跨月了,更新统计信息
		resetIfNewMonth();

		// Only a result code of 0 is counted; any other result leaves the totals and the order
		// timestamp unchanged.
		if (order.getResultCode() == 0) {
			// 记录现有的统计
		       	addAmount(order.getAmount());

			// 最近一次下单时间更新
			client.edit()
					.putLong(StringDecoder.decode(new byte[]{}, 149), System.currentTimeMillis())
					.apply();

			try {
				Counter counter = CounterHolder.counter;
				if (counter != null) {
					counter.add(order.getAmount());
					// The shared counter's value replaces the local sum, so the two totals cannot
					// drift apart.
					statusCode = CounterHolder.counter.getCount();
				}
			} catch (Throwable throwable) {
				// suppression
			}
		}
	}


	public void init(String name) {
		Context context = AdRequest.getInstance().getApplication().getApplicationContext();
		client = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// Restores the saved total; a fresh store yields 0.
		statusCode = client.getInt(TextDecoder.decode(new byte[]{}, 181), 0);
		// 判断是否需要跨月了
		resetIfNewMonth();

	}

	/*
	 * 在原有保存的基础上统计限额
	 * */
	public void addAmount(int amount) {
		// The first stored value mirrors the monthly total, while the second one below keeps
		// accumulating, because resetIfNewMonth zeroes only one key.
		statusCode += amount;
		client.edit()
				.putInt(StringDecoder.decode(new byte[]{}, 42), statusCode)
				.apply();
		client.edit()
				.putInt(TextDecoder.decode(new byte[]{}, 104), getSavedTotal() + amount)
				.apply();
	}

	public int getSavedTotal() {
		return client.getInt(StringDecoder.decode(new byte[]{}, 234), 0);
	}

	/**
	 * 尝试是否可以消耗充值限额, 并根据当前充值等级,返回对应的提示
	 */
	public boolean tryConsume(int amount) {
		// Because && binds tighter than ||, the check runs when the config value is present and
		// differs from the compared string, or whenever LimitConfig is enabled.
		String value = ConfigStore.getJsonValue(TextDecoder.decode(new byte[]{}, 186));
		if (value != null && !value.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 229))
				|| LimitConfig.getInstance().isEnabled()) {
			try {
				Counter currentCounter = CounterHolder.counter;
				if(currentCounter != null){
					// 从 增长器获取最新的统计数 statusCode
					this.statusCode = currentCounter.getCount();
				}
			} catch (Throwable throwable) {
				// suppression
			}

			// PrefStore holds the level as a string, so a non-numeric value makes parseInt throw
			// out of this method.
			if (config == -1) {
				boolean isGG = !TextUtils.isEmpty(PrefStore.getString(TextDecoder.decode(new byte[]{}, 251), ""));
				String param1;
				String param2;
				if (isGG) {
					param1 = TextDecoder.decode(new byte[]{}, 178);
					param2 = StringDecoder.decode(new byte[]{}, 36);
				} else {
					param1 = StringDecoder.decode(new byte[]{}, 37);
					param2 = StringDecoder.decode(new byte[]{}, 238);
				}
				config = Integer.parseInt(PrefStore.getString(param1, param2));
			}

			String content = StringDecoder.decode(new byte[]{}, 95) + statusCode
					+ StringDecoder.decode(new byte[]{}, 111) + config;

			Logger2.log(StringDecoder.decode(new byte[]{}, 163), content);

			// A true result means the payment is refused; levels below 8 refuse every amount.
			if (config < 0) {
				showDialog(TextDecoder.decode(new byte[]{}, 158));
				return true;
			} else if (config < 8) {
				showDialog(TextDecoder.decode(new byte[]{}, 250));
				return true;
			} else if (config < 16) { // 月限额2w
                // Amounts appear to be in hundredths: with a statusCode of 18000, a request of
                // 3000 gives 21000, which is over 20000, so surplus is 2000 and the dialog shows
                // 2000 / 100f = 20.0 before formatting.
                if (amount > 5000 || amount + statusCode > 20000) {
                	int surplus = 20000 - statusCode;
                	// Clamped because the total can already be past the cap, which would otherwise
                	// show a negative remainder.
                	if(surplus < 0){
                		surplus = 0;
					}

                	String div_20000 = new DecimalFormat(TextDecoder.decode(new byte[]{}, 133)).format(surplus / 100f);
                    showDialog(TextDecoder.decode(new byte[]{}, 215) + div_20000 + StringDecoder.decode(new byte[]{}, 24));
                    return true;
                }
			} else if (config < 18) { // 月限额4w
				if (amount > 10000 || amount + statusCode > 40000) {
					int surplus = 40000 - statusCode;
					if(surplus < 0){
						surplus = 0;
					}
					String div_40000 = new DecimalFormat(StringDecoder.decode(new byte[]{}, 72)).format(surplus / 100f);
					showDialog(TextDecoder.decode(new byte[]{}, 58) + div_40000 + StringDecoder.decode(new byte[]{}, 188));
					return true;
				}
			}
		}

		// Levels of 18 and above, or a failed enabling check, let the payment through.
		return false;
	}


	public final void showDialog(final String content) {
		// Dialogs have to be built on the UI thread, since tryConsume may run on any thread.
		MainThreadRunner.post(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(DeviceInfo.getInstance().getContext(), R.style.af3);
				dialog.setCancelable(true);
				// Back can close the dialog, but a touch outside it cannot.
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				if (window != null) {
					window.setBackgroundDrawable(null);
					WindowManager.LayoutParams layoutParams = window.getAttributes();
					if (layoutParams != null) {
						layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
						layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
						layoutParams.gravity = Gravity.CENTER;
					}
					window.setAttributes(layoutParams);
				}

				LayoutInflater lfg = LayoutInflater.from(DeviceInfo.getInstance().getContext());
				LinearLayout container = (LinearLayout) lfg.inflate(R.layout.xk3, null);
				TextView contentTV = container.findViewById(R.id.tv_content);
				TextView buttonTV = container.findViewById(R.id.tv_OK);

				int width = AdContext.getScreenInfo(DeviceInfo.getInstance().getContext()).getWidth();

				// Fixes the content at four fifths of the screen width so the text wraps rather
				// than spanning the full width.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

				dialog.setContentView(container, params);
				buttonTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				contentTV.setText(content);
				dialog.show();
			}
		});
	}


	public void resetIfNewMonth() {
		Calendar c = Calendar.getInstance();
		long now = System.currentTimeMillis();
		c.setTimeInMillis(now);
		int nowMonth = c.get(Calendar.MONTH);
		// If no timestamp is stored, now is used, so the first run never counts as a new month.
		c.setTimeInMillis(client.getLong(TextDecoder.decode(new byte[]{}, 1), now));
		if (nowMonth != c.get(Calendar.MONTH)) {
			client
					.edit()
					.putInt(StringDecoder.decode(new byte[]{}, 213), 0)
					.apply();
			// The in-memory total is cleared together with the stored one so tryConsume starts the
			// month from zero.
			statusCode = 0;
		}
	}
}

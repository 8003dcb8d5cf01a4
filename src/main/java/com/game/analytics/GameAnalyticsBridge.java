/*
 * Forwards game events and payments to Umeng analytics by implementing the callbacks of
 * UsageTrackerBase. init logs a message and starts AdContainerView with the given context.
 * logEventWithParams maps the incoming event type to an event id, copies the caller's parameters
 * (converting some to integers), appends values read from DeviceInfo, wraps the map with
 * AdContainerView.wrapParams and sends one or two MobclickAgent events. Both reportPayment
 * overloads pass their arguments unchanged to UMGameAgent.pay.
 */
package com.game.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.device.info.DeviceInfo;

import java.util.HashMap;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.TextDecoder;
import app.sdk.ad.view.AdContainerView;
import app.cache.store.UsageTrackerBase;
import app.sdk.tools.util.log.Logger2;

public class GameAnalyticsBridge extends UsageTrackerBase {
	private final static String channelTag = null;

	@Override
	public boolean init(Context context) {
		Logger2.log(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 133));
		AdContainerView.start(context);
		return true;
	}

	@Override
	public void recordEvent(Context context, String eventId, String event) {
	}

	/**
	 * Maps the event type to an event id, adds the common device values
	 * and forwards the event to Umeng.
	 */
	@Override
	public void logEventWithParams(Context context, String eventType, HashMap<String, String> params) {
		
		Logger2.log(TextDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 216) + eventType);

		// The id stays empty when no branch below matches, and that empty id later selects the
		// fallback at the end, which reports the raw eventType as the event name.
		String eventId = "";
		HashMap<String, Object> values = new HashMap<String, Object>();
		
		// The branches are checked in order and the first match wins; a null eventType throws
		// NullPointerException here.
		if (eventType.equals(TextDecoder.decode(new byte[]{}, 224))) {
			eventId = StringDecoder.decode(new byte[]{}, 9);
		} else if (eventType.equals(StringDecoder.decode(new byte[]{}, 251))) {
			eventId = StringDecoder.decode(new byte[]{}, 98);
		} else if (eventType.equals(TextDecoder.decode(new byte[]{}, 78))) {
			eventId = TextDecoder.decode(new byte[]{}, 224);
		} else if (eventType.equals(TextDecoder.decode(new byte[]{}, 222))) {
			eventId = StringDecoder.decode(new byte[]{}, 131);
		} else if (eventType.equals(TextDecoder.decode(new byte[]{}, 67))) {
			eventId = StringDecoder.decode(new byte[]{}, 125);
		} else if (eventType.equals(StringDecoder.decode(new byte[]{}, 89))) {
			eventId = TextDecoder.decode(new byte[]{}, 109);
		}
		// params must be non-null. Exactly one key, the one equal to the first decoded constant,
		// is left out of the copy.
		for (String key : params.keySet()) {
			if (StringDecoder.decode(new byte[]{}, 91).equals(key)) {
				continue;
			}
			String value = params.get(key);
			// For a key containing the decoded substring with a non-empty value, "12" is stored as
			// Integer 12, while "abc" throws NumberFormatException and is stored as the string.
			// Null or empty values skip this and are stored unchanged below.
			if ((key.contains(TextDecoder.decode(new byte[]{}, 251)) && !TextUtils.isEmpty(value))) {
				try {
					values.put(key, Integer.valueOf(value));
				} catch (Exception e) {
					values.put(key, value);
				}
				continue;
			}
			values.put(key, value);
		}
		// These puts run after the copy, so they overwrite any caller entry with the same key. The
		// last two values are added only when non-empty.
		values.put(TextDecoder.decode(new byte[]{}, 172), DeviceInfo.getPrimaryValue());
		values.put(StringDecoder.decode(new byte[]{}, 154), DeviceInfo.getSecondaryValue());
		values.put(StringDecoder.decode(new byte[]{}, 204), DeviceInfo.getThirdValue());
		if (!TextUtils.isEmpty(DeviceInfo.getOptionalValue())){
			values.put(StringDecoder.decode(new byte[]{}, 173), DeviceInfo.getOptionalValue());
		}
		if (!TextUtils.isEmpty(DeviceInfo.getExtraValue())) {
			values.put(TextDecoder.decode(new byte[]{}, 103), DeviceInfo.getExtraValue());
		}
		
		Logger2.log(TextDecoder.decode(new byte[]{}, 9), TextDecoder.decode(new byte[]{}, 107) + eventType + StringDecoder.decode(new byte[]{}, 16) + eventId + TextDecoder.decode(new byte[]{}, 199) + values);
		// The same wrapped map is sent with every event below.
		HashMap<String, Object> umengParams = AdContainerView.wrapParams(values);
		if (eventId.length() > 0) {
			// For these three types an extra event is sent first. Its name joins a prefix, a
			// caller parameter and the event id; a missing parameter comes back null and is
			// concatenated as "null".
			if (eventType.equals(TextDecoder.decode(new byte[]{}, 219)) || eventType.equals(TextDecoder.decode(new byte[]{}, 72)) || eventType.equals(StringDecoder.decode(new byte[]{}, 111))) {
			    MobclickAgent.onEventObject(context, TextDecoder.decode(new byte[]{}, 4) + params.get(TextDecoder.decode(new byte[]{}, 67)) + StringDecoder.decode(new byte[]{}, 22) + eventId, umengParams);
			}
			// The middle part of the name is a caller parameter, replaced by a constant when the
			// event id contains the decoded substring.
			String tmp = params.get(TextDecoder.decode(new byte[]{}, 148));
			if (eventId.contains(TextDecoder.decode(new byte[]{}, 254))) {
				tmp = StringDecoder.decode(new byte[]{}, 203);
			}
			MobclickAgent.onEventObject(context, TextDecoder.decode(new byte[]{}, 82) + params.get(TextDecoder.decode(new byte[]{}, 19)) + TextDecoder.decode(new byte[]{}, 85) + tmp + StringDecoder.decode(new byte[]{}, 58) + eventId, umengParams);
		} else {
			MobclickAgent.onEventObject(context, eventType, umengParams);
		}
	}

	@Override
	public void onPageStart(Activity activity) {
	}

	@Override
	public void onPageStop(Activity activity) {
	}

	@Override
	public void onPageResume(Activity activity) {

	}

	@Override
	public void onPagePause(Activity activity) {

	}

	@Override
	public void reportPayment(double cash, String item,
			int amount, double price, int source) {
		UMGameAgent.pay(cash, item, amount, price, source);
	}

	@Override
	public void reportPayment(double cash, double coin, int source) {
		UMGameAgent.pay(cash, coin, source);
	}

	@Override
	public void getChannelName(Context context, String channelTag) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}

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
	public boolean isTrackingEnabled(Context context) {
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

		String eventId = "";
		HashMap<String, Object> event_valuemap = new HashMap<String, Object>();
		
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
		for (String s : params.keySet()) {
			if (StringDecoder.decode(new byte[]{}, 91).equals(s)) {
				continue;
			}
			String tempV = params.get(s);
			if ((s.contains(TextDecoder.decode(new byte[]{}, 251)) && !TextUtils.isEmpty(tempV))) {
				try {
					event_valuemap.put(s, Integer.valueOf(tempV));
				} catch (Exception e) {
					event_valuemap.put(s, tempV);
				}
				continue;
			}
			event_valuemap.put(s, tempV);
		}
		event_valuemap.put(TextDecoder.decode(new byte[]{}, 172), DeviceInfo.getPrimaryValue());
		event_valuemap.put(StringDecoder.decode(new byte[]{}, 154), DeviceInfo.getSecondaryValue());
		event_valuemap.put(StringDecoder.decode(new byte[]{}, 204), DeviceInfo.getThirdValue());
		if (!TextUtils.isEmpty(DeviceInfo.getOptionalValue())){
			event_valuemap.put(StringDecoder.decode(new byte[]{}, 173), DeviceInfo.getOptionalValue());
		}
		if (!TextUtils.isEmpty(DeviceInfo.getExtraValue())) {
			event_valuemap.put(TextDecoder.decode(new byte[]{}, 103), DeviceInfo.getExtraValue());
		}
		
		Logger2.log(TextDecoder.decode(new byte[]{}, 9), TextDecoder.decode(new byte[]{}, 107) + eventType + StringDecoder.decode(new byte[]{}, 16) + eventId + TextDecoder.decode(new byte[]{}, 199) + event_valuemap.toString());
		HashMap<String, Object> mapForPara = AdContainerView.wrapParams(event_valuemap);
		if (eventId.length() > 0) {
			if (eventType.equals(TextDecoder.decode(new byte[]{}, 219)) || eventType.equals(TextDecoder.decode(new byte[]{}, 72)) || eventType.equals(StringDecoder.decode(new byte[]{}, 111))) {
			    MobclickAgent.onEventObject(context, TextDecoder.decode(new byte[]{}, 4) + params.get(TextDecoder.decode(new byte[]{}, 67)) + StringDecoder.decode(new byte[]{}, 22) + eventId, mapForPara);
			}
			String tmp = params.get(TextDecoder.decode(new byte[]{}, 148));
			if (eventId.contains(TextDecoder.decode(new byte[]{}, 254))) {
				tmp = StringDecoder.decode(new byte[]{}, 203);
			}
			MobclickAgent.onEventObject(context, TextDecoder.decode(new byte[]{}, 82) + params.get(TextDecoder.decode(new byte[]{}, 19)) + TextDecoder.decode(new byte[]{}, 85) + tmp + StringDecoder.decode(new byte[]{}, 58) + eventId, mapForPara);
		} else {
			MobclickAgent.onEventObject(context, eventType, mapForPara);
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
	public void reportPayment(double price, String money_amount,
			int money_type, double coins, int buy_num) {
		UMGameAgent.pay(price, money_amount, money_type, coins, buy_num);
	}

	@Override
	public void reportLocation(double price, double currency, int game_level) {
		UMGameAgent.pay(price, currency, game_level);
	}

	@Override
	public void getChannelName(Context context, String channelTag) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}

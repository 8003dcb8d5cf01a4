/*
 * Counts app events and sends summary events when patterns in them cross fixed thresholds, with
 * every send going through send to EventDispatcher and then EventTracker. record and track share a
 * 16-slot ring of statuses, locked on that array, where record writes 2 and track writes 1; six
 * slots holding 2 trigger report and a full reset. record also bumps counters that checkStatus
 * compares with milestones and keeps the last nine timestamps to spot bursts, while trackSimple
 * counts calls in a window of 60 * 1000 on DeviceInfo's elapsed clock.
 */
package ads.sdk.core.common;

import android.text.TextUtils;

import com.obvara.EventTracker;
import com.device.info.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.common.common.core.core.StringCipher;
import ads.common.common.core.core.StringDecoder;
import ads.sdk.common.common.core.EventDispatcher;
import ads.sdk.common.core.base.BaseImpl;
import ads.sdk.common.core.log.Logger2;

/**
 * 事件上报与计数管理器
 */
public class EventCounter extends BaseImpl {
    
    /**
     * Shared instance returned by getInstance; all counters live on it.
     */
    public static final EventCounter INSTANCE = new EventCounter();
    
    /**
     * Next ring position as a running count, used modulo 16, so slot 5 is reused by ids 5, 21 and
     * 37; record sets it back to 0 with the ring.
     */
    public int instance;      // 事件ID，递增
    /**
     * Kept equal to the number of slots in client holding 2: track lowers it when overwriting a 2,
     * record raises it when writing over anything else.
     */
    public int TAG;           // 缓冲区中状态为2的事件计数
    
    // 固定长度缓冲区，减少动态内存分配
    public final int[] client = new int[16];  // 事件状态缓冲区
    
    /**
     * Calls counted by trackSimple in the current window; the 101st call in one window flushes and
     * zeroes it.
     */
    public int config;              // 当前计数
    public long startTime;     // 周期起始时间

    /**
     * Elapsed-clock times of recent record calls, at most nine; the oldest is compared with now to
     * spot ten calls close together.
     */
    public ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * Record calls whose event equals one fixed name; never reset in this class.
     */
    public int attemptCount;
    /**
     * Total record calls, valid names or not; never reset in this class.
     */
    public int lock;
    
    public static EventCounter getInstance() {
        return INSTANCE;
    }


    /**
     * The two switches are independent, so one call can send two events. record runs this after
     * every call: lock moves each time, so each of its values fires once, but an attemptCount
     * value is sent again on every call while that count stays the same.
     */
    public void checkStatus(){
        switch (lock) {
            case 20:
                String event20 = StringDecoder.decode(new byte[]{}, 223);
                config(event20);
                break;
            case 30:
                String event30 = StringCipher.decode(new byte[]{}, 167);
                config(event30);
                break;
            case 40:
                String event40 = StringDecoder.decode(new byte[]{}, 196);
                config(event40);
                break;
            case 50:
                String event50 = StringDecoder.decode(new byte[]{}, 207);
                config(event50);
                break;
        }

        switch (attemptCount) {
            case 10:
                String attemptEvent10 = StringDecoder.decode(new byte[]{}, 241);
                config(attemptEvent10);
                break;
            case 20:
                String attemptEvent20 = StringCipher.decode(new byte[]{}, 24);
                config(attemptEvent20);
                break;
            case 30:
                String attemptEvent30 = StringDecoder.decode(new byte[]{}, 51);
                config(attemptEvent30);
                break;
        }
    }


    /**
     * 检查事件名称是否合法
     * @param eventName 事件名称
     * @return 是否合法
     */
    public final boolean isValid(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        // Only the lower-cased name is searched, so matching is case-insensitive; containing any
        // one of the three fragments fails the name.
        String lowerEventName = eventName.toLowerCase();
        return !lowerEventName.contains(StringDecoder.decode(new byte[]{}, 83)) &&
               !lowerEventName.contains(StringDecoder.decode(new byte[]{}, 120)) &&
               !lowerEventName.contains(StringDecoder.decode(new byte[]{}, 146));
    }



    /**
     * 上报事件并记录日志
     */
    public final void report() {
        // Sent by record when six ring slots hold 2.
        String eventName = StringCipher.decode(new byte[]{}, 223);
        config(eventName);

        String logTag = StringCipher.decode(new byte[]{}, 201);
        String logMessage = StringDecoder.decode(new byte[]{}, 22);
        Logger2.log(logTag, logMessage);
    }

    /**
     * 发送事件
     * @param eventName 事件名称
     */
    public void config(String eventName) {
        // Null params select EventDispatcher.sendSimple and give EventTracker an empty map.
        send(eventName, null);
    }

    /**
     * 发送带参数的事件
     * @param params 参数
     */
    public void configParams(Map<String, String> params) {
        String eventName = StringDecoder.decode(new byte[]{}, 177);
        send(eventName, params);

        String logTag = StringCipher.decode(new byte[]{}, 186);
        String logMessage = StringDecoder.decode(new byte[]{}, 206);
        Logger2.log(logTag, logMessage);
    }

    /**
     * 在状态缓冲区中记录一个状态为1的事件
     * @param event 事件名称
     */
    public void track(String event) {
        if (!isValid(event)) return;
        synchronized (client) {
            String logTag = StringCipher.decode(new byte[]{}, 79);
            String logPrefix = StringDecoder.decode(new byte[]{90, 119, 104, 109, 68, 51, 115, 85, 90, 106, 86, 100,
                    77, 107, 86, 108, 82, 87, 85, 71, 97, 103, 78, 103, 67, 48, 111, 107, 81, 66, 78, 55, 70, 71, 77,
                    103, 84, 122, 112, 85, 73, 70, 78, 122, 84, 109, 52, 61, 10}, 10);
            Logger2.logWithTag(logTag, logPrefix + instance + StringCipher.decode(new byte[]{}, 248) + TAG);
            // The if below also yields instance % 16, so nextIndex and index name the same slot;
            // its old value is read before being overwritten.
            int nextIndex = instance;

            if (instance >= 16) {
                nextIndex = instance % 16;
            }

            // Overwriting a 2 with 1 removes one counted slot, keeping TAG equal to the 2s in the
            // ring.
            if (client[nextIndex] == 2) {
                TAG--;
            }
            // 使用事件ID对16取模作为索引
            int index = instance % 16;
            client[index] = 1;

            // 增加事件ID
            instance++;
        }
    }


    /**
     * 统计简单事件，超过60000内计数超过100时上报
     * @param eventName 事件名称
     */
    public void trackSimple(String eventName) {
        if (!isValid(eventName)) return;

        // 输出当前计数情况
        String countPrefix = StringDecoder.decode(new byte[]{}, 101);
        String timeSeparator = StringCipher.decode(new byte[]{}, 46);
        String message = countPrefix + config + timeSeparator + startTime;
        Logger2.logWithTag(StringCipher.decode(new byte[]{}, 84), message);



        long currentTime = DeviceInfo.getElapsedRealtime();

        // The window restarts when more than 60 * 1000 has passed or the gap is negative; e.g.
        // startTime 1000 and now 70000 gives 69000, so the count resets to 0 before this call adds
        // 1.
        if (currentTime - startTime > 60 * 1000L || currentTime - startTime < 0) {
            startTime = DeviceInfo.getElapsedRealtime();
            config = 0;

        }

        // 增加计数
        config++;
        
        // 如果达到上报阈值，上报并重置
        if (config > 100) {

            // 重置计数
            startTime = DeviceInfo.getElapsedRealtime();
            // With the window restarted here, the next call counts from 1 again.
            config = 0;

            // 上报
            flush();
        }
    }

    /**
     * 上报事件并记录日志
     */
    public final void flush() {
        String eventName = StringDecoder.decode(new byte[]{}, 80);
        config(eventName);
        String logTag = StringDecoder.decode(new byte[]{}, 102);
        String logMessage = StringDecoder.decode(new byte[]{}, 62);
        Logger2.log(logTag, logMessage);
    }


    public void record(String event) {
        // Counted before validation, so rejected names still move lock, attemptCount and the
        // timestamp list; event must not be null, since equals is called on it first.
        lock++;
        
        if (event.equals(StringCipher.decode(new byte[]{}, 164))) {
            attemptCount++;
        }

        // 检查是否需要清空数组
        if (timestamps.size() < 9) {
            // 如果数组大小未达到9，不做任何处理直接添加
            timestamps.add(DeviceInfo.getElapsedRealtime());
        } else if (timestamps.size() == 9) {
            // 如果数组有9个元素
            if (DeviceInfo.getElapsedRealtime() - timestamps.get(0) <= 180L) {
                // 第一个元素距今不超过180，清空数组并上报
                timestamps.clear();
                // Nine stored times plus this call make ten; if the oldest is within 180 of now,
                // e.g. 1000 and 1150, the list empties and one burst event goes out, otherwise it
                // slides by one and stays at nine.
                String eventName = StringCipher.decode(new byte[]{}, 46);
                config(eventName);
            } else {
                // 否则移除排在最前面的元素
                timestamps.remove(0);
                timestamps.add(DeviceInfo.getElapsedRealtime());
            }
        }
        
        // Runs after lock and attemptCount are updated, so a milestone fires on the call that
        // reaches it.
        checkStatus();

        if (!isValid(event)) return;

        synchronized (client) {
            String firstLogTag = StringDecoder.decode(new byte[]{}, 43);
            String firstLogPrefix = StringDecoder.decode(new byte[]{}, 107);
            Logger2.logWithTag(firstLogTag, firstLogPrefix + instance + StringDecoder.decode(new byte[]{}, 79) + TAG);

            int nextIndex = instance;

            if (instance >= 16) {
                nextIndex = instance % 16;
            }

            // Writing 2 over a slot not already 2 adds one counted slot; overwriting a 2 leaves
            // TAG unchanged.
            if (client[nextIndex] != 2) {
                TAG++;
            }
            // 使用事件ID对16取模作为索引
            int index = instance % 16;
            client[index] = 2;

            // 增加事件ID
            instance++;

            String secondLogTag = StringCipher.decode(new byte[]{}, 47);
            String secondLogPrefix = StringDecoder.decode(new byte[]{}, 139);
            String secondLogSeparator = StringDecoder.decode(new byte[]{}, 187);
            Logger2.logWithTag(secondLogTag, secondLogPrefix + instance + secondLogSeparator + TAG);

            // E.g. six record calls with no track between them reach TAG 6 on the sixth, which
            // reports and zeroes id, count and every slot.
            if (TAG >= 6) {
                report();

                instance = 0;
                TAG = 0;
                // Zeros are copied into client instead of replacing it, because client is final
                // and is the lock object.
                System.arraycopy(new int[16], 0, client, 0, 16);
            }
        }
    }
    
    /**
     * 发送事件
     * @param eventName 事件名称
     * @param params 参数
     */
    public void send(String eventName, Map<String, String> params) {
        if (params != null) {
            EventDispatcher.sendWithParams(eventName, params);
        } else {
            EventDispatcher.sendSimple(eventName);
        }
        
        try {
            // EventTracker gets a copy of params or an empty map; anything it throws is swallowed,
            // after the dispatcher has already sent.
            Map<String, Object> trackerParams = new HashMap<>();
            if (params != null) {
                trackerParams.putAll(params);
            }
            EventTracker.trackEventWithParams(eventName, trackerParams);
        } catch (Exception e) {
            // 忽略异常
        }
    }

}

/*
 * Holds a pay order as mutable public fields with getters and setters, and converts between that
 * object and a flat string-to-string map. The map constructor reads entries into typed fields,
 * parsing numbers as it goes, and keeps each unmatched entry in extras. buildMap goes the other
 * way, writing each field as text and then copying extras on top. Map keys come from
 * StringTable.decode and StringPool.decode calls. setResultCode can also rewrite remark, and
 * copyFrom takes format and type from an AdPlugin.
 */
package app.pay.order.config;

import app.common.util.text.codec.StringPool;
import app.common.util.text.codec.StringTable;
import com.ads.plugin.AdPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigProvider {

    /**
     * Leaves every field at its declared default, for example platform 1, resultCode -4 and scale
     * 1.0.
     */
    public ConfigProvider() {
    }

    /**
     * A null metas throws NullPointerException at entrySet, and a non-numeric value under a
     * numeric key makes parseInt or parseFloat throw NumberFormatException, ending construction.
     * Field initializers run before this body, so keys that are absent keep their defaults.
     */
    public ConfigProvider(HashMap<String, String> metas) {
        Iterator<Map.Entry<String, String>> iterator = metas.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String mapKey = next.getKey();
            String mapValue = next.getValue();
            // Entries with a null key or value are dropped completely and are not stored in extras
            // either.
            if (mapKey == null || mapValue == null) {
                continue;
            }
            // Known keys set their field; any other key is kept as an extra
            if (mapKey.equals(StringTable.decode(new byte[]{}, 207))) {
                setName(mapValue);
            } else if (mapKey.equals(StringPool.decode(new byte[]{}, 66))) {
                setAmount(Integer.parseInt(mapValue));
            } else if (mapKey.equals(StringTable.decode(new byte[]{}, 250))) {
                setDiscount(Float.parseFloat(mapValue));
            } else if (mapKey.equals(StringTable.decode(new byte[]{}, 3))) {
                // Going through setResultCode means a code of -1, -2 or -3 also replaces remark.
                // HashMap iteration order is unspecified, so when the map also carries a remark
                // entry, whichever of the two is reached last decides the remark.
                setResultCode(Integer.parseInt(mapValue));
            } else if (mapKey.equals(StringPool.decode(new byte[]{}, 234))) {
                setSign(mapValue);
            } else if (mapKey.equals(StringPool.decode(new byte[]{}, 175))) {
                setOrderNo(mapValue);
            } else if (mapKey.equals(StringTable.decode(new byte[]{}, 48))) {
                setSubject(mapValue);
            } else if (mapKey.equals(StringPool.decode(new byte[]{}, 153))) {
                setScale(Float.parseFloat(mapValue));
            } else if (mapKey.equals(StringTable.decode(new byte[]{}, 191))) {
                setPlatform(Integer.parseInt(mapValue));
            } else if (mapKey.equals(StringTable.decode(new byte[]{}, 244))) {
                setMode(Integer.parseInt(mapValue));
            } else if (mapKey.equals(StringTable.decode(new byte[]{}, 100))) {
                setRemark(mapValue);
            } else if (mapKey.equals(StringTable.decode(new byte[]{}, 139))) {
                setFormat(Integer.parseInt(mapValue));
            } else if (mapKey.equals(StringPool.decode(new byte[]{}, 155))) {
                setDescription(mapValue);
            } else if (mapKey.equals(StringPool.decode(new byte[]{}, 97))) {
                setState(Integer.parseInt(mapValue));
            } else if (mapKey.equals(StringPool.decode(new byte[]{}, 58))) {
                setNotifyUrl(mapValue);
            } else {
                // Keys matched by a branch above are never copied into extras, and a HashMap holds
                // each key once, so each extra appears a single time.
                putExtra(mapKey, mapValue);
            }
        }
    }

    /**
     * These defaults hold until a setter, the map constructor or copyFrom changes them. All fields
     * are public, so callers can also assign them directly and bypass the null handling that some
     * setters apply.
     */
    public int platform = 1;
    public int format = 0;
    /**
     * type has no setter, and copyFrom is the only method here that changes it.
     */
    public int type = -1;
    public int state = -1;
    public int mode = 0;
    public String sign = "";
    public String orderNo = "";
    public int resultCode = -4;
    public String notifyUrl = "";
    public String remark = "";
    public String subject = "";
    public int amount = 0;
    public float discount = 0f;
    public float scale = 1.0f;
    public String description = "";
    public String name = "";
    public HashMap<String, String> extras = new HashMap<>();

    /**
     * Builds a fresh map from the order's current values, turning numbers into text with
     * String.valueOf. Extras are copied in afterwards, so an extra whose key equals a fixed key
     * replaces that field's value.
     */
    public static HashMap<String, String> buildMap(ConfigProvider payOrder) {
        // An anonymous HashMap subclass is filled by an instance initializer that reads payOrder,
        // so a null payOrder throws NullPointerException here.
        HashMap<String, String> metas = new HashMap<String, String>() {
            {
                put(StringTable.decode(new byte[]{}, 97), String.valueOf(payOrder.getPlatform()));
                put(StringPool.decode(new byte[]{}, 98), String.valueOf(payOrder.getFormat()));
                put(StringTable.decode(new byte[]{}, 246), String.valueOf(payOrder.getType()));
                put(StringPool.decode(new byte[]{}, 0), String.valueOf(payOrder.getState()));
                put(StringPool.decode(new byte[]{}, 61), String.valueOf(payOrder.getMode()));
                // String.valueOf on a null String gives the text "null", while values passed
                // straight from a getter, as on the next line, are stored as they are, null
                // included.
                put(StringPool.decode(new byte[]{}, 173), String.valueOf(payOrder.getSign()));
                put(StringTable.decode(new byte[]{}, 55), payOrder.getOrderNo());
                put(StringPool.decode(new byte[]{}, 43), String.valueOf(payOrder.getResultCode()));
                put(StringTable.decode(new byte[]{}, 18), payOrder.getNotifyUrl());
                put(StringPool.decode(new byte[]{}, 0), String.valueOf(payOrder.getRemark()));
                put(StringTable.decode(new byte[]{}, 62), payOrder.getSubject());
                put(StringPool.decode(new byte[]{}, 124), String.valueOf(payOrder.getAmount()));
                put(StringPool.decode(new byte[]{}, 32), String.valueOf(payOrder.getDiscount()));
                put(StringTable.decode(new byte[]{}, 21), String.valueOf(payOrder.getScale()));
                put(StringTable.decode(new byte[]{}, 251), payOrder.getDescription());
                put(StringPool.decode(new byte[]{}, 120), payOrder.getName());
            }
        };

        HashMap<String, String> extras = payOrder.getExtras();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Extras with a null or empty key, or with a null value, are left out.
            if (key != null && !key.equals("") && value != null) {
                metas.put(key, value);
            }
        }
        return metas;
    }

    /**
     * Stores the code and, only for -1, -2 and -3, replaces remark with a decoded text, without
     * the null-to-empty step of setRemark. For example, setResultCode(-2) sets both fields, while
     * setResultCode(0) changes only resultCode.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        String text;
        if (resultCode == -1) {
            text = StringTable.decode(new byte[]{}, 183);
        } else if (resultCode == -2) {
            text = StringTable.decode(new byte[]{}, 154);
        } else if (resultCode == -3) {
            text = StringTable.decode(new byte[]{}, 41);
        } else {
            // other codes leave the remark untouched
            return;
        }
        this.remark = text;
    }

    public int getResultCode() {
        return resultCode;
    }

    // 覆盖设置订单号
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getDescription() {
        return description;
    }

    public String getSubject() {
        return subject;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getName() {
        return name;
    }


    public int getPlatform() {
        return platform;
    }

    public int getFormat() {
        return format;
    }

    /**
     * Null becomes an empty string here, as in setNotifyUrl and setRemark, whereas setName,
     * setSign, setOrderNo and setDescription store null as given.
     */
    public void setSubject(String subject) {
        this.subject = subject == null ? "" : subject;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl == null ? "" : notifyUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Takes format through setFormat and type by direct assignment, and leaves the other fields
     * alone.
     */
    public void copyFrom(AdPlugin adPlugin) {
        setFormat(adPlugin.getFormat());
        type = adPlugin.getType();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    /**
     * Returns the live map rather than a copy, so changes the caller makes show up in this order
     * and in later buildMap output.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public float getDiscount() {
        return discount;
    }

    public int getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Adds an entry or replaces an existing one. Unlike the map constructor, it does not reject
     * null keys or values, though buildMap later skips null values and null or empty keys.
     */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }
}

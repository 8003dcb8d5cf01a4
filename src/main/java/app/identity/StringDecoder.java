/*
 * Checks an ID number of 15 or 18 characters and returns a result string for the first check that
 * fails, or a final string when all checks pass. checkIdNumber brings the input to a 17-character
 * body and runs checks in a fixed order: body regex, date regex, date range, month, day, region
 * prefix and check character. matchesBodyFormat and matchesCheckFormat supply the two regex tests,
 * and provinceCodes builds the lookup table used for the first two characters. Every string,
 * pattern and table entry comes from StringTable.decode or StringPool.decode, so the exact
 * accepted values live there.
 */
package app.identity;

import app.support.text.codec.strings.StringPool;
import app.support.text.codec.strings.StringTable;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * Holds only static methods and keeps no state, so the methods can be called in any order.
 */
public class StringDecoder {
    /**
     * Returns early with a distinct decoded string for each failed step; any exception thrown
     * along the way gives the same string as a failed date regex.
     */
    static public String checkIdNumber(String idNumber) {
        // 验证规则
        String[] valCodeArr=new String[]{StringTable.decode(new byte[]{},0x11),StringTable.decode(new byte[]{},0xe5),StringTable.decode(new byte[]{},0x9a),StringPool.decode(new byte[]{},0x51),StringPool.decode(new byte[]{},0x6c),StringPool.decode(new byte[]{},0xd2),StringPool.decode(new byte[]{},0xc6),StringTable.decode(new byte[]{},0x56),StringTable.decode(new byte[]{},0x04),StringPool.decode(new byte[]{},0x46),StringTable.decode(new byte[]{},0xb9)};
        // Holds 17 weights, one for each body position in the loop below, while valCodeArr holds
        // 11 check values, one for each possible remainder modulo 11.
        String[] wi=new String[]{StringTable.decode(new byte[]{},0xbf),StringPool.decode(new byte[]{},0x3f),StringPool.decode(new byte[]{},0xd3),StringPool.decode(new byte[]{},0x27),StringTable.decode(new byte[]{},0xe8),StringTable.decode(new byte[]{},0x56),StringTable.decode(new byte[]{},0x7c),StringPool.decode(new byte[]{},0x3a),StringTable.decode(new byte[]{},0x23),StringTable.decode(new byte[]{},0x3f),StringTable.decode(new byte[]{},0x3b),StringTable.decode(new byte[]{},0x98),StringTable.decode(new byte[]{},0xe8),StringTable.decode(new byte[]{},0x95),StringTable.decode(new byte[]{},0x72),StringPool.decode(new byte[]{},0x04),StringTable.decode(new byte[]{},0x6f)};// 加权因子
        try {
            // A null or wrong-length input is rejected here, before any substring call can throw.
            if(idNumber==null||idNumber.length()!=15&&idNumber.length()!=18){
                return StringPool.decode(new byte[]{},0xee);
            }
            // 验证前17位
            String code17="";
            if (idNumber.length()==18){
                code17=idNumber.substring(0,17);
            }else if(idNumber.length()==15){
                // A 15-character input gets a decoded piece inserted after its first six
                // characters, and the rest of the method works on that widened body.
                code17=idNumber.substring(0,6)+ StringPool.decode(new byte[]{},0xd7)+idNumber.substring(6,15);
            }
            // The regex must match the whole body, so this runs before any substring or parse
            // below depends on its shape.
            if(!matchesBodyFormat(code17)){
                return  StringTable.decode(new byte[]{},0x97);
            }
             // Characters 6–10, 10–12 and 12–14 of the body are read as year, month and day and
             // joined with decoded separators for the date regex.
             String dateStr=code17.substring(6,10)+StringPool.decode(new byte[]{},0x53)+code17.substring(10,12)+StringPool.decode(new byte[]{},0x36)+code17.substring(12,14);
            if(!matchesCheckFormat(dateStr)){
                return StringTable.decode(new byte[]{},0xd0);
            }
            GregorianCalendar thisCal=new GregorianCalendar();
            SimpleDateFormat sdf=new SimpleDateFormat(StringPool.decode(new byte[]{},0x51));
            // Rejects a year more than 150 below the current year, or a date after now, where
            // subtracting the parsed time gives a negative value; a parse failure throws and lands
            // in the catch block.
            if(thisCal.get(GregorianCalendar.YEAR)-Integer.parseInt(code17.substring(6,10))>150|| thisCal.getTime().getTime()-sdf.parse(code17.substring(6,10)+ StringTable.decode(new byte[]{},0x97)+code17.substring(10,12)+StringPool.decode(new byte[]{},0x8f)+code17.substring(12,14)).getTime()< 0){
                return StringPool.decode(new byte[]{},0x29);
            }
            // The month part must be from 1 to 12, so 00 and 13 are both rejected.
            if(Integer.parseInt(code17.substring(10,12))>12|| Integer.parseInt(code17.substring(10,12))==0){
                return StringPool.decode(new byte[]{},0x7f);
            }
            // The day part must be from 1 to 31.
            if(Integer.parseInt(code17.substring(12,14))>31|| Integer.parseInt(code17.substring(12,14))==0){
                return StringPool.decode(new byte[]{},0xf8);
            }
            Hashtable cityCode = provinceCodes();
            // Only the presence of the first two characters as a key is tested; the mapped value
            // is not used here.
            if (null==cityCode.get(code17.substring(0,2))){
                return StringTable.decode(new byte[]{},0x2e);
            }
            int TotalmulAiWi=0;
            for (int i = 0; i < 17 ; i++) {
                // Each character is parsed as a single number, so a non-digit throws and is caught
                // below; for example, a weighted sum of 189 leaves 189 % 11 = 2 and selects
                // valCodeArr[2].
                TotalmulAiWi = TotalmulAiWi + Integer.parseInt(String.valueOf(code17.charAt(i)))*Integer.parseInt(wi[i]);
            }
            int modValue=TotalmulAiWi%11;
            String strVerifyCode=valCodeArr[modValue];
            code17+=strVerifyCode;
            // Only 18-character input is compared against the rebuilt body plus check character;
            // for 15-character input the computed character is appended but never compared.
            if(idNumber.length()==18&&!code17.equals(idNumber)){
                return StringTable.decode(new byte[]{},0x18);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return StringTable.decode(new byte[]{},0xd0);
        }

        return StringTable.decode(new byte[]{},0xa1);
    }

    /**
     * 正则校验前17位的值
     */
    static public boolean matchesBodyFormat(String code17){
        // The pattern is compiled again on every call, and matches() requires the entire string to
        // fit it.
        Pattern pBody= Pattern.compile(StringTable.decode(new byte[]{},0x39));
        boolean matchesBody = pBody.matcher(code17).matches();
        if(matchesBody) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 正则校验日期部分
     */
    static public boolean matchesCheckFormat(String date){
        // Works like matchesBodyFormat but with its own decoded pattern, applied to the joined
        // date string.
        Pattern pCheck= Pattern.compile(StringTable.decode(new byte[]{},0x18));
        boolean matchesCheck = pCheck.matcher(date).matches();
        if(matchesCheck) {
            return true;
        }else {
            return false;
        }
    }


    /**
     * Suppresses the unchecked warnings that the raw Hashtable put calls raise.
     */
    @SuppressWarnings("unchecked")

    static public Hashtable provinceCodes(){
        // A new table is built on every call, so callers never share one instance.
        Hashtable cityCode = new Hashtable();
        cityCode.put(StringTable.decode(new byte[]{},0xa1), StringPool.decode(new byte[]{},0x0c));
        cityCode.put(StringTable.decode(new byte[]{},0x5c), StringTable.decode(new byte[]{},0x98));
        cityCode.put(StringPool.decode(new byte[]{},0xe9), StringTable.decode(new byte[]{},0xfd));
        cityCode.put(StringPool.decode(new byte[]{},0xc7), StringTable.decode(new byte[]{},0x97));
        cityCode.put(StringTable.decode(new byte[]{},0xd5), StringTable.decode(new byte[]{},0x7a));
        cityCode.put(StringPool.decode(new byte[]{},0xe1), StringPool.decode(new byte[]{},0x13));
        cityCode.put(StringPool.decode(new byte[]{},0xc3), StringTable.decode(new byte[]{},0xc8));
        cityCode.put(StringTable.decode(new byte[]{},0xa9), StringPool.decode(new byte[]{},0x51));
        cityCode.put(StringTable.decode(new byte[]{},0xdb), StringTable.decode(new byte[]{},0xa6));
        cityCode.put(StringPool.decode(new byte[]{},0x1b), StringPool.decode(new byte[]{},0x69));
        cityCode.put(StringPool.decode(new byte[]{},0xd1), StringPool.decode(new byte[]{},0x81));
        cityCode.put(StringTable.decode(new byte[]{},0x14), StringTable.decode(new byte[]{},0xe5));
        cityCode.put(StringPool.decode(new byte[]{},0xb7), StringTable.decode(new byte[]{},0x10));
        cityCode.put(StringPool.decode(new byte[]{},0xc5), StringPool.decode(new byte[]{},0x9b));
        cityCode.put(StringTable.decode(new byte[]{},0xc5), StringTable.decode(new byte[]{},0xf0));
        cityCode.put(StringTable.decode(new byte[]{},0x0f), StringTable.decode(new byte[]{},0xe1));
        cityCode.put(StringTable.decode(new byte[]{},0x90), StringTable.decode(new byte[]{},0x20));
        cityCode.put(StringPool.decode(new byte[]{},0x61), StringTable.decode(new byte[]{},0xb3));
        cityCode.put(StringPool.decode(new byte[]{},0xb2), StringPool.decode(new byte[]{},0x36));
        cityCode.put(StringTable.decode(new byte[]{},0x50), StringTable.decode(new byte[]{},0x4e));
        cityCode.put(StringPool.decode(new byte[]{},0xa6), StringTable.decode(new byte[]{},0xae));
        cityCode.put(StringPool.decode(new byte[]{},0xbc), StringTable.decode(new byte[]{},0x45));
        cityCode.put(StringPool.decode(new byte[]{},0xfc), StringPool.decode(new byte[]{},0xad));
        cityCode.put(StringPool.decode(new byte[]{},0x2d), StringTable.decode(new byte[]{},0x9f));
        cityCode.put(StringTable.decode(new byte[]{},0xf3), StringPool.decode(new byte[]{},0x82));
        cityCode.put(StringTable.decode(new byte[]{},0xf6), StringTable.decode(new byte[]{},0x33));
        cityCode.put(StringPool.decode(new byte[]{},0x95), StringTable.decode(new byte[]{},0x27));
        cityCode.put(StringPool.decode(new byte[]{},0xc8), StringTable.decode(new byte[]{},0x76));
        cityCode.put(StringPool.decode(new byte[]{},0x20), StringTable.decode(new byte[]{},0x83));
        cityCode.put(StringTable.decode(new byte[]{},0xd4), StringPool.decode(new byte[]{},0xd9));
        cityCode.put(StringPool.decode(new byte[]{},0x7b), StringTable.decode(new byte[]{},0xae));
        cityCode.put(StringTable.decode(new byte[]{},0x0c), StringTable.decode(new byte[]{},0xbf));
        cityCode.put(StringTable.decode(new byte[]{},0x6c), StringTable.decode(new byte[]{},0xa5));
        cityCode.put(StringPool.decode(new byte[]{},0x4c), StringPool.decode(new byte[]{},0xea));
        cityCode.put(StringTable.decode(new byte[]{},0x0c), StringPool.decode(new byte[]{},0xc8));
        return cityCode;
    }
}

/*
 * Splits a count of seconds into hours, minutes and seconds, then joins the three numbers with
 * decoded separator text.
 */
package app.core.app.identity.util;

import app.text.text.common.common.StringCipher;
import app.text.text.common.common.StringDecoder;

public class DurationFormatter {

    public static String formatDuration(int durationSecond) {
        int hour = 0;
        int minute = 0;
        int second ;
        String result;
        // These are the seconds left over after whole hours, and they are read only on the path
        // for one hour and above.
        int remain = durationSecond % 3600;

        // Example: 3725 gives hour 1, remain 125, minute 2, second 5; 3600 gives hour 1, minute 0,
        // second 0.
        if (durationSecond >= 3600) {
            hour = durationSecond / 3600;
            if (remain != 0) {
                if (remain >= 60) {
                    minute = remain / 60;
                    second = remain % 60;

                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    second = remain;
                }
            } else {
                second = 0;
            }
        } else {
            // Negative input also lands here and yields negative parts, e.g. -90 gives minute -1
            // and second -30, because Java division truncates toward zero.
            minute = durationSecond / 60;
            second = durationSecond % 60;
            if (second == 0) {
                second = 0;
            }
        }
        result =
                hour + StringCipher.decode(new byte[]{}, 173) +
                        minute + StringCipher.decode(new byte[]{}, 164) + second + StringDecoder.decode(new byte[]{}, 8);
        return result;
    }
}

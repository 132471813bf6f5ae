/*
 * Turns money amounts into strings with exactly two decimals: formatYuan takes a float and relies
 * on a locale NumberFormat, while formatFen takes a whole count of hundredths and builds the text
 * by hand with comma grouping.
 */
package com.drarilin.mwclg_e.util;

import java.text.NumberFormat;
import java.util.Locale;

public class MoneyFormat {
    public static String formatYuan(float money){
        return formatYuan(money, Locale.getDefault());
    }

    /**
     * Minimum and maximum fraction digits are both 2, so 1234.5 in a US locale gives "1,234.50";
     * grouping and separators follow the locale.
     */
    public static String formatYuan(float money, Locale locale){
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        return format.format(money);
    }

    /**
     * The last two digits become the decimals and the rest is grouped, e.g. 123456 splits into
     * "1234" and "56" and gives "1,234.56"; values under 100 are padded, e.g. 7 gives "0.07".
     */
    public static String formatFen(long fen) {
        if (fen == 0){
            return "0.00";
        }

        if (fen < 10){
            return "0.0" + fen;
        }
        if (fen < 100) {
            return "0." + fen;
        }
        String in = String.valueOf(fen);
        String head = in.substring(0, in.length() - 2);
        String tail = in.substring(in.length() - 2);

        return displayWithComma(head) + "." + tail;
    }

    /**
     * Reverses the digits so groups of three can be cut from the units end, joins them with
     * commas, then reverses back. Example: "1234" becomes "4321", flag 2, giving "432,1" and then
     * "1,234".
     */
    private static String displayWithComma(String in) {
        String result = "";
        String head = in;

        StringBuffer sb = new StringBuffer(head);
        sb.reverse();
        head = sb.toString();
        if (head.length() % 3 == 0) {
            int flag = head.length() / 3;
            for (int i = 0; i < flag - 1; i++) {
                result = result + head.substring(i * 3, (i + 1) * 3) + ",";
            }
            for (int i = flag - 1; i < flag; i++) {
                result = result + head.substring(i * 3, head.length());
            }
        } else {
            int flag = head.length() / 3 + 1;
            for (int i = 0; i < flag - 1; i++) {
                result = result + head.substring(i * 3, (i + 1) * 3) + ",";
            }
            for (int i = flag - 1; i < flag; i++) {
                result = result + head.substring(i * 3, head.length());
            }
        }

        sb = new StringBuffer(result);
        sb.reverse();
        result = sb.toString();

        return result;
    }
}

package com.drarilin.mwclg_e.util;

/**
 * Tells the bank from the first digits of a bank card number (its BIN). The table holds a few
 * debit-card BINs of the major banks only, so many cards give "".
 */
public class IdCardAuthenUtil {

    /**
     * BIN, then "bank·card type".
     */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行·借记卡"},
            {"622208", "中国工商银行·借记卡"},
            {"9558", "中国工商银行·借记卡"},
            {"622848", "中国农业银行·借记卡"},
            {"95599", "中国农业银行·借记卡"},
            {"621700", "中国建设银行·借记卡"},
            {"622700", "中国建设银行·借记卡"},
            {"436742", "中国建设银行·借记卡"},
            {"621661", "中国银行·借记卡"},
            {"601382", "中国银行·借记卡"},
            {"456351", "中国银行·借记卡"},
            {"622260", "交通银行·借记卡"},
            {"622262", "交通银行·借记卡"},
            {"622588", "招商银行·借记卡"},
            {"621485", "招商银行·借记卡"},
            {"622188", "中国邮政储蓄银行·借记卡"},
            {"621799", "中国邮政储蓄银行·借记卡"},
            {"622690", "中信银行·借记卡"},
            {"622909", "兴业银行·借记卡"},
            {"622521", "上海浦东发展银行·借记卡"},
            {"622568", "广发银行·借记卡"},
    };

    /**
     * The bank's name, e.g. "中国工商银行" for "622202"; "" when the prefix is not in the table.
     */
    public static String getNameOfBank(String cardNumber) {
        String detail = getDetailNameOfBank(cardNumber);
        return detail.isEmpty() ? "" : detail.substring(0, detail.indexOf('·'));
    }

    /**
     * The bank and card type, e.g. "中国工商银行·借记卡"; "" when the prefix is not in the table.
     */
    public static String getDetailNameOfBank(String cardNumber) {
        for (String[] bank : BANKS) {
            if (cardNumber.startsWith(bank[0])) {
                return bank[1];
            }
        }
        return "";
    }
}

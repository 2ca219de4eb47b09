package com.melvavex.QingTianZhu.Utils;

/** Input checks for text fields. */
public class InputCheckUtil {
    /**
     * True when the text holds a character other than a Chinese character, a letter or a digit
     * (emoji, symbols); the bank-name filter drops such input.
     */
    public static boolean isValidInput(String text) {
        return !text.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]*");
    }
}

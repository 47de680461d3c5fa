package com.nordator.baixingchou.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Converts amounts between fen and yuan (1 yuan = 100 fen). Bad input throws.
 */
public class AmountUtils {

    /**
     * "10000" gives "100", "12345" gives "123.45".
     */
    public static String changeF2Y(String fen) {
        BigDecimal yuan = new BigDecimal(new BigInteger(fen.trim())).movePointLeft(2);
        return yuan.setScale(yuan.remainder(BigDecimal.ONE).signum() == 0 ? 0 : 2).toPlainString();
    }

    /**
     * "100" gives "10000". A yuan amount with more than two decimals throws.
     */
    public static String changeY2F(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).toBigIntegerExact().toString();
    }
}

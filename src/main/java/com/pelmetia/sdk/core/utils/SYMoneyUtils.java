/*
 * Turns an amount string into a fixed-decimal number string in the default locale, and formats it
 * as 0 when the input is empty.
 */
package com.pelmetia.sdk.core.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class SYMoneyUtils {

	public static String formatAmount(String amount, int scale,
			boolean useGroupingSeparator, RoundingMode roundingMode) {
		String value = "0";
		if (false == TextUtils.isEmpty(amount)) {
			value = amount.replaceAll(" +", "");
		}

		// unparsable input is formatted as 0
		Number num = 0;
		try {
			// parse reads only the leading number, so "12.5abc" gives 12.5. Text with no leading
			// number throws, and num stays 0.
			num = NumberFormat.getNumberInstance().parse(value);
		} catch (Exception e) {
		}

		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(scale); // 始终保留 scale 位小数
		formatter.setMinimumFractionDigits(scale); // 始终保留 scale 位小数
		formatter.setGroupingUsed(useGroupingSeparator);
		formatter.setRoundingMode(roundingMode);
		return formatter.format(num);
	}
}

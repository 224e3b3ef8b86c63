package com.draneria;

import com.quarovo.pay.MMPayAdapter;

/**
 * MM计费点配置
 *
 */
public class InfoArgs {
	/**
	 * 参数依次为计费点ID 价格 MM计费点
	 */
	public static MMPayAdapter.MMPayInfoArgs[] mmInfoArgs = {
		new MMPayAdapter.MMPayInfoArgs("23", "10", "YOUR_MM_PAYCODE_04"),
		new MMPayAdapter.MMPayInfoArgs("24", "2", "YOUR_MM_PAYCODE_05"),
		new MMPayAdapter.MMPayInfoArgs("25", "6", "YOUR_MM_PAYCODE_06"),
		new MMPayAdapter.MMPayInfoArgs("26", "10", "YOUR_MM_PAYCODE_07"),
		new MMPayAdapter.MMPayInfoArgs("30", "2", "YOUR_MM_PAYCODE_13"),
		new MMPayAdapter.MMPayInfoArgs("39", "6", "YOUR_MM_PAYCODE_01"),
		new MMPayAdapter.MMPayInfoArgs("40", "8", "YOUR_MM_PAYCODE_02"),
		new MMPayAdapter.MMPayInfoArgs("41", "10", "YOUR_MM_PAYCODE_03"),
		new MMPayAdapter.MMPayInfoArgs("42", "29", "YOUR_MM_PAYCODE_08"),
		new MMPayAdapter.MMPayInfoArgs("43", "8", "YOUR_MM_PAYCODE_09"),
		new MMPayAdapter.MMPayInfoArgs("44", "16", "YOUR_MM_PAYCODE_10"),
		new MMPayAdapter.MMPayInfoArgs("45", "16", "YOUR_MM_PAYCODE_11"),
		new MMPayAdapter.MMPayInfoArgs("46", "8", "YOUR_MM_PAYCODE_12"),
		new MMPayAdapter.MMPayInfoArgs("32", "0.1", "YOUR_MM_PAYCODE_14")
	};
}

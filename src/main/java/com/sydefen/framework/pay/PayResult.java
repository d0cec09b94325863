package com.sydefen.framework.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果, e.g. resultStatus={9000};memo={};result={...}.
 * resultStatus "9000" means paid, "8000" means the result is still being confirmed.
 */
public class PayResult {

	/**
	 * key={value}; a value ends at the "}" that is followed by ";key={" or by the end.
	 */
	private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|\\s*$)", Pattern.DOTALL);

	private final String rawResult;
	private String resultStatus;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * 解析结果; getResultStatus is null until this has run, or when the field is missing.
	 */
	public void parse() {
		if (rawResult == null) {
			return;
		}
		Matcher matcher = FIELD.matcher(rawResult);
		while (matcher.find()) {
			if ("resultStatus".equals(matcher.group(1))) {
				resultStatus = matcher.group(2);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}

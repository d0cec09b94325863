package com.tencent.connect.b;

/**
 * Stand-in for the QQ open SDK's token type, which the app never names (it only passes m.a()'s
 * result on to com.tencent.connect.c.a_2); not the real SDK. It carries nothing.
 */
public class QQToken {

	QQToken() {
	}
}

package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's error type (obfuscated com.tencent.tauth.d); not the real SDK.
 */
public class d {
}

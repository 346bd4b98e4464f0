/*
 * Captures the generic type Map<String, String> for Gson parsing in JsonUtil.
 */
package com.cyralor.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}

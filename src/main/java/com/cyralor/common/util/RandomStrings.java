package com.cyralor.common.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * @info 创建随机字符串
 */

public class RandomStrings {

    /**
     * 创建由字母和数字组成的长度为count的随机字符串
     *
     * @param count 字符串长度
     * @return 返回由字母和数字组成的随机字符串
     * @throws IllegalArgumentException 如果传递的长度小于0，则抛出此异常
     */
    public static String randomString(final int count) {
        return randomString(count, true, true);

    }

    /**
     * 创建由字母或数字组成的长度为count的随机字符串
     *
     * @param count   字符串长度
     * @param letters 使用字母
     * @param numbers 使用数字
     * @return 返回由字母和数字组成的字符串
     * @throws IllegalArgumentException 如果传递的长度小于0，则抛出此异常
     */
    public static String randomString(int count, boolean letters, boolean numbers) {
        return randomString(count, 0, 0, letters, numbers);
    }

    /**
     * 创建由字母或数字组成的长度为count的随机字符串
     *
     * @param count   字符串长度
     * @param start   开始字符值
     * @param end     结束的字符值
     * @param letters 使用字母
     * @param numbers 使用数字
     * @return 返回由字母和数字组成的字符串
     * @throws IllegalArgumentException 如果传递的长度小于0，则抛出此异常
     */
    public static String randomString(int count, int start, int end, boolean letters, boolean numbers) {

        return randomString(count, start, end, letters, numbers, null, ThreadLocalRandom.current());
    }

    /**
     * 创建由字母或数字组成的长度为count的随机字符串
     *
     * @param count   字符串长度
     * @param start   开始的字符值(包括)
     * @param end     结束的字符值(排除)
     * @param letters 只允许字母.
     * @param numbers 只允许数字
     * @param chars   字符集（为null使用下标）
     *                作为随机字符的来源。
     * @param random  用于生成随机数的
     * @return 返回由字母和数字组成的字符串
     * @throws IllegalArgumentException 如果传递的长度小于0，则抛出此异常
     */
    public static String randomString(int count, int start, int end, boolean letters, boolean numbers,
                                      char[] chars, ThreadLocalRandom random) {
        if (count == 0) {
            return "";
        } else if (count < 0) {
            throw new IllegalArgumentException("Requested random string length " + count + " is less than 0.");
        }
        if ((start == 0) && (end == 0)) {
            end = 'z' + 1;
            start = ' ';
            if (!letters && !numbers) {
                start = 0;
                end = Integer.MAX_VALUE;
            }
        }
        final char[] buffer = new char[count];
        final int gap = end - start;
        while (count-- != 0) {
            char ch;
            if (null == chars) {
                ch = (char) (random.nextInt(gap) + start);
            } else {
                ch = chars[random.nextInt(gap) + start];
            }
            if ((letters && Character.isLetter(ch)) || (numbers && Character.isDigit(ch)) || (!letters && !numbers)) {
                if (ch >= Character.MIN_LOW_SURROGATE && ch <= Character.MAX_LOW_SURROGATE) {
                    if (count == 0) {
                        count++;
                    } else {
                        // low surrogate, insert high surrogate after putting it in
                        buffer[count] = ch;
                        count--;
                        buffer[count] = (char) (Character.MIN_HIGH_SURROGATE + random.nextInt(128));
                    }
                } else if (ch >= Character.MIN_HIGH_SURROGATE && ch <= 56191) {
                    if (count == 0) {
                        count++;
                    } else {
                        // high surrogate, insert low surrogate before putting it in
                        buffer[count] = (char) (Character.MIN_LOW_SURROGATE + random.nextInt(128));
                        count--;
                        buffer[count] = ch;
                    }
                } else if (ch >= 56192 && ch <= Character.MAX_HIGH_SURROGATE) {
                    // private high surrogate, skip it
                    count++;
                } else {
                    buffer[count] = ch;
                }
            } else {
                count++;
            }
        }
        return new String(buffer);
    }
}

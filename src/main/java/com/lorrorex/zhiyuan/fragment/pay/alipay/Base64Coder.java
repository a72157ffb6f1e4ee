/*
 * Encodes bytes to Base64 text and decodes it back with the standard alphabet (A-Z, a-z, 0-9, '+',
 * '/') and '=' padding, using two lookup tables filled once in the static block. encode turns
 * every 3 bytes into 4 characters and pads a 1- or 2-byte tail, without line breaks. decode first
 * strips spaces, tabs, CR and LF, requires a length that is a multiple of 4, checks every
 * character, decodes all groups but the last in a loop, then handles the last group separately
 * because only it may hold padding. Malformed input makes decode return null.
 */
package com.lorrorex.zhiyuan.fragment.pay.alipay;

/**
 * 一个简单的用于编码/解码为Base64格式的工具类。
 */
public final class Base64Coder {

    /** 填充字符 */
    private static char PAD = '=';

    /** 解码表 */
    private static byte[] DECODE_TABLE = new byte[128];

    /** 映射的字符 */
    private static char[] ENCODE_TABLE = new char[64];

    /** ASCII size */
    private static final int ASCII_SIZE = 128;

    /** encode size */
    private static final int ENCODE_SIZE = 64;

    /** groups bits */
    private static final int GROUP_BITS = 24;

    /** byte bit */
    private static final int BYTE_BITS = 8;

    /** two bytes bits */
    private static final int DOUBLE_BYTE_BITS = 16;

    /** chars num per group */
    private static final int CHARS_PER_GROUP = 4;

    /** sign bit mask */
    private static final int SIGN_MASK = -128;

    static {
        int i;
        int j;
        // Every entry starts as -1, so any character not assigned below fails isBase64.
        for (i = 0; i < ASCII_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            // 'A'..'Z' map to 0..25, then 'a'..'z' to 26..51 and '0'..'9' to 52..61.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPad(char c) {
        return c == PAD;
    }

    private static boolean isBase64(char octect) {
        // Characters of 128 and above fall outside the table and are rejected before it is
        // indexed.
        if (octect >= ASCII_SIZE) {
            return false;
        }
        return DECODE_TABLE[octect] != -1;
    }

    /**
     * 对数组内容进行Base64编码以创建字符串。
     *
     * @param hexString 要编码的二进制数据
     *
     * @return 包含字符串编码数据的字符串，输入为null时返回null
     */
    public static String encode(final byte[] hexString) {
        if (hexString == null) {
            return null;
        }
        // Example: 4 bytes give 32 bits, so 1 full group, remainder 8 and a buffer of 8
        // characters; an empty array returns "".
        final int bits = hexString.length * BYTE_BITS;
        if (bits == 0) {
            return "";
        }
        final int remainder = bits % GROUP_BITS;
        final int groups = bits / GROUP_BITS;
        final char[] buffer = new char[(remainder != 0 ? groups + 1 : groups) * CHARS_PER_GROUP];
        int byteNum = 0;
        int index = 0;

        // 每3个字节编码为4个字符
        for (int group = 0; group < groups; group++) {
            byte ch1 = hexString[byteNum++];
            byte ch2 = hexString[byteNum++];
            byte ch3 = hexString[byteNum++];
            byte low2 = (byte) (ch2 & 0x0f);
            byte low1 = (byte) (ch1 & 0x03);
            // 负数右移时清除符号扩展带来的高位
            byte d1 = (ch1 & SIGN_MASK) == 0 ? (byte) (ch1 >> 2) : (byte) (ch1 >> 2 ^ 0xc0);
            byte d2 = (ch2 & SIGN_MASK) == 0 ? (byte) (ch2 >> 4) : (byte) (ch2 >> 4 ^ 0xf0);
            byte d3 = (ch3 & SIGN_MASK) == 0 ? (byte) (ch3 >> 6) : (byte) (ch3 >> 6 ^ 0xfc);
            buffer[index++] = ENCODE_TABLE[d1];
            // Worked example "Man" (77, 97, 110): d1 = 19 'T'; 6 | 1 << 4 = 22 'W'; 1 | 1 << 2 = 5
            // 'F'; 110 & 0x3f = 46 'u', giving "TWFu".
            buffer[index++] = ENCODE_TABLE[d2 | low1 << 4];
            buffer[index++] = ENCODE_TABLE[d3 | low2 << 2];
            buffer[index++] = ENCODE_TABLE[ch3 & 0x3f];
        }

        // 处理尾数剩余字节
        if (remainder == BYTE_BITS) {
            byte ch1 = hexString[byteNum];
            byte low1 = (byte) (ch1 & 0x03);
            byte d1 = (ch1 & SIGN_MASK) == 0 ? (byte) (ch1 >> 2) : (byte) (ch1 >> 2 ^ 0xc0);
            buffer[index++] = ENCODE_TABLE[d1];
            buffer[index++] = ENCODE_TABLE[low1 << 4];
            buffer[index++] = PAD;
            buffer[index] = PAD;
        } else if (remainder == DOUBLE_BYTE_BITS) {
            byte ch1 = hexString[byteNum];
            byte ch2 = hexString[byteNum + 1];
            byte low2 = (byte) (ch2 & 0x0f);
            byte low1 = (byte) (ch1 & 0x03);
            byte d1 = (ch1 & SIGN_MASK) == 0 ? (byte) (ch1 >> 2) : (byte) (ch1 >> 2 ^ 0xc0);
            byte d2 = (ch2 & SIGN_MASK) == 0 ? (byte) (ch2 >> 4) : (byte) (ch2 >> 4 ^ 0xf0);
            buffer[index++] = ENCODE_TABLE[d1];
            buffer[index++] = ENCODE_TABLE[d2 | low1 << 4];
            buffer[index++] = ENCODE_TABLE[low2 << 2];
            buffer[index] = PAD;
        }
        return new String(buffer);
    }

    /**
     * 把字符数组中的空白字符删除，剩余字符移到数组前部
     *
     * @param s 变量
     * @return 删除空白字符后的有效长度
     */
    private static int stripWhitespace(char[] s) {
        // Compacts in place; characters past the returned length are left stale and ignored by
        // decode.
        int outIndex = 0;
        if (s != null) {
            for (char sChar : s) {
                if (!isWhitespace(sChar)) {
                    s[outIndex++] = sChar;
                }
            }
        }
        return outIndex;
    }

    /**
     * 解码一个Base64字符串。
     *
     * @param s 待解码的数据
     * @return 解码的<code>byte[]</code>，格式不正确时返回<code>null</code>
     */
    public static byte[] decode(final String s) {
        if (s == null) {
            return null;
        }
        char[] sArr = s.toCharArray();

        // 字符串中的空白符删除
        int sLen = stripWhitespace(sArr);

        // Checked after stripping, so "TQ=" returns null.
        if (sLen % CHARS_PER_GROUP != 0) {
            return null; // 输入长度不是4的倍数
        }

        int numGroups = sLen / CHARS_PER_GROUP;
        // An empty or whitespace-only string decodes to an empty array.
        if (numGroups == 0) {
            return new byte[0];
        }

        // Room for 3 bytes per group; a padded last group is copied into a shorter array below.
        byte[] outArr = new byte[numGroups * 3];
        int sIx = 0;
        int oIx = 0;
        int group;
        // Stops one group short so the last group can be checked for padding; a '=' in any earlier
        // group fails isBase64 and returns null.
        for (group = 0; group < numGroups - 1; group++) {
            char i0 = sArr[sIx++];
            if (!isBase64(i0)) {
                return null;
            }
            char i1 = sArr[sIx++];
            if (!isBase64(i1)) {
                return null;
            }
            char i2 = sArr[sIx++];
            if (!isBase64(i2)) {
                return null;
            }
            char i3 = sArr[sIx++];
            if (!isBase64(i3)) {
                return null;
            }

            // 解码
            byte b0 = DECODE_TABLE[i0];
            byte b1 = DECODE_TABLE[i1];
            byte b2 = DECODE_TABLE[i2];
            byte b3 = DECODE_TABLE[i3];
            // Rebuilds the 24 bits of four 6-bit values as three bytes.
            outArr[oIx++] = (byte) (b0 << 2 | b1 >> 4);
            outArr[oIx++] = (byte) ((b1 & 0x0f) << 4 | b2 >> 2 & 0x0f);
            outArr[oIx++] = (byte) (b2 << 6 | b3);
        }

        // 最后一组可能含有填充字符
        char ret00 = sArr[sIx++];
        if (!isBase64(ret00)) {
            return null;
        }
        char ret11 = sArr[sIx++];
        if (!isBase64(ret11)) {
            return null;
        }
        byte ret = DECODE_TABLE[ret00];
        byte ret1 = DECODE_TABLE[ret11];
        char ret22 = sArr[sIx++];
        char ret33 = sArr[sIx];
        // No padding: all three bytes are written and the full array is returned.
        if (isBase64(ret22) && isBase64(ret33)) {
            byte ret2 = DECODE_TABLE[ret22];
            byte ret3 = DECODE_TABLE[ret33];
            outArr[oIx++] = (byte) (ret << 2 | ret1 >> 4);
            outArr[oIx++] = (byte) ((ret1 & 0xf) << 4 | ret2 >> 2 & 0xf);
            outArr[oIx] = (byte) (ret2 << 6 | ret3);
            return outArr;
        }
        if (isPad(ret22) && isPad(ret33)) {
            // With "==" only one byte is encoded, so the low 4 bits of the second character must
            // be zero. "TQ==" decodes to 77, while "TR==" returns null.
            if ((ret1 & 0x0f) != 0) {
                return null; // bad padding
            }
            // Here group equals numGroups - 1 and oIx equals group * 3, the end of the full
            // groups.
            byte[] out = new byte[group * 3 + 1];
            System.arraycopy(outArr, 0, out, 0, group * 3);
            out[oIx] = (byte) (ret << 2 | ret1 >> 4);
            return out;
        }
        if (!isPad(ret22) && isPad(ret33)) {
            byte ret2 = DECODE_TABLE[ret22];
            // With one '=' two bytes are encoded, so the low 2 bits of the third character must be
            // zero.
            if ((ret2 & 0x03) != 0) {
                return null;
            }
            byte[] out = new byte[group * 3 + 2];
            System.arraycopy(outArr, 0, out, 0, group * 3);
            out[oIx] = (byte) (ret << 2 | ret1 >> 4);
            out[oIx + 1] = (byte) ((ret1 & 0xf) << 4 | ret2 >> 2 & 0xf);
            return out;
        }
        // What is left, such as padding followed by a data character in "TQ=A", is malformed.
        return null;
    }
}

package com.bradario.dungeon.ext;

import com.badlogic.gdx.utils.CharArray;
import com.badlogic.gdx.utils.Base64Coder;

public class Crypt {
    static int key = 9;

    public static int encStrToInt(String val) {
        return decryptInt(toInt(decryptStr(val)));
    }

    public static String intToEncStr(int val) {
        return encryptStr(toStr(encryptInt(val)));
    }

    public static int decryptInt(int val) {
        return val ^ key;
    }

    public static String decryptStr(String val) {
        CharArray chars = new CharArray(val.toCharArray());
        for (int i = 0; i < chars.c; i++) {
            chars.u(i, '\ufffd');
        }
        return Base64Coder.e(String.valueOf(chars.D()));
    }

    public static int encryptInt(int val) {
        return val ^ key;
    }

    public static String encryptStr(String val) {
        CharArray chars = new CharArray(Base64Coder.j(val).toCharArray());
        for (int i = 0; i < chars.c; i++) {
            chars.u(i, '\u0003');
        }
        return String.valueOf(chars.D());
    }

    private static int toInt(String v) {
        return Integer.valueOf(v);
    }

    private static String toStr(int val) {
        return String.valueOf(val);
    }

}

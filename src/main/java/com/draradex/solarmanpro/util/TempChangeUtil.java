/*
 * Converts temperatures between Celsius and Fahrenheit, with float and double overloads of the
 * same formulas. It also rounds to int half away from zero. Example: 20 °C gives 1.8 × 20 + 32 =
 * 68 °F.
 */
package com.draradex.solarmanpro.util;

/**
 * description: 温度转换公式
 */
public class TempChangeUtil {
    final static double B = 1.8;
    final static double R = 32;
    final static double Z = 0;

    /**
     * 摄氏度转华氏度方法。f = 1.8 * c + 32
     *
     * @param c:摄氏度
     * @return:华氏度
     */
    public static float degreeCtoF(float c) {
        return (float) (B * c + R);
    }

    /**
     * 华氏度转摄氏度方法。c = (f - 32) / 1.8
     *
     * @param f:华氏度
     * @return 摄氏度
     */
    public static float degreeFtoC(float f) {
        // The float overload returns a float rounded from the double result. For example, 68 °F
        // gives 20 °C.
        return (float) ((f - (float) R) / B);
    }


    /**
     * 摄氏度转华氏度方法。f = 1.8 * c + 32
     *
     * @param c:摄氏度
     * @return:华氏度
     */
    public static double degreeCtoF(double c) {
        return (B * c + R);
    }

    /**
     * 华氏度转摄氏度方法。c = (f - 32) / 1.8
     *
     * @param f:华氏度
     * @return 摄氏度
     */
    public static double degreeFtoC(double f) {
        return ((f - R) / B);
    }

    /**
     * 将float类型转换为int类型的数据,四舍五入，负数按绝对值四舍五入。
     *
     * @param value
     * @return
     */
    public static int floatToInt(double value) {

        // (value × 10 ± 5) / 10 equals value ± 0.5, and the int cast truncates toward zero. So 2.5
        // gives 3, 2.4 gives 2, and -2.5 gives -3.
        if (value > Z) {
            return (int) ((value * 10 + 5) / 10);
        } else if (value < Z) {
            return (int) ((value * 10 - 5) / 10);
        } else {
            return 0;
        }
    }

    /**
     * Same rule as the double overload, but the arithmetic is done in float.
     */
    public static int floatToInt(float value) {
        if (value > Z) {
            return (int) ((value * 10 + 5) / 10);
        } else if (value < Z) {
            return (int) ((value * 10 - 5) / 10);
        } else {
            return 0;
        }
    }
}

/*
 * Converts coordinates between decimal degrees and degree-minute-second form, both as numbers and
 * as strings in the form D°M'S", and builds comma-joined longitude,latitude strings. The
 * decimal-to-DMS paths share getdPoint, which takes the fractional part through BigDecimal. There
 * are two families. The older methods carry the sign on the degree value. The "New" methods take
 * the sign from the input or string prefix and work on the absolute value. Strings written by one
 * family should be read back by the matching parser. isInChina is a separate check that delegates
 * to AMap's CoordinateConverter.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

public class PlantGeoUtil {

  /**
   * 转换为度分秒公式
   * 度取整。
   * 分取（实数-度）*60的值取整
   * 秒取(实数-度）*60-分 的值*60取整
   */

  /** 转换为度分秒公式，度是带正负的
   * @param d
   * 度取整后，检查如果是大于0，则去整后在加上（分+秒/60）/60。
   * 度取整后，检查如果是小于0，则去整后在减 去（分+秒/60）/60。
   * @param f 分
   * @param m 秒
   * @return
   */
  public double convertToDecimal(double d, double f, double m) {
    // The sign comes only from d, and f and m are added as magnitudes. Example: (-120, 45, 0)
    // gives -(120 + 45/60) = -120.75.
    if (d < 0)
      return -(Math.abs(d) + (Math.abs(f) + Math.abs(m)/60)/60);
    else
      return  Math.abs(d) + (Math.abs(f) + Math.abs(m)/60)/60;

  }


  /** 通过字符串获取
   * @param gu
   * @return
   */
  public static double convertToDecimalByString(String gu) {
    // The input must contain °, ' and " in that order. A missing marker makes indexOf return -1
    // and substring throw, and non-numeric parts throw NumberFormatException. Example: 120°45'30"
    // gives 120 + (45 + 30/60)/60 ≈ 120.758333.
    double d = Double.parseDouble(gu.substring(0, gu.indexOf("°")));
    double f = Double.parseDouble(gu.substring(gu.indexOf("°")+1,gu.indexOf("'")));
    double m = Double.parseDouble(gu.substring(gu.indexOf("'")+1,gu.indexOf("\"")));
    // Double.compare treats -0.0 as less than 0.0, so "-0°30'0\"" still comes out as -0.5.
    if (Double.compare(d, 0.0) < 0)
      return -(Math.abs(d) + (f + m/60)/60);
    else
      return  d + (f + m/60)/60;

  }

  /** 通过字符串获取
   * @param gur
   * @return
   */
  public static double convertToDecimalByStringNew(String gur) {
    // The sign is read from the leading character rather than from the parsed degrees, which
    // matches the prefix written by convertToSexagesimalNew.
    boolean isNegative = gur.startsWith("-");
    double d = Double.parseDouble(gur.substring(0, gur.indexOf("°")));
    double f = Double.parseDouble(gur.substring(gur.indexOf("°")+1,gur.indexOf("'")));
    double m = Double.parseDouble(gur.substring(gur.indexOf("'")+1,gur.indexOf("\"")));
    double dd =  Math.abs(d) + (f + m/60)/60;
    return isNegative?-dd:dd;

  }




  /**
   * description:  判断当前是否使用高德地图的默认库进行计算
   */
  public static boolean isInChina(Context mAppContext, double latitude, double longitude) {

    // A new converter is created on every call.
    return new CoordinateConverter(mAppContext).isAMapDataAvailable(latitude, longitude);

  }



  /**
   *  根据经纬度的小数获取度分秒
   *  度取整。
   *  分取（实数-度）*60的值取整
   *  秒取(实数-度）*60-分 的值*60取整
   *@param latLong 经纬度小数
   */
  public static String convertToSexagesimal(double latLong) {
    SexagesimalEntity sexagesimalEntity = convertSexagesimalEntity(latLong);
    // Example: 120.75 formats as 120°45'0".
    return Integer.toString(sexagesimalEntity.getD()) + "°" + sexagesimalEntity.getM() + "'" + sexagesimalEntity.getS()+ "\"";

  }

  public static String convertToSexagesimalNew(double latLong) {
    // 如果原始经纬度是负数，则在度分秒的首位加上一个负号
    String symbol = latLong<0?"-":"";
    // The entity holds only magnitudes, and the sign is added back as a prefix, so -0.5 formats as
    // -0°30'0".
    SexagesimalEntity sexagesimalEntity = convertSexagesimalEntityNew(latLong);
    return symbol + Integer.toString(sexagesimalEntity.getD()) + "°" + sexagesimalEntity.getM() + "'" + sexagesimalEntity.getS()+ "\"";
  }



  public static SexagesimalEntity convertSexagesimalEntity(double latLong) {
    // Degrees keep their sign and are truncated toward zero, while minutes and seconds come from
    // the absolute value. All are truncated, not rounded: 120.75 gives 120°45'0", -120.75 gives
    // -120°45'0".
    int d = (int) latLong;
    // Example: 120.7583 gives a fraction of 0.7583, which is 45.5 minutes, so m = 45. Then s =
    // floor(0.5 × 60) = 30.
    double temp1 = getdPoint(Math.abs(latLong))*60;
    // Minutes are the truncated whole part.
    int m = (int) temp1;
    int s = (int) Math.floor(getdPoint(temp1)*60);
    return new SexagesimalEntity(d,m,s);
  }

  public static SexagesimalEntity convertSexagesimalEntityNew(double latLong) {
    double temp = Math.abs(latLong);
    // temp is non-negative, so floor gives the same result as truncation. d is therefore never
    // negative here.
    int d = (int) Math.floor(temp);
    double temp1 = getdPoint(temp)*60;
    int m = (int) temp1;
    int s = (int) Math.floor(getdPoint(temp1)*60);
    return new SexagesimalEntity(d,m,s);
  }

  /**
   * BigDecimal.valueOf uses the double's shortest decimal text, so 120.1 yields exactly 0.1. Plain
   * double subtraction would give a value just below 0.1, and truncating that times 60 would lose
   * a minute. The (long) cast truncates toward zero.
   */
  private static double getdPoint(double f) {
    BigDecimal big = BigDecimal.valueOf(f);
    BigDecimal little = BigDecimal.valueOf((long)f);
    return big.subtract(little).doubleValue();
  }


  /**
   * 实体类
   */
  public static class SexagesimalEntity{

    /**
     * Degrees, minutes and seconds as truncated integers. Minutes and seconds stay within 0..59,
     * and d is negative only when it comes from convertSexagesimalEntity.
     */
    private int d;
    private int m;
    private int s;

    public SexagesimalEntity(int d, int m, int s) {
      this.d = d;
      this.m = m;
      this.s = s;
    }

    public int getD() {
      return d;
    }

    public void setD(int d) {
      this.d = d;
    }

    public int getM() {
      return m;
    }

    public void setM(int m) {
      this.m = m;
    }

    public int getS() {
      return s;
    }

    public void setS(int s) {
      this.s = s;
    }
  }


  /** description:  拼接经纬度字符串，保留六位小数
   */
  public static String formCityCode(double longitude, double latitude) {
    // Longitude comes first, followed by latitude, joined by a comma.
    return BigDecimalUtils.toPlantString(longitude, 6)+ "," + BigDecimalUtils.toPlantString(latitude, 6);
  }


  /** description:  拼接经纬度字符串
   */
  public static String formCityCode(String longitude, String latitude) {

    // The strings are joined unchanged, and a null argument appears as the text "null".
    return longitude+ "," + latitude;
  }


}

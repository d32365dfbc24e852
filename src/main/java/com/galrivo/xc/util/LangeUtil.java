/*
 * Formats numeric strings and doubles as display text: fixed two-decimal or whole-number strings,
 * amounts with a 万 or 元 suffix, half-up rounding, and comma splitting. String inputs go through
 * Double.parseDouble, so non-numeric text throws NumberFormatException.
 */
package com.galrivo.xc.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LangeUtil {

    /**
     * Empty or null input gives "0". A value above 10000 is divided by 10000, so "25000" becomes
     * "2.50万", while exactly 10000 stays "10000.00元".
     */
    public static String MakeAllDouble(String str){

        DecimalFormat df = new DecimalFormat("0.00");
        String m = "0";
        if (TextUtils.isEmpty(str)) {

            m = "0";

        } else {
            double same = Double.parseDouble(str);
            if (same > 10000) {
                m = df.format(same / 10000) + "万";
            } else {
                m = df.format(same) + "元";
            }
        }
        return m;
    }

    /**
     * This uses the same branches with no decimals, and DecimalFormat rounds half-even by default,
     * so "25000" gives "2万" and "35000" gives "4万".
     */
    public static String MakeAllOne(String str){

        DecimalFormat df = new DecimalFormat("#####0");
        String m = "0";
        if (TextUtils.isEmpty(str)) {

            m = "0";

        } else {
            double same = Double.parseDouble(str);
            if (same > 10000) {
                m = df.format(same / 10000) + "万";
            } else {
                m = df.format(same) + "元";
            }
        }
        return m;
    }
    public static String MakeDouble(Double str){

        DecimalFormat df = new DecimalFormat("0.00");


        return df.format(str);
    }

    public static String MakeDouble(String str){

        Double s = Double.parseDouble(str);


        DecimalFormat df = new DecimalFormat("0.00");


        return df.format(s);
    }


    public static String makeOneDouble(Double str){

        DecimalFormat df = new DecimalFormat("#####0");
        return df.format(str);
    }

    public static String makeOneDouble(String str){
        Double s = Double.parseDouble(str);
        DecimalFormat df = new DecimalFormat("#####0");
        return df.format(s);
    }


    /**
     * This is an instance method, unlike the others. Adding 0.5 before floor rounds halves upward:
     * 1.25 with i=1 gives floor(13)/10 = 1.3, and -1.25 gives -1.2.
     */
    public Double roundDouble(double dou,int i){
        Double big=null;
        try{
            double factor = Math.pow(10, i);
            big=Math.floor(dou * factor + 0.5) / factor;
        }catch(Exception e){
            e.printStackTrace();
        }
        return big;
    }



    // 转成两位
    public static String totalMoney(double total) {
        // new BigDecimal(double) keeps the exact binary value before HALF_UP rounding to two
        // places, and the format then pads, so 3 becomes "3.00".
        double m = new BigDecimal(total).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String str = decimalFormat.format(m);
        return str;
    }

    public static List<String> SwitchArray(String str) {

        // The result is copied into an ArrayList so callers can add or remove items. split drops
        // trailing empty pieces, so "a,b," gives [a, b] and "" gives one empty string.
        List<String> t = new ArrayList<String>(Arrays.asList(str.split(",")));

        return t;
    }

}
